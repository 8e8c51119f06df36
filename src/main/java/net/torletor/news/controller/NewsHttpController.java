/*
 * Wraps the news list request in the shared asynchronous HTTP task. getHttpRequest runs the fetch
 * through the NewsHttpUtil singleton, and changeResult repackages the reply's status code, message
 * and data as a ResultBean. The callback passed to fetchNewsList is handed to the task to receive
 * that bean.
 */
package net.torletor.news.controller;

import java.util.List;

import net.torletor.base.controller.common.AbstractController;
import net.torletor.base.controller.common.AbstractController.HttpAsyncTask;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.model.CountryNewsInfo;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.ResultBean;
import net.torletor.news.http.NewsHttpUtil;

public class NewsHttpController extends AbstractController {

    /**
     * 获取最新新闻接口
     */
    public static void fetchNewsList( final int pageIndex, final String stock_id, final String userId, BeanResultCallback<ResultBean<List<CountryNewsInfo>>> callback) {
        new HttpAsyncTask<Void, Void, ResultBean<List<CountryNewsInfo>>>(callback) {

            @Override
            public HttpBaseResult<List<CountryNewsInfo>> getHttpRequest() {
                // The page index, stock id and user id go through unchanged as the request
                // arguments.
                return NewsHttpUtil.getSingleton().getNewList(pageIndex, stock_id, userId);
            }

            @Override
            public ResultBean<List<CountryNewsInfo>> changeResult(Object result) {
                // A null raw result becomes a null bean rather than a bean with an empty list, so
                // receivers must check for null.
                if (result == null) {
                    return null;
                } else {
                    // Status code and message map to code and msg, and the payload list maps to
                    // data.
                    HttpBaseResult<List<CountryNewsInfo>> httpResult = (HttpBaseResult<List<CountryNewsInfo>>) result;
                    ResultBean<List<CountryNewsInfo>> resultBean = new ResultBean<List<CountryNewsInfo>>();
                    resultBean.code = httpResult.getStatus_code();
                    resultBean.msg = httpResult.getStatus_msg();
                    resultBean.data = httpResult.getData();
                    return resultBean;
                }
            }

        }.toExecute();
    }
}
