package net.torletor.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one followed-user row: avatar, nickname and the "more" icon.
 */
class ItemViewHolder {
	ImageView avatar;
	TextView nameText;
	ImageView icon;
}
