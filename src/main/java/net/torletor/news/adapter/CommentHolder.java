/*
 * Caches one comment row's views; TelecastCommentAdapter fills it once and reuses it through the
 * row's tag.
 */
package net.torletor.news.adapter;

import android.widget.TextView;

import net.torletor.news.widget.RoundImageView;

final class CommentHolder {
	RoundImageView faceView;	//头像
	TextView nicknameView;		//昵称
	TextView timeView;			//时间
	TextView commentView;		//评论正文
}
