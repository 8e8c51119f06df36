/*
 * Holds the views of one news row bound by SearchNewsAdapter. Only likeBox and commentButton are
 * given a click listener and a NewsInfo2 tag there.
 */
package net.torletor.search.adapter;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import net.torletor.base.adapter.ViewHolder;
import net.torletor.news.widget.RoundImageView;

public class NewsViewHolder implements ViewHolder {
	/**
	 * 新闻图片
	 */
	ImageView picture;

	/**
	 * 标题
	 */
	TextView title;
	/**
	 *摘要
	 */
	TextView introText;

	/**
	 * 头像
	 */
	RoundImageView avatar;
	/**
	 * 分析师姓名
	 */
	TextView nickname;

	/**
	 * 创建时间
	 */
	TextView createTime;

	/**
	 * 点赞数checkbox
	 */
	CheckBox likeBox;
	/**
	 * 评论数
	 */
	Button commentButton;

	/**
	 * 浏览数checkbox
	 */
	CheckBox hitBox;

}
