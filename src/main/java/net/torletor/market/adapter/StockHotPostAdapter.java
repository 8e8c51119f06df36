/*
 * Shows hot posts as an avatar plus four text fields (nickname, field, creation time and full
 * text) by implementing the AbstractBaseAdapter hooks: row layout id, an ImageQuadTextHolder, its
 * view lookups and per-item binding. Avatar images load through Universal Image Loader with a
 * single placeholder for loading, empty and failed URIs and both memory and disk caching. A tap on
 * the avatar opens the author's personal page via the post stored in the image tag.
 */
package net.torletor.market.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.torletor.base.adapter.AbstractBaseAdapter;
import net.torletor.base.adapter.ViewHolder;
import net.torletor.base.model.HotPostInfo;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;

public class StockHotPostAdapter<T> extends AbstractBaseAdapter<T> implements View.OnClickListener {
	/**
	 * One options object per adapter, shared by every avatar load; RGB_565 stores two bytes per
	 * pixel rather than four.
	 */
	private DisplayImageOptions options = null;
	public StockHotPostAdapter(Context context) {
		super(context);
		/********配置imageloader的option****************/
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(2130838250)
		.showImageForEmptyUri(2130838250)
		.showImageOnFail(2130838250)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	@Override
	protected void displayItemView(ViewHolder viewHolder, T data) {
		// The generic item is cast unchecked; anything other than a HotPostInfo throws
		// ClassCastException.
		HotPostInfo hotInfo = (HotPostInfo) data;
		ImageQuadTextHolder holder = (ImageQuadTextHolder) viewHolder;
		ImageLoader.getInstance().displayImage(hotInfo.face, holder.imageView,
				options);
		
		holder.titleView.setText(hotInfo.nickname);
		holder.subtitleView.setText(hotInfo.field);
		// create_time and full_text are set exactly as received, with no date formatting or length
		// limit applied here.
		holder.valueView.setText(hotInfo.create_time);
		holder.extraView.setText(hotInfo.full_text);
		
		// Storing the post on the image view lets onClick read user_id directly; rebinding
		// replaces it, so recycled rows never open the wrong author.
		holder.imageView.setTag(hotInfo);
		holder.imageView.setOnClickListener(this);
	}

	@Override
	protected int getItemLayout() {
		return 2130903221;
	}

	@Override
	protected ViewHolder getViewHodler() {
		return new ImageQuadTextHolder();
	}

	@Override
	protected void initViewHolder(ViewHolder viewHolder, View convertView) {
		ImageQuadTextHolder holder = (ImageQuadTextHolder) viewHolder;
		holder.imageView = (ImageView) convertView.findViewById(2131230817);
		holder.titleView = (TextView) convertView.findViewById(2131230818);
		holder.subtitleView = (TextView) convertView.findViewById(2131230819);
		holder.valueView = (TextView) convertView.findViewById(2131230820);
		holder.extraView = (TextView) convertView.findViewById(2131230821);
	}

	@Override
	public void onClick(View v) {
		// Matches the id initViewHolder used to find the avatar, which is the only view this
		// adapter registers the listener on.
		switch (v.getId()) {
		case 2131230817:
			HotPostInfo hotInfo  = (HotPostInfo) v.getTag();
			if (hotInfo != null) {
				//个人中心
				PersonalPageActivity.startMe(context, hotInfo.user_id);
			}
			break;
		}
	}
}
