/*
 * Serializable record of one post with fourteen fields, including counters and an image list. Like
 * FCircleCommentBean it is built either empty and filled by setters or in one call to the full
 * constructor, and its accessors pass values through unchanged.
 */
package net.torletor.friendcircle.domain;

import java.io.Serializable;
import java.util.List;

/**朋友圈资讯实体类*/
public class FCircleNewsBean implements Serializable{

	private static final long serialVersionUID = 1L;

	public FCircleNewsBean() {
		super();
	}

	/**
	 * Arguments are taken by position in the order of the field list below; img_num and img_arr
	 * are separate arguments, and nothing makes img_num equal img_arr.size().
	 */
	public FCircleNewsBean(String f_circle_id, String title, String user_id,
			String create_time, int hit, int good, int share, int comment,
			int collection, int img_num, List<String> img_arr, String face,
			String nickname, String field) {
		super();
		this.f_circle_id = f_circle_id;
		this.title = title;
		this.user_id = user_id;
		this.create_time = create_time;
		this.hit = hit;
		this.good = good;
		this.share = share;
		this.comment = comment;
		this.collection = collection;
		this.img_num = img_num;
		// The list reference itself is stored, so later changes the caller makes to that list show
		// through getImg_arr.
		this.img_arr = img_arr;
		this.face = face;
		this.nickname = nickname;
		this.field = field;
	}

	public int getCollection() {
		return collection;
	}

	public int getComment() {
		return comment;
	}

	public String getCreate_time() {
		return create_time;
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

	public int getGood() {
		return good;
	}

	public int getHit() {
		return hit;
	}

	/**
	 * Returns the stored list as is, so callers can modify the bean's images through it.
	 */
	public List<String> getImg_arr() {
		return img_arr;
	}

	public int getImg_num() {
		return img_num;
	}

	public String getNickname() {
		return nickname;
	}

	public int getShare() {
		return share;
	}

	public String getTitle() {
		return title;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setCollection(int collection) {
		this.collection = collection;
	}

	public void setComment(int comment) {
		this.comment = comment;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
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

	public void setGood(int good) {
		this.good = good;
	}

	public void setHit(int hit) {
		this.hit = hit;
	}

	public void setImg_arr(List<String> img_arr) {
		this.img_arr = img_arr;
	}

	public void setImg_num(int img_num) {
		this.img_num = img_num;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setShare(int share) {
		this.share = share;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	private String f_circle_id;
	private String title;
	private String user_id;
	private String create_time;
	private int hit;
	private int good;
	private int share;
	/**
	 * An int counter here, while FCircleCommentBean keeps comment as a String.
	 */
	private int comment;
	private int collection;
	private int img_num;
	private List<String> img_arr;
	
	private String face;
	private String nickname;
	private String field;
	
	
	
}
