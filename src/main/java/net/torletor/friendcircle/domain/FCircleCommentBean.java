/*
 * Serializable record of one comment with eighteen fields: fourteen strings and four int counters.
 * It is filled either through the no-argument constructor plus setters or through the full
 * constructor; getters and setters read and write the fields unchanged, with no checks or defaults
 * beyond Java's null and zero. serialVersionUID is fixed, so saved instances stay readable after
 * fields are added, but changing it breaks reading older ones.
 */
package net.torletor.friendcircle.domain;

import java.io.Serializable;

/**朋友圈评论信息实体类*/
public class FCircleCommentBean implements Serializable{

	private static final long serialVersionUID = 1L;




	/**
	 * Leaves every string null and every counter zero until setters are called.
	 */
	public FCircleCommentBean() {
		super();
	}
	
    /**
     * Arguments are assigned purely by position, in the order of the field list at the bottom;
     * many neighbouring parameters are Strings, so swapping two of them still compiles and quietly
     * stores values in the wrong fields.
     */
    public FCircleCommentBean(String f_circle_comment_id, String f_circle_id,
			String user_id, String create_time, int hit, int good, int share,
			String comment, int collection, String first_comment_id,
			String re_user_id, String re_user_face, String re_user_nickname,
			String re_user_field, String face, String nickname, 
			String field, String content) {
		super();
		this.f_circle_comment_id = f_circle_comment_id;
		this.f_circle_id = f_circle_id;
		this.user_id = user_id;
		this.create_time = create_time;
		this.hit = hit;
		this.good = good;
		this.share = share;
		this.comment = comment;
		this.collection = collection;
		this.first_comment_id = first_comment_id;
		this.re_user_id = re_user_id;
		this.re_user_face = re_user_face;
		this.re_user_nickname = re_user_nickname;
		this.re_user_field = re_user_field;
		this.face = face;
		this.nickname = nickname;
		this.field = field;
		this.content = content;
	}
	
	
    /**
     * Plain accessors follow; none of them checks or converts its value.
     */
    public int getCollection() {
		return collection;
	}
	public String getComment() {
		return comment;
	}
	public String getContent() {
		return content;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getF_circle_comment_id() {
		return f_circle_comment_id;
	}
	public String getF_circle_id() {
		return f_circle_id;
	}
	public String getFace() {
		return face;
	}
	public String getField() {
		return field;
	}
	public String getFirst_comment_id() {
		return first_comment_id;
	}
	public int getGood() {
		return good;
	}
	public int getHit() {
		return hit;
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
	public int getShare() {
		return share;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setCollection(int collection) {
		this.collection = collection;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setF_circle_comment_id(String f_circle_comment_id) {
		this.f_circle_comment_id = f_circle_comment_id;
	}
	public void setF_circle_id(String f_circle_id) {
		this.f_circle_id = f_circle_id;
	}
	public void setFace(String face) {
		this.face = face;
	}
	public void setField(String field) {
		this.field = field;
	}
	public void setFirst_comment_id(String first_comment_id) {
		this.first_comment_id = first_comment_id;
	}
	public void setGood(int good) {
		this.good = good;
	}
	public void setHit(int hit) {
		this.hit = hit;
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
	public void setShare(int share) {
		this.share = share;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	/**
	 * Fields sit at the end of the class; their order matches the constructor's parameter order.
	 */
	private String f_circle_comment_id;
	private String f_circle_id;
	private String user_id;
	private String create_time;
    /**
     * These four counters are ints, while comment is a String here, unlike in FCircleNewsBean.
     */
    private int hit;
	private int good;
	private int share;
    private String comment;
    private int collection;
	private String first_comment_id;
	private String re_user_id;
	private String re_user_face;
	private String re_user_nickname;
	private String re_user_field;
	private String face;
	private String nickname;
	private String field;
	private String content;
}
