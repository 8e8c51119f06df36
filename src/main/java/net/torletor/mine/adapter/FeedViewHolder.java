package net.torletor.mine.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torletor.mine.widget.NoScrollGridView;

/**
 * The views of one friend-circle post row, looked up once and kept in the row's tag.
 */
class FeedViewHolder {
	LinearLayout container;
	TextView nameText;
	TextView timeText;
	TextView contentText;
	ImageView avatar;
	NoScrollGridView gridImages;
	ImageView image;
}
