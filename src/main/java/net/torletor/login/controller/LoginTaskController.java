/*
 * Runs login-related network calls off the caller's flow and hands the outcome to a
 * BeanResultCallback. Each method builds an HttpAsyncTask whose getHttpRequest makes the blocking
 * call through LoginApi. Its changeResult then turns the HttpBaseResult into a ResultBean.
 * toExecute starts the task, and what reaches the callback is decided by HttpAsyncTask.
 */
package net.torletor.login.controller;

import net.torletor.base.controller.common.AbstractController;
import net.torletor.base.controller.common.AbstractController.HttpAsyncTask;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.ResultBean;
import net.torletor.login.http.LoginApi;
import net.torletor.mine.model.VersionInfo;

public class LoginTaskController extends AbstractController {

    /**
     * 登陆注册环信
     */
    public static void registerHuanxinUser(final String userId, BeanResultCallback<ResultBean<Object>> callback) {
        new HttpAsyncTask<Void, Void, ResultBean<Object>>(callback) {

            @Override
            public HttpBaseResult<Object> getHttpRequest() {
                // userId is final so the anonymous task can capture it.
                return LoginApi.registerHuanxinUser(userId);
            }

            @Override
            public ResultBean<Object> changeResult(Object result) {
                ResultBean<Object> resultBean = null;
                // A null raw result maps to a null ResultBean rather than an empty one.
                if (result == null) {
                    return resultBean;
                }
                // The unchecked cast holds because getHttpRequest above returns
                // HttpBaseResult<Object>.
                HttpBaseResult<Object> resultTmp = (HttpBaseResult<Object>) result;
                resultBean = new ResultBean<>();
                // Status code, message and data are copied one to one, so the callback sees the
                // server's own status code.
                resultBean.code = resultTmp.getStatus_code();
                resultBean.msg = resultTmp.getStatus_msg();
                resultBean.data = resultTmp.getData();
                return resultBean;
            }
        }.toExecute();
    }

	/**
     * 版本升级
	 */
	public static void fetchVersionInfo(BeanResultCallback<ResultBean<VersionInfo>> callback)
	{
		// Same pattern as registerHuanxinUser, typed for VersionInfo.
		new HttpAsyncTask<Void, Void, ResultBean<VersionInfo>>(callback)
		{
			@Override
			public HttpBaseResult<VersionInfo> getHttpRequest()
			{
				return LoginApi.getVersionInfo();
			}
			
			@Override
			public ResultBean<VersionInfo> changeResult(Object result)
			{
				// Null input again yields a null bean.
				ResultBean<VersionInfo> resultBean = null;
				if (result == null)
				{
					return resultBean;
				}
				HttpBaseResult<VersionInfo> resultTmp = (HttpBaseResult<VersionInfo>) result;
				resultBean = new ResultBean<VersionInfo>();
				resultBean.code = resultTmp.getStatus_code();
				resultBean.msg = resultTmp.getStatus_msg();
				resultBean.data = resultTmp.getData();
				return resultBean;
			}


		}.toExecute();
	}
}
