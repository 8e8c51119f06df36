/*
 * Binds NewsInfo articles to item_news rows showing a thumbnail, a title, an HTML intro, the
 * author avatar and description, a date and three counters. Rows are reused through a DetailHolder
 * that is built from the inflated view and kept in its tag. ImageLoader fills the thumbnail and
 * avatar asynchronously, and both fall back to bundled drawables when there is no URL.
 */
package net.torletor.news.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.R;
import net.torletor.news.model.NewsInfo;

public class NewsAdapter extends BaseAdapter {

	private Activity context = null;
	private List<NewsInfo> list = null;

	public NewsAdapter(Activity context, List<NewsInfo> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public NewsInfo getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailHolder holder = null;
		if (convertView == null) {
			// Inflating with a null root ignores the layout's root layout params.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_news, null);
			holder = new DetailHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DetailHolder) convertView.getTag();
		}

		NewsInfo item = getItem(position);
		// Without an image URL, the thumbnail falls back to the logo drawable, so recycled rows do
		// not show a stale picture.
		if (item.imgUrl != null) {
			ImageLoader.getInstance().displayImage(item.imgUrl, holder.icon);
		} else {
			holder.icon.setImageResource(R.drawable.logo_new);
		}

		if (item.title != null) {
			holder.title.setText(item.title);
		}

		if (item.introtext != null) {
			holder.subtitle.setText(Html.fromHtml(item.introtext));
		} else {
			holder.subtitle.setText("");
		}

		if (item.userUrl != null) {
			// The avatar options set the default head image for loading and failure, cache in
			// memory and on disk, and use RGB_565 to halve bitmap memory.
			final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.user_portraitview_head_default)
			.showImageOnFail(R.drawable.user_portraitview_head_default)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
			ImageLoader.getInstance().displayImage(item.userUrl,holder.avatar,options);
		} else {
			holder.avatar.setImageResource(R.drawable.user_portraitview_head_default);
		}
		
		// Example: userName "Ann" with userIndustry "Law" shows "Ann/Law". A null or empty
		// industry shows just "Ann".
		if(item.userIndustry != null && !item.userIndustry.equals("")){
			holder.description.setText(item.userName + "/" + item.userIndustry);
		}else{
			holder.description.setText(item.userName);
		}
		
		
		if(item.dateTime != null){
			holder.tag.setText(item.dateTime);
		}
		
		holder.followCheck.setText(item.good);
		holder.favoriteCheck.setText(item.hits);
		holder.actionButton.setText(item.comment_count);
		return convertView;
	}

	/**
	 * Only the reference changes; the list redraws after the caller calls notifyDataSetChanged.
	 */
	public void setList(List<NewsInfo> list) {
		this.list = list;
	}
}
