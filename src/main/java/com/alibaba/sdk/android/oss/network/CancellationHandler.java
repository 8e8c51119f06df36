/*
 * Holds one request's HTTP call and a cancelled flag, both volatile so other threads see their
 * updates.
 */
package com.alibaba.sdk.android.oss.network;

import com.squareup.okhttp.Call;

public class CancellationHandler {

    private volatile Call call;

    private volatile boolean isCancelled;

    public void a(Call call) {
        this.call = call;
    }

    public boolean a(){
        return isCancelled;
    }

}
