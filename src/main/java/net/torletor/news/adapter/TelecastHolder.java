package net.torletor.news.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torletor.news.widget.RoundImageView;

/**
 * Filled once by TelecastAdapter.getView when a row is inflated, then reused from the view tag.
 */
final class TelecastHolder {
	TextView titleView;			//标题
	TextView nicknameView;		//昵称
	TextView timeView;			//时间
	TextView fieldView;			//领域
	RoundImageView faceView;	//头像
	ImageView imageView1;		//图片1
	ImageView imageView2;		//图片2
	ImageView imageView3;		//图片3
	ImageView singleImageView;	//单图
	LinearLayout imagesLayout;	//3图视图容器
	CheckBox commentCheckBox;	//评论复选框checkbox
}
