package com.alibaba.sdk.android.oss.a;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.c;
import com.alibaba.sdk.android.oss.model.d;

/**
 * Two overloads share the name a. One receives the request with its result, the other with its
 * exceptions.
 */
public interface a_2<T1 extends c, T2 extends d> {
    void a(T1 request, T2 result);

    /**
     * @param request   请求对象
     * @param clientException 网络或客户端错误
     * @param serviceException 服务端异常
     */
    void a(T1 request, ClientException clientException,
           ServiceException serviceException);
}
