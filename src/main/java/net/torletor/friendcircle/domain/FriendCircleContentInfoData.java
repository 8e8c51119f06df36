/*
 * Serializable holder for one friend-circle post: ids, title, full-text flag, posting time, author
 * name and avatar, field tag, summary text, image URLs and five int counters. Values enter through
 * the sixteen-argument constructor or the setters and leave through the getters unchanged; no
 * method checks, converts or derives any value. Times and ids are kept as plain Strings, so no
 * format is enforced here.
 */
package net.torletor.friendcircle.domain;

import java.io.Serializable;
import java.util.List;

public class FriendCircleContentInfoData implements Serializable{
	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;
		//圈子ID
		private String f_circle_id;
		//圈子标题
		private String title;
		//文章全文标记
		private String full_text;
		//发布者ID
		private String user_id;
		//发布时间
		private String create_time;
		//浏览数
		private int hit;
		//点赞数
		private int good;
		//分享数
		private int share;
		//评论数
		private int comment;
		//收藏数
		private int collection;
		//图片数量
		private int img_num;
		//图片URL列表
		private List<String> img_list;
		//发布者头像
		private String face;
		//发布者名字
		private String nickname;
		//领域标签
		private String field;
		//摘要内容
		private String content;
		
		/**
		 * Leaves every String and the image list null and every counter 0 until setters fill them.
		 */
		public FriendCircleContentInfoData(){
		}
		/**
		 * Arguments are positional and many share the type String or int, so swapping two of them
		 * still compiles and silently stores values in the wrong fields; the order follows the
		 * field declarations.
		 */
		public FriendCircleContentInfoData(String f_circle_id,
	    String title, String full_text, String user_id,
	    String create_time, int hit, int good, int share, int comment,
	    int collection, int img_num, List<String> img_list, String face,
	    String nickname,String field,String content){
			this.f_circle_id = f_circle_id;
			this.title = title;
			this.full_text = full_text;
			this.user_id = user_id;
			this.create_time = create_time;
			this.hit = hit;
			this.good = good;
			this.share = share;
			this.comment = comment;
			this.collection = collection;
			// img_num is stored apart from img_list and nothing keeps the two in step: passing 3
			// with a two-element list keeps 3.
			this.img_num = img_num;
			// The caller's list object is kept as passed, so later changes the caller makes to it
			// show up in this instance.
			this.img_list = img_list;
			this.face = face;
			this.nickname = nickname;
			this.field = field;
			this.content = content;
		}
		
		public int getCollection() {
			return collection;
		}
		public int getComment() {
			return comment;
		}
		public String getContent() {
			return content;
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
		public String getFull_text() {
			return full_text;
		}
		public int getGood() {
			return good;
		}
		public int getHit() {
			return hit;
		}
		/**
		 * Returns the stored list itself, so changes made through it alter this instance.
		 */
		public List<String> getImg_list() {
			return img_list;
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
		public void setContent(String content) {
			this.content = content;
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
		public void setFull_text(String full_text) {
			this.full_text = full_text;
		}
		public void setGood(int good) {
			this.good = good;
		}
		public void setHit(int hit) {
			this.hit = hit;
		}
		public void setImg_list(List<String> img_list) {
			this.img_list = img_list;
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
	
		
	
	
}
