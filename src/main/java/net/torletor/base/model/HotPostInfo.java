/*
 * Serializable record of one post with public fields: author details, region and field tags, intro
 * and full text, counters such as hits and likes, and image strings.
 */
package net.torletor.base.model;

import java.util.List;

public class HotPostInfo extends BaseBean
{
	private static final long serialVersionUID = 8859935072676961816L;
	
	public String topic_id;
	public String category;
	public String title;
	public int hot;
	public String online_time;
	public String user_id;
	public String country;
	public String industry;
	public String field;
	public String intro_text;
	public String featured;
	public int top_num;
	public int hit;
	public int collection;
	public int good;
	public String nickname;
	public String face;
	public String create_time;
	public int comment;
	public int img_num;
	public String country_index;
	public String full_text;
	/**
	 * Holds null until something assigns it; nothing here ties its size to img_num.
	 */
	public List<String> img_arr;
}
