package com.alibaba.sdk.android.oss.b;

import com.squareup.okhttp.OkHttpClient;

/**
 * Holds one request together with the client that runs it and its optional callbacks.
 */
public class b<T extends com.alibaba.sdk.android.oss.model.c> {


    private T a;
    private OkHttpClient b;

    private com.alibaba.sdk.android.oss.callback.OSSCompletedCallback d;
    private com.alibaba.sdk.android.oss.callback.OSSProgressCallback e;

    /**
     * Created with each instance, so c() never returns null.
     */
    private a_2 c = new a_2();

    public b(OkHttpClient client, T request) {
        this.b = client;
        this.a = request;
    }

    public T a() {
        return a;
    }


    public void a(com.alibaba.sdk.android.oss.callback.OSSCompletedCallback completedCallback) {
        this.d = completedCallback;
    }

    public void a(com.alibaba.sdk.android.oss.callback.OSSProgressCallback progressCallback) {
        this.e = progressCallback;
    }

    public OkHttpClient b() {
        return b;
    }

    public a_2 c() {
        return c;
    }

    /**
     * Returns null until a completed callback has been set.
     */
    public com.alibaba.sdk.android.oss.callback.OSSCompletedCallback d() {
        return d;
    }

    /**
     * Returns null until a progress callback has been set.
     */
    public com.alibaba.sdk.android.oss.callback.OSSProgressCallback e() {
        return e;
    }
}
