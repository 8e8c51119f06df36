package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

/**
 * onSuccess receives the request with its result, onFailure the request with its exceptions.
 */
public interface OSSCompletedCallback<T1 extends OSSRequest, T2 extends OSSResult> {
    void onSuccess(T1 request, T2 result);

    /**
     * @param request   请求对象
     * @param clientException 网络或客户端错误
     * @param serviceException 服务端异常
     */
    void onFailure(T1 request, ClientException clientException,
                   ServiceException serviceException);
}
