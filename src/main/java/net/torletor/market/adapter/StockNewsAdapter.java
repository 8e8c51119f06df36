/*
 * Binds news items into list rows. The base adapter asks for the row layout and a new
 * StockNewsItemHolder, initViewHolder looks up the four views, and displayItemView fills them for
 * one item. Each item is cast to CountryNewsInfo, so the list must hold only that type whatever T
 * is. Images are loaded through the shared ImageLoader instance.
 */
package net.torletor.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.torletor.R;
import net.torletor.base.adapter.AbstractBaseAdapter;
import net.torletor.base.adapter.ViewHolder;
import net.torletor.base.model.CountryNewsInfo;

public class StockNewsAdapter<T> extends AbstractBaseAdapter<T> {

	public StockNewsAdapter(Context context) {
		super(context);
	}

	@Override
	protected void displayItemView(ViewHolder holder, T data) {
		CountryNewsInfo info = (CountryNewsInfo) data;
		StockNewsItemHolder h = (StockNewsItemHolder) holder;
		// Only the first image is shown. When there is none, the image view is cleared.
		if(null != info.img_arr && info.img_arr.size() > 0){
			ImageLoader.getInstance().displayImage(info.img_arr.get(0), h.imageView);
		} else {
			// Cancelling the pending load stops an image requested earlier for this view from
			// arriving after the view has been cleared.
			ImageLoader.getInstance().cancelDisplayTask(h.imageView);
			h.imageView.setImageDrawable(null);
		}
		h.titleView.setText(info.title);
		h.sourceView.setText(info.userIndustry);
		// A null or empty create_time is shown as empty text.
		h.timeView.setText(TextUtils.isEmpty(info.create_time) ? "" : info.create_time);
	}

	@Override
	protected int getItemLayout() {
		return R.layout.adpter_stock_news_item_layout;
	}

	@Override
	protected ViewHolder getViewHodler() {
		return new StockNewsItemHolder();
	}

	@Override
	protected void initViewHolder(ViewHolder holder, View initView) {
		StockNewsItemHolder h = (StockNewsItemHolder) holder;
		h.imageView = (ImageView) initView.findViewById(R.id.stock_image);
		h.titleView = (TextView) initView.findViewById(R.id.title);
		h.sourceView = (TextView) initView.findViewById(R.id.source);
		h.timeView = (TextView) initView.findViewById(R.id.time);
	}

}
