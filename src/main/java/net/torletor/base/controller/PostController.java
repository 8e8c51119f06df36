/*
 * Loads one page of hot posts for a URL, user id and tag through HotPostApi.loadHotPosts inside an
 * HttpAsyncTask that holds the callback. getHttpRequest returns the raw HttpBaseResult, and
 * changeResult repackages its status code, message and data as a ResultBean. toExecute starts the
 * task.
 */
package net.torletor.base.controller;

import java.util.List;

import net.torletor.base.controller.common.AbstractController;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.http.HotPostApi;
import net.torletor.base.model.HotPostInfo;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.ResultBean;

public class PostController extends AbstractController {

	/**
	 * Loads a page of hot posts.
	 * 
	 * @param url
	 * @param callback
	 */
	public static void loadHotPosts(final String url,final int pageIndex ,final String user_id,final String tag, BeanResultCallback<ResultBean<List<HotPostInfo>>> callback) {
		new HttpAsyncTask<Void, Void, ResultBean<List<HotPostInfo>>>(callback) {

			@SuppressWarnings("unchecked")
			@Override
			public ResultBean<List<HotPostInfo>> changeResult(Object result) {
				ResultBean<List<HotPostInfo>> res = null;
				// No raw result means the callback gets null instead of a ResultBean.
				if (result != null) {
					HttpBaseResult<List<HotPostInfo>> obj = (HttpBaseResult<List<HotPostInfo>>) result;
					res = new ResultBean<List<HotPostInfo>>();
					res.code = obj.getStatus_code();
					res.msg = obj.getStatus_msg();
					res.data = obj.getData();
				}
				return res;
			}

			@Override
			public HttpBaseResult<List<HotPostInfo>> getHttpRequest() {
				return HotPostApi.loadHotPosts(url,pageIndex,user_id,tag);
			}
		}.toExecute();
	}

}
