package com.alibaba.sdk.android.oss.b;

import com.squareup.okhttp.f;

public class a_2 {

    /**
     * Volatile so a value written on one thread is seen by readers on another.
     */
    private volatile f b;

    private volatile boolean a;

    public void a(f call) {
        this.b = call;
    }

    public boolean a(){
        return a;
    }

}
