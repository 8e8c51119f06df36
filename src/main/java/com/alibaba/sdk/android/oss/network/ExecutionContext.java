/*
 * Bundles what one OSS request needs while it runs: the request, the OkHttpClient that sends it,
 * its completion and progress callbacks, and its own CancellationHandler. Client and request are
 * fixed at construction, while the callbacks are set later through the overloaded a methods, so d
 * and e return null until then.
 */
package com.alibaba.sdk.android.oss.network;

import com.squareup.okhttp.OkHttpClient;

public class ExecutionContext<T extends com.alibaba.sdk.android.oss.model.OSSRequest> {


    private T request;
    private OkHttpClient client;

    private com.alibaba.sdk.android.oss.callback.OSSCompletedCallback completedCallback;
    private com.alibaba.sdk.android.oss.callback.OSSProgressCallback progressCallback;

    /**
     * Created with the context, so each request keeps cancellation state of its own.
     */
    private CancellationHandler cancellationHandler = new CancellationHandler();

    public ExecutionContext(OkHttpClient client, T request) {
        this.client = client;
        this.request = request;
    }

    public T a() {
        return request;
    }


    public void a(com.alibaba.sdk.android.oss.callback.OSSCompletedCallback completedCallback) {
        this.completedCallback = completedCallback;
    }

    public void a(com.alibaba.sdk.android.oss.callback.OSSProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public OkHttpClient b() {
        return client;
    }

    public CancellationHandler c() {
        return cancellationHandler;
    }

    public com.alibaba.sdk.android.oss.callback.OSSCompletedCallback d() {
        return completedCallback;
    }

    public com.alibaba.sdk.android.oss.callback.OSSProgressCallback e() {
        return progressCallback;
    }
}
