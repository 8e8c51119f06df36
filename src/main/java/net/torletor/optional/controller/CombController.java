/*
 * Both requests run as HttpAsyncTask subclasses. getHttpRequest builds the form body, posts it and
 * parses the JSON into an HttpBaseResult. changeResult then copies the status code, message and
 * data into the ResultBean that the callback receives. params supplies the shared user_id and
 * group_id fields, and the chart request adds pageno after them.
 */
package net.torletor.optional.controller;

import android.text.TextUtils;

import com.common.util.JsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import net.torletor.TorletorApplication;
import net.torletor.base.controller.common.AbstractController;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.http.HttpUtils;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.ResultBean;
import net.torletor.optional.model.CombDetailInfo;
import net.torletor.optional.model.MyCombChartResult;

/**
 * A combination's header figures and its composition by industry, region and market. An empty
 * userId means the current user's combination.
 */
public class CombController extends AbstractController {

	private static final String URL_DETAIL = "http://service.example/service/index.php/optional/group_info/get_group_info";
	private static final String URL_CHART = "http://service.example/service/index.php/optional/group_info/get_group_chart";

	public static void requestCombDetail(final int group_id, final String userId,
			BeanResultCallback<ResultBean<CombDetailInfo>> callback) {
		new HttpAsyncTask<Void, Void, ResultBean<CombDetailInfo>>(callback) {
			@Override
			public HttpBaseResult<CombDetailInfo> getHttpRequest() {
				// Each call builds fresh params, so a task carries no state over from other calls.
				return post(URL_DETAIL, params(group_id, userId), new TypeReference<HttpBaseResult<CombDetailInfo>>() {
				});
			}

			@Override
			public ResultBean<CombDetailInfo> changeResult(Object o) {
				return toResultBean((HttpBaseResult<CombDetailInfo>) o);
			}
		}.toExecute();
	}

	public static void requestCombChart(final int group_id, final int pageno, final String userId,
			BeanResultCallback<ResultBean<MyCombChartResult>> callback) {
		new HttpAsyncTask<Void, Void, ResultBean<MyCombChartResult>>(callback) {
			@Override
			public HttpBaseResult<MyCombChartResult> getHttpRequest() {
				RequestParams params = params(group_id, userId);
				// Only the chart is paged; pageno is appended after the shared fields.
				params.addBodyParameter("pageno", String.valueOf(pageno));
				return post(URL_CHART, params, new TypeReference<HttpBaseResult<MyCombChartResult>>() {
				});
			}

			@Override
			public ResultBean<MyCombChartResult> changeResult(Object o) {
				return toResultBean((HttpBaseResult<MyCombChartResult>) o);
			}
		}.toExecute();
	}

	private static RequestParams params(int group_id, String userId) {
		RequestParams params = new RequestParams();
		// TextUtils.isEmpty is true for null as well as for an empty string, so either one falls
		// back to the current user id held by the application.
		params.addBodyParameter("user_id", TextUtils.isEmpty(userId) ? TorletorApplication.getInstance().getCurrentUserId() : userId);
		params.addBodyParameter("group_id", String.valueOf(group_id));
		return params;
	}

	/** The parsed answer, or null when there was none or it could not be read. */
	private static <T> HttpBaseResult<T> post(String url, RequestParams params, TypeReference<HttpBaseResult<T>> type) {
		String json = HttpUtils.instance().executePost(url, params);
		return json == null ? null : JsonUtils.fromJson(json, type);
	}

	private static <T> ResultBean<T> toResultBean(HttpBaseResult<T> res) {
		// Starts as null, so a missing or unreadable answer yields a null bean rather than one
		// with empty fields. Otherwise the three fields are copied over one to one.
		ResultBean<T> rb = null;
		if (res != null) {
			rb = new ResultBean<T>();
			rb.code = res.getStatus_code();
			rb.msg = res.getStatus_msg();
			rb.data = res.getData();
		}
		return rb;
	}
}
