package net.torletor.news.http;

import com.common.util.JsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import net.torletor.base.http.HttpUtils;
import net.torletor.base.model.CountryNewsInfo;
import net.torletor.base.model.HttpBaseResult;

/**
 * Addresses of the news lists, and the news list of one stock.
 */
public class NewsHttpUtil {
	/** 新闻列表: user_id, pageno */
	public static final String POST_NEWS_LIST = "http://service.newsapp.example/service/index.php/article/article/get_list";
	/** 头条新闻: user_id */
	public static final String POST_TOP_NEWS_LIST = "http://service.newsapp.example/service/index.php/article/article/get_top_list";
	/** 个股新闻: user_id, stock_id, pageno */
	private static final String POST_STOCK_NEWS_LIST = "http://service.newsapp.example/service/index.php/article/article/get_stock_list";

	private static NewsHttpUtil instance;

	public static synchronized NewsHttpUtil getSingleton() {
		if (instance == null) {
			instance = new NewsHttpUtil();
		}
		return instance;
	}

	/**
	 * One page of a stock's news; null when there is no answer or it cannot be read.
	 */
	public HttpBaseResult<List<CountryNewsInfo>> getNewList(int pageIndex, String stock_id, String userId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", userId);
		params.addBodyParameter("stock_id", stock_id);
		params.addBodyParameter("pageno", String.valueOf(pageIndex));
		String data = HttpUtils.instance().executePost(POST_STOCK_NEWS_LIST, params);
		return data == null ? null : JsonUtils.fromJson(data, new TypeReference<HttpBaseResult<List<CountryNewsInfo>>>() {
		});
	}
}
