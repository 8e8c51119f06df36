/*
 * Binds NewsInfo2 items to rows: picture, title or summary, author avatar and name line, creation
 * time, and the like, view and comment counts. Each display branch sets both visibility and text.
 * As a result, a holder bound to a new item never shows leftovers from the item it showed before.
 */
package net.torletor.search.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.torletor.R;
import net.torletor.base.adapter.AbstractBaseAdapter;
import net.torletor.base.adapter.ViewHolder;
import net.torletor.news.model.NewsInfo2;
import net.torletor.news.widget.RoundImageView;

/**
 * Lists NewsInfo2 rows in R.layout.news_item. Clicks on the like box and the comment button go to
 * the listener set through setOnClick, with the row's NewsInfo2 as the view's tag; a tap elsewhere
 * on the row is the list's item click.
 */
public class SearchNewsAdapter<T> extends AbstractBaseAdapter<T> implements
		OnClickListener {

	public SearchNewsAdapter(Context context) {
		super(context);
	}

	@Override
	protected int getItemLayout() {
		return R.layout.news_item;
	}

	@Override
	protected ViewHolder getViewHodler() {
		return new NewsViewHolder();
	}

	@Override
	protected void initViewHolder(ViewHolder holder, View convertView) {
		NewsViewHolder viewHolder = (NewsViewHolder) holder;
		viewHolder.picture = (ImageView) convertView
				.findViewById(R.id.picture_view);
		viewHolder.title = (TextView) convertView
				.findViewById(R.id.title_text);
		viewHolder.introText = (TextView) convertView
				.findViewById(R.id.intro_text);
		viewHolder.avatar = (RoundImageView) convertView
				.findViewById(R.id.author_avatar);
		viewHolder.nickname = (TextView) convertView
				.findViewById(R.id.author_nickname);
		viewHolder.createTime = (TextView) convertView
				.findViewById(R.id.create_time);
		viewHolder.likeBox = (CheckBox) convertView
				.findViewById(R.id.like_box);
		viewHolder.commentButton = (Button) convertView
				.findViewById(R.id.comment_btn);
		viewHolder.hitBox = (CheckBox) convertView.findViewById(R.id.hit_box);
	}

	@Override
	protected void displayItemView(ViewHolder holder, T object) {
		NewsViewHolder viewHolder = (NewsViewHolder) holder;
		NewsInfo2 news = (NewsInfo2) object;
		// Only the first entry of img_arr is shown; a null or empty list falls back to the default
		// news icon.
		if (null != news.img_arr && news.img_arr.size() > 0) {
			ImageLoader.getInstance().displayImage(news.img_arr.get(0),
					viewHolder.picture);
		} else {
			viewHolder.picture.setImageResource(R.drawable.default_news_icon);
		}

		// A non-empty title wins and hides the summary. Without a title, the summary is parsed as
		// HTML, so an intro_text of <b>Q1</b> shows Q1 in bold. If both are empty, both views are
		// hidden.
		if (!TextUtils.isEmpty(news.title)) {
			viewHolder.title.setVisibility(View.VISIBLE);
			viewHolder.title.setText(news.title);
			viewHolder.introText.setVisibility(View.GONE);
			viewHolder.introText.setText("");
		} else {
			viewHolder.title.setVisibility(View.GONE);
			viewHolder.title.setText("");
			if (!TextUtils.isEmpty(news.intro_text)) {
				viewHolder.introText.setVisibility(View.VISIBLE);
				viewHolder.introText.setText(Html.fromHtml(news.intro_text));
			} else {
				viewHolder.introText.setVisibility(View.GONE);
				viewHolder.introText.setText("");
			}
		}

		// The default avatar is shown while loading, for an empty face URL and when loading fails.
		// RGB_565 decodes without alpha at two bytes per pixel, and results are cached in memory
		// and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnLoading(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoader.getInstance()
				.displayImage(news.face, viewHolder.avatar, options);

		//拼接用户名和行业
		if(TextUtils.isEmpty(news.industry)){
			viewHolder.nickname.setText(news.nickname);
		}else{
			// For example, nickname A with industry Banking shows as two lines, A above Banking.
			viewHolder.nickname.setText(news.nickname+"\n"+news.industry);
		}

		if (!TextUtils.isEmpty(news.create_time)) {
			viewHolder.createTime.setText(news.create_time);
		} else {
			viewHolder.createTime.setText("");
		}
		// Appending an empty string turns each count into text, so a count of 12 shows as 12.
		viewHolder.likeBox.setText(news.good + "");
		viewHolder.hitBox.setText(news.hit + "");
		viewHolder.commentButton.setText(news.comment + "");
		// The view-count box gets no listener and is only displayed.
		viewHolder.likeBox.setTag(news);
		viewHolder.likeBox.setOnClickListener(this);
		viewHolder.commentButton.setTag(news);
		viewHolder.commentButton.setOnClickListener(this);
	}

	private OnClickListener listener;

	@Override
	public void onClick(View v) {
		// With no listener set, like and comment clicks are ignored.
		if (listener != null) {
			listener.onClick(v);
		}

	}

	public void setOnClick(OnClickListener listener) {
		this.listener = listener;
	}

}
