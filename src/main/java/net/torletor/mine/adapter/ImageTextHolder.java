package net.torletor.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import net.torletor.base.adapter.ViewHolder;

/**
 * The views of one fan row: avatar and nickname.
 */
class ImageTextHolder implements ViewHolder {
	ImageView avatar;
	TextView nameText;
}
