/*
 * Caches an e token fetched through the subclass's a() and hands the cached one out from b(). It
 * fetches again when nothing is cached or when the token is within 15 seconds of its expiry.
 */
package com.alibaba.sdk.android.oss.common.a;

import com.alibaba.sdk.android.oss.common.utils.DateUtil;

public abstract class d extends b {

    private volatile e a;

    public abstract e a();

    public synchronized e b() {
        // e.d() is the expiry in epoch seconds; with an expiry of 1000 the token is refetched from
        // second 986 on, since 986 > 985.
        if (a == null || (DateUtil.getFixedSkewedTimeMillis() / 1000) > (a.d() - 15)) {
            if (a != null) {
                com.alibaba.sdk.android.oss.common.b.a("token expired! current time: " + (DateUtil.getFixedSkewedTimeMillis() / 1000) + " token expired: " + a.d());
            }
            a = a();
        }
        return a;
    }

}
