/*
 * Serializable news item shaped like NewsInfo, but counts such as top_num, hit, hot, share,
 * comment and collection are ints, so they read 0 when never set and need no parsing. hit and good
 * differ from NewsInfo in both type and meaning, so values can't be copied between the two classes
 * by field name alone.
 */
package net.torletor.news.model;

import java.io.Serializable;
import java.util.List;

public class NewsInfo2 implements Serializable {
    private static final long serialVersionUID = 1L;

    public String article_id;
    /**
     * 新闻的图片地址
     */
    public List<String> img_arr;
    /**
     * 自己的头像地址
     */
    public String face;
    /**
     * 分类
     */
    public String category;
    public String read_news_url;
    public String share_url;
    public String intro_text;
    public String title;
    /**
     * 国家标识
     */
    public String country_index;
    /**
     * 自己发布这些内容的国家
     */
    public String country;
    public String featured;
    /**
     * 发布新闻用户的id
     */
    public String user_id;
    /**
     * 点赞数
     */
    public int top_num;
    /**
     * 点击数
     */
    public int hit;
    /**
     * 发布新闻用户的nickname
     */
    public String nickname;
    /**
     * 行业
     */
    public String industry;
    /**
     * 图片的数量
     */
    public int img_num;
    /**
     * 热度
     */
    public int hot;
    /**
     * 点赞数
     */
    public int good;
    /**
     * 分享数
     */
    public int share;
    /**
     * 评论数
     */
    public int comment;
    public String field;
    /**
     * 推荐社群和实时新闻的之间的分割线时间
     */
    public String create_time;
    /**
     * 收藏数
     */
    public int collection;
}
