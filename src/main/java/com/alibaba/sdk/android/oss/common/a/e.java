/*
 * Holds a temporary access key, secret key, security token and expiry, and converts the expiry
 * text from UTC into epoch seconds.
 */
package com.alibaba.sdk.android.oss.common.a;

import com.alibaba.sdk.android.oss.common.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class e {

    private String a;
    private String b_3;
    private String c;
    private long d;

    public e() {
    }

    public e(String tempAk, String tempSk, String securityToken, String expiration) {
        this.a = tempAk;
        this.b_3 = tempSk;
        this.c = securityToken;
        a(expiration);
    }

    public String a() {
        return a;
    }

    public String b() {
        return b_3;
    }

    public String c() {
        return c;
    }

    public long d() {
        return d;
    }

    /**
     * Parses text in the yyyy-MM-dd'T'HH:mm:ss pattern as UTC; DateFormat.parse may stop before
     * the end, so a trailing zone suffix does not fail the parse.
     */
    public void a(String expiration) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            this.d = df.parse(expiration).getTime() / 1000;
        } catch (ParseException e) {
            if (com.alibaba.sdk.android.oss.common.b.a()) {
                e.printStackTrace();
            }
            // When parsing fails the token lives only 30 seconds, so d, with its 15-second margin,
            // fetches a new one about 15 seconds later.
            this.d = (DateUtil.getFixedSkewedTimeMillis() / 1000) + 30; // 设置个较小 的过期时间，但是不能让应用崩溃
        }
    }

    @Override
    public String toString() {
        return "OSSFederationToken [tempAk=" + a + ", tempSk=" + b_3
                + ", securityToken=" + c + ", expiration=" + d
                + "]";
    }
}
