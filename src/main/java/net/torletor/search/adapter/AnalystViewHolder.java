/*
 * Holds the row views of one analyst search result, which SearchAnalystAdapter fills and tags with
 * the row's AnalystInfo.
 */
package net.torletor.search.adapter;

import android.widget.TextView;

import net.torletor.base.adapter.ViewHolder;
import net.torletor.news.widget.RoundImageView;

public class AnalystViewHolder implements ViewHolder {
	/**
	 * 头像
	 */
	RoundImageView avatar;
	/**
	 * 姓名
	 */
	TextView nickname;

	/**
	 * 加好友按钮
	 */
	TextView addFriendButton;

	/**
	 * 加收藏按钮
	 */
	TextView addFavButton;
	/*
	 * 行业
	 */
	TextView field;
}
