package com.alibaba.sdk.android.oss.b;

import com.squareup.okhttp.Call;

public class a_2 {

    /**
     * Volatile so a value written on one thread is seen by readers on another.
     */
    private volatile Call b;

    private volatile boolean a;

    public void a(Call call) {
        this.b = call;
    }

    public boolean a(){
        return a;
    }

}
