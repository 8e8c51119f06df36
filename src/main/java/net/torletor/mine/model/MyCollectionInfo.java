/*
 * One collected article with its user_id, article_id, title, read_news_url and create_time, all
 * public strings.
 */
package net.torletor.mine.model;

import net.torletor.base.model.BaseBean;

public class MyCollectionInfo extends BaseBean {

	private static final long serialVersionUID = -5106891631153137948L;

	public MyCollectionInfo() {
		super();
	}

	public String user_id, article_id, title, read_news_url, create_time;

}
