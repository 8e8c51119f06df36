/*
 * Serializable feed response with public msg, status and a list of NewsInfo, whose field names
 * differ from the status_code and status_msg used by the other result classes.
 */
package net.torletor.news.model.result;

import java.io.Serializable;
import java.util.List;

import net.torletor.news.model.NewsInfo;

/**
 * 新闻资讯请求的Json数据
 */
public class NewsResult implements Serializable{
	private static final long serialVersionUID = 3720158563724141473L;
	public String msg;
	public int status;
	public List<NewsInfo> data;
}
