package net.torletor.news.http;

import com.common.util.JsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import net.torletor.base.http.HttpUtils;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.news.model.Telecaster;

/**
 * Addresses of the article, scene news and telecast requests, and the calls that run them
 * synchronously: each gives the parsed answer, or null when there is none or it cannot be read.
 */
public class NewsHttpTool {
	private static final String BASE_URL = "http://service.newsapp.example/service/index.php/article/";
	/** 新闻评论列表: user_id, article_id, pageno, first_comment_id */
	public static final String POST_NEWS_COMMENTS_LIST = BASE_URL + "article_comment/get_list";
	/** 发表评论: user_id, article_id, comment, re_user_id */
	public static final String POST_NEWS_COMMENT = BASE_URL + "article_comment/add";
	/** 现场新闻列表: user_id, pageno */
	public static final String SCENE_NEWS_LIST = BASE_URL + "scene/get_list";
	/** 现场新闻详情页, followed by article_id/user_id */
	public static final String GET_ONE_SCENE_NEWS_DETAIL = BASE_URL + "scene/detail/";
	/** 直播列表: user_id, pageno */
	public static final String TELECAST_LIST = BASE_URL + "live/get_list";
	/** 直播评论列表: user_id, live_id, pageno */
	public static final String TELECAST_COMMENTS_LIST = BASE_URL + "live_comment/get_list";
	private static final String GIVE_GOOD = BASE_URL + "article_good/add";
	private static final String ADD_FAVORITE = BASE_URL + "article_collection/add";
	private static final String SHARE = BASE_URL + "article_share/add";
	private static final String TELECASTER_LIST = BASE_URL + "live/get_telecaster_list";

	/** 点赞 */
	public static HttpBaseResult<Object> giveGoodToNews(String articleId, String userId) {
		return post(GIVE_GOOD, new TypeReference<HttpBaseResult<Object>>() {
		}, "article_id", articleId, "user_id", userId);
	}

	/** 收藏 */
	public static HttpBaseResult<Object> addFavoriteToNews(String userId, String articleId) {
		return post(ADD_FAVORITE, new TypeReference<HttpBaseResult<Object>>() {
		}, "user_id", userId, "article_id", articleId);
	}

	/** 分享计数 */
	public static HttpBaseResult<Object> shareToNews(String articleId, String userId) {
		return post(SHARE, new TypeReference<HttpBaseResult<Object>>() {
		}, "article_id", articleId, "user_id", userId);
	}

	/** 主播列表 */
	public static HttpBaseResult<List<Telecaster>> postTelecasterList(String userId, String page) {
		return post(TELECASTER_LIST, new TypeReference<HttpBaseResult<List<Telecaster>>>() {
		}, "user_id", userId, "pageno", page);
	}

	/** Form POST of the name, value pairs. */
	private static <T> T post(String url, TypeReference<T> type, String... fields) {
		RequestParams params = new RequestParams();
		for (int i = 0; i + 1 < fields.length; i += 2) {
			params.addBodyParameter(fields[i], fields[i + 1]);
		}
		String data = HttpUtils.instance().executePost(url, params);
		return data == null ? null : JsonUtils.fromJson(data, type);
	}
}
