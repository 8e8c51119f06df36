/*
 * Fetches one page of analyst entries, filtered by country name and industry, through
 * AnalystApi.loadSuggestList inside an HttpAsyncTask that carries the callback. getHttpRequest
 * supplies the raw HttpBaseResult, and changeResult copies its status code, message and data into
 * a ResultBean. toExecute starts the task.
 */
package net.torletor.base.controller;

import java.util.List;

import net.torletor.base.controller.common.AbstractController;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.http.AnalystApi;
import net.torletor.base.model.AnlysicInfo;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.ResultBean;

public class AnalystController extends AbstractController {
	/**
	 * Loads a page of analyst entries.
	 * 
	 * @param callback
	 */
	public static void loadAnalystList(int pageIndex,String CNCountryName,String industry,BeanResultCallback<ResultBean<List<AnlysicInfo>>> callback) {
		new HttpAsyncTask<Void, Void, ResultBean<List<AnlysicInfo>>>(callback) {

			@SuppressWarnings("unchecked")
			@Override
			public ResultBean<List<AnlysicInfo>> changeResult(Object result) {
				ResultBean<List<AnlysicInfo>> res = null;
				// A null raw result gives a null ResultBean rather than one carrying an error
				// code, so the callback must handle null.
				if (result != null) {
					HttpBaseResult<List<AnlysicInfo>> obj = (HttpBaseResult<List<AnlysicInfo>>) result;
					res = new ResultBean<List<AnlysicInfo>>();
					res.code = obj.getStatus_code();
					res.msg = obj.getStatus_msg();
					res.data = obj.getData();
				}
				return res;
			}

			@Override
			public HttpBaseResult<List<AnlysicInfo>> getHttpRequest() {
				return AnalystApi.loadSuggestList(pageIndex,CNCountryName,industry);
			}
		}.toExecute();
	}
}
