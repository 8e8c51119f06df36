/*
 * Shows a list of Content entries as rows that each hold either an image or text. getView inflates
 * a row once and keeps its TextView and ImageView in a holder stored as the view's tag. On each
 * call it picks one of the two views by Content.isImg(). Image rows load the URL found in an <img
 * src="..."> tag in the details through the shared ImageLoader, and text rows render the details
 * with smiley spans.
 */
package net.torletor.friendcircle.adapater;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.base.utils.LogUtils;
import net.torletor.friendcircle.domain.Content;
import net.torletor.base.utils.SmileUtils;

public class CircleContentAdapter extends BaseAdapter {

	private List<Content> list;
	private LayoutInflater inflater;

	/**
	 * Built once in the constructor. It caches in memory and on disk, decodes as RGB_565, and uses
	 * the same drawable while loading and on failure.
	 */
	private DisplayImageOptions portraitoptions = null;
	private Context context;
	private static String IMG_TAG_START = "<img src=\"";
	private static String IMG_TAG_END = "\">";

	public CircleContentAdapter(Context context, List<Content> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(this.context);
		portraitoptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(2130837591)
				.showImageOnFail(2130837591).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	// 从 <img src="..."> 标签中取出图片地址
	private String getImageUrl(String details) {
		int startIndex = details.indexOf(IMG_TAG_START)
				+ IMG_TAG_START.length();
		int endIndex = details.indexOf(IMG_TAG_END);
		String imgUrl = details.substring(startIndex, endIndex);
		LogUtils.error("strip img tag:" + imgUrl);
		return imgUrl;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns false for every position, so no row reacts to clicks or selection.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CircleContentHolder holder;
		if (convertView == null) {
			holder = new CircleContentHolder(this);
			convertView = inflater.inflate(2130903256,
					parent, false);

			holder.text = (TextView) convertView
					.findViewById(2131231420);
			holder.image = (ImageView) convertView
					.findViewById(2131231419);

			convertView.setTag(holder);

		} else {
			holder = (CircleContentHolder) convertView.getTag();
		}

		final Content content = list.get(position);
		// Rows are recycled, so each branch sets the visibility of both views. Otherwise a reused
		// row could still show the other kind of content.
		if (content.isImg()) {
			holder.image.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(
					getImageUrl(content.getDetails()), holder.image,
					portraitoptions);

			holder.text.setVisibility(View.GONE);
			LogUtils.error("image position:" + position);

		} else {
			holder.text.setVisibility(View.VISIBLE);
			holder.text.setText(SmileUtils.getSmiledText(context,
					content.getDetails()));
			holder.image.setVisibility(View.GONE);
			LogUtils.error("textView position:" + position);
		}

		return convertView;
	}
}
