package net.torletor.news.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torletor.news.widget.RoundImageView;

/**
 * Holder with the same fields as TelecastHolder plus a fourth image and an extra view.
 */
final class TelecastFullHolder {
	TextView titleView;
	TextView nicknameView;
	TextView timeView;
	TextView fieldView;
	RoundImageView faceView;
	ImageView imageView1;
	ImageView imageView2;
	ImageView imageView3;
	ImageView imageView4;
	LinearLayout imagesLayout;
	CheckBox commentCheckBox;
	View extraView;
}
