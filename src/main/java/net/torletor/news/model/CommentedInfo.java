/*
 * Serializable bean for one comment on an article, reached only through getters and setters that
 * keep the snake_case field spellings, such as getRe_user_id. The re_user_ fields describe the
 * user being commented on, and the unprefixed user_id, nickname, face and field form the matching
 * set for the commenter. article_comment_id and article_id tie the comment to its article. Every
 * value, create_time included, is a raw string with no parsing or checks.
 */
package net.torletor.news.model;

import java.io.Serializable;

public class CommentedInfo implements Serializable{
	/**
	 * A fixed serialVersionUID keeps instances written by Java serialization readable after
	 * unrelated edits to this class; change it only when the old stored form must be rejected.
	 */
	private static final long serialVersionUID = 7520162301404986970L;
	private String comment;
	private String nickname;
	private String re_user_id; //被评论的人的id
	private String article_comment_id;
	private String article_id;
	private String user_id;
	private String face;
	private String field;
	private String create_time;
	private String re_user_nickname;
	private String re_user_field;
	private String re_user_face;
	
	
	public String getArticle_comment_id() {
		return article_comment_id;
	}
	public String getArticle_id() {
		return article_id;
	}
	public String getComment() {
		return comment;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getFace() {
		return face;
	}
	public String getField() {
		return field;
	}
	public String getNickname() {
		return nickname;
	}
	public String getRe_user_face() {
		return re_user_face;
	}
	public String getRe_user_field() {
		return re_user_field;
	}
	public String getRe_user_id() {
		return re_user_id;
	}
	public String getRe_user_nickname() {
		return re_user_nickname;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setArticle_comment_id(String article_comment_id) {
		this.article_comment_id = article_comment_id;
	}
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setFace(String face) {
		this.face = face;
	}
	public void setField(String field) {
		this.field = field;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setRe_user_face(String re_user_face) {
		this.re_user_face = re_user_face;
	}
	public void setRe_user_field(String re_user_field) {
		this.re_user_field = re_user_field;
	}
	public void setRe_user_id(String re_user_id) {
		this.re_user_id = re_user_id;
	}
	public void setRe_user_nickname(String re_user_nickname) {
		this.re_user_nickname = re_user_nickname;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
	
}
