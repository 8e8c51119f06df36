/*
 * Shows analyst entries as an avatar, nickname and field by implementing the AbstractBaseAdapter
 * hooks: a row layout id, an ImageTitleDateHolder, the view lookups that fill it, and the per-item
 * binding. Avatars load through Universal Image Loader with one placeholder image for loading,
 * empty and failed URIs, cached in memory and on disk. Tapping an avatar opens that user's
 * personal page, using the item stored in the image's tag.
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
import net.torletor.base.model.AnlysicInfo;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;

public class StockAnalystAdapter<T> extends AbstractBaseAdapter<T> implements View.OnClickListener {
	/**
	 * Built once in the constructor and reused for every displayImage call; RGB_565 uses two bytes
	 * per pixel instead of four for ARGB_8888.
	 */
	private DisplayImageOptions options = null;
	public StockAnalystAdapter(Context context) {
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
		ImageTitleDateHolder holder = (ImageTitleDateHolder) viewHolder;
		// T is cast without a check, so any item that is not an AnlysicInfo throws
		// ClassCastException here.
		AnlysicInfo info = (AnlysicInfo) data;
		ImageLoader.getInstance().displayImage(info.face, holder.imageView,
				options);
		holder.titleView.setText(info.nickname);
		holder.dateView.setText(info.field);
		// The whole item rides on the avatar's tag so onClick can reach user_id without a position
		// lookup; it is reset on each bind, so a recycled avatar points at its current item.
		holder.imageView.setTag(info);
		holder.imageView.setOnClickListener(this);
	}

	@Override
	protected int getItemLayout() {
		return 2130903216;
	}

	@Override
	protected ViewHolder getViewHodler() {
		return new ImageTitleDateHolder();
	}

	@Override
	protected void initViewHolder(ViewHolder viewHolder, View convertView) {
		ImageTitleDateHolder holder = (ImageTitleDateHolder) viewHolder;
		holder.imageView = (ImageView) convertView.findViewById(2131230817);
		holder.titleView = (TextView) convertView.findViewById(2131230818);
		holder.dateView = (TextView) convertView.findViewById(2131230819);
	}

	@Override
	public void onClick(View v) {
		// The case id is the one initViewHolder used to find the avatar, the only view given this
		// listener.
		switch (v.getId()) {
		case 2131230817:
			AnlysicInfo hotInfo  = (AnlysicInfo) v.getTag();
			if (hotInfo != null) {
				//个人中心
				PersonalPageActivity.startMe(context, hotInfo.user_id);
			}
			break;
		}
	}
}
