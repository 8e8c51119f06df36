/*
 * Serializable comment record holding the commenting and commented users as UserInfo objects, plus
 * the text and time.
 */
package net.torletor.news.model;

import java.io.Serializable;

/**
 * 评论记录实体
 */
public class CommentInfo implements Serializable {
	private static final long serialVersionUID = -3647960409747282891L;
	public String commentID;
	public UserInfo commentUserInfo;
	public String dateTime;
	public UserInfo commentedUserInfo;
	public String text;
}
