/*
 * Caches the views of one full news row: author details, up to three images in a container plus a
 * single-image slot, a comment check box, and the row's root view.
 */
package net.torletor.news.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torletor.news.widget.RoundImageView;

final class TelecastFullHolder {
	TextView title;
	TextView nickname;
	TextView createTime;
	TextView field;
	RoundImageView avatar;
	ImageView firstImage;
	ImageView secondImage;
	ImageView thirdImage;
	ImageView singleImage;
	LinearLayout imageContainer;
	CheckBox comment;
	View itemRoot;
}
