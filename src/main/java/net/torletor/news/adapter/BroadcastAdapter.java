/*
 * Binds NewsInfo items to item_news_broadcast rows, each with HTML body text, a create time, a
 * field label, a comment count and up to three pictures. Each row is reused through a
 * TelecastFullHolder kept in the view tag. The image layout depends on img_num and on the size of
 * img_arr. ImageLoader loads the URLs asynchronously into the chosen ImageViews. setList swaps the
 * data and triggers a redraw itself.
 */
package net.torletor.news.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.R;
import net.torletor.news.model.NewsInfo;
import net.torletor.news.widget.RoundImageView;

public class BroadcastAdapter extends BaseAdapter {

	private Activity context = null;
	private List<NewsInfo> list = null;

	public BroadcastAdapter(Activity context, List<NewsInfo> list) {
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
		// Fresh rows inflate the layout and cache every child view in the holder. Recycled rows
		// read the holder back from the tag.
		TelecastFullHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_news_broadcast, null);
			holder = new TelecastFullHolder();
			convertView.setTag(holder);
			holder.title = (TextView) convertView.findViewById(R.id.broadcast_item_fulltext);
			holder.field = (TextView) convertView
					.findViewById(R.id.broadcast_item_field);
			holder.createTime = (TextView) convertView
					.findViewById(R.id.broadcast_item_create_time);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.broadcast_item_nickname);
			holder.avatar = (RoundImageView) convertView
					.findViewById(R.id.broadcast_item_icon);
			holder.imageContainer = (LinearLayout) convertView
					.findViewById(R.id.broadcast_ll_imgs);
			holder.firstImage = (ImageView) convertView
					.findViewById(R.id.broadcast_item_one_img);
			holder.secondImage = (ImageView) convertView
					.findViewById(R.id.broadcast_item_two_img);
			holder.thirdImage = (ImageView) convertView
					.findViewById(R.id.broadcast_item_three_img);
			holder.singleImage = (ImageView) convertView
					.findViewById(R.id.broadcast_item_frist_img);
			holder.itemRoot = convertView.findViewById(R.id.content);
			holder.comment = (CheckBox) convertView
					.findViewById(R.id.broadcast_item_checkbox_comment);
		} else {
			holder = (TelecastFullHolder) convertView.getTag();
		}

		NewsInfo item = getItem(position);
		if (item.face != null) {
			holder.avatar.setVisibility(View.GONE);
			holder.itemRoot.setVisibility(View.VISIBLE);
			holder.itemRoot
					.setBackgroundResource(R.drawable.torletor_item_bg_top);
		} else {
			holder.avatar.setVisibility(View.GONE);
			holder.itemRoot.setVisibility(View.VISIBLE);
			holder.itemRoot
					.setBackgroundResource(R.drawable.torletor_item_bg_top);
		}
		// The string "0" in img_num hides both the single image and the multi-image strip. Any
		// other value chooses a layout from the number of URLs in img_arr.
		if (item.img_num.equals("0")) {
			holder.imageContainer.setVisibility(View.GONE);
			holder.singleImage.setVisibility(View.GONE);
		} else {
			switch (item.img_arr.size()) {
			// With one picture, the strip is hidden and the larger singleImage view shows the
			// first URL.
			case 1:
				holder.imageContainer.setVisibility(View.GONE);
				holder.singleImage.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(item.img_arr.get(0),
						holder.singleImage);
				break;
			// With two pictures, the third slot is INVISIBLE rather than GONE. It still takes up
			// layout space, so the first two images keep the width and position they have in a
			// three-picture row.
			case 2:
				holder.imageContainer.setVisibility(View.VISIBLE);
				holder.thirdImage.setVisibility(View.INVISIBLE);
				holder.singleImage.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(item.img_arr.get(0),
						holder.firstImage);
				ImageLoader.getInstance().displayImage(item.img_arr.get(1),
						holder.secondImage);
				break;
			// The third slot is made visible again because a recycled two-picture row may have
			// hidden it.
			case 3:
				holder.imageContainer.setVisibility(View.VISIBLE);
				holder.thirdImage.setVisibility(View.VISIBLE);
				holder.singleImage.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(item.img_arr.get(0),
						holder.firstImage);
				ImageLoader.getInstance().displayImage(item.img_arr.get(1),
						holder.secondImage);
				ImageLoader.getInstance().displayImage(item.img_arr.get(2),
						holder.thirdImage);
				break;
			// Sizes 0 and above 3 change no visibility and load no image here.
			default:
				break;
			}
		}

		// 显示HTML文本
		if (!TextUtils.isEmpty(item.full_text)) {
			// Html.fromHtml turns the markup into styled Spanned text. Null or empty text clears
			// the view.
			holder.title.setText(Html.fromHtml(item.full_text));
		} else {
			holder.title.setText("");
		}
		// A null or empty create_time becomes an empty string, so a recycled row never shows an
		// old time.
		holder.createTime
				.setText(TextUtils.isEmpty(item.create_time) ? "" : item.create_time);
		if (item.field != null) {
			holder.field.setText(item.field.trim());
		}

		if (item.nickname != null) {
			holder.nickname.setVisibility(View.GONE);
		} else {
			holder.nickname.setVisibility(View.GONE);
		}

		if (item.comment != null) {
			holder.comment.setText(item.comment.trim());
		}

		return convertView;
	}

	public void setList(List<NewsInfo> list) {
		this.list = list;
		// Unlike the other adapters, this notifies the view at once, so callers need no separate
		// refresh.
		notifyDataSetChanged();
	}
}
