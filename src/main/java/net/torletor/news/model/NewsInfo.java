/*
 * Serializable, mutable record of one news or feed item with public fields and no behaviour.
 * Counts such as comment, share, hits and top_num are held as strings, so callers must parse them
 * before doing arithmetic. hit, introtext and good hold the encyclopedia-style content, and a
 * second group of display fields follows re_user_id.
 */
package net.torletor.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻资讯
 */
public class NewsInfo implements Serializable{
	private static final long serialVersionUID = -8061331620020739134L;
	public String article_id;
	/**新闻类型*/
	public String category;
	/**提供者的领域*/
	public String field;
	public float accout;
	/**提供者的性别*/
	public String gender;
	/**国家*/
	public String country;
	/**提供者行业*/
	public String industry;
	/*发表时间*/
	public String create_time;
	/**新闻标题*/
	public String title;
	/**导读*/
	public String text;
	public String hot;
	public String face;
	/**评论数*/
	public String comment;
	/**
	 * comment_count and share_count are separate from comment and share, and nothing here keeps
	 * the two pairs in step.
	 */
	public String comment_count;
	public String share_count;
	/**分享数*/
	public String share;
	/**直播或是评论id*/
	public String live_id;
	public String live_comment_id;
	public String scene_comment_id;
	/**国旗*/
	public String country_index;
	/**是否是推荐社群*/
	public String featured;
	/**实时新闻的url*/
	public String read_news_url;
	/**分享的url*/
	public String share_url;
	/**最新一条评论*/
	public String first_comment_id;
	/**图片数量*/
	public String img_num;
	/**点赞数*/
	public String top_num;
	/**浏览数*/
	public String hits;
	/**收藏数*/
	public String collection;
	/**多张图片集合*/
	public List<String> img_arr;
	/**`intro_text`虽然有内容，但是不显示此条目*/
	public boolean expire;
	public int type;
	/**第一张图片url*/
	public String img_arrs;
	/**长文本*/
	public String full_text;
	/**文本导读*/
	public String intro_text;
	/**百科-关键字*/
	public String hit;
	/**百科-内容*/
	public String introtext;
	/**百科-是什么？*/
	public String good;
	/** 加v用户标签,用于标识的对象*/
	public String re_user_id;

	/**
	 * dateTime is the only field with an initializer, so it is non-null even when nothing sets it.
	 */
	public String dateTime = "2015-11-05 22:10:02";
	public String imgUrl;
	public String userName;
	public String userUrl;
	public String userIndustry;
	public String newsUrl;
	public String nickname;
	public String user_id;
	
}
