// Stand-in for the Aliyun OSS Android client (its names as the app calls them):
// time helpers: the time of the device (no server clock skew is known).
package com.alibaba.sdk.android.oss.common.utils;

public class DateUtil {
    public static long getFixedSkewedTimeMillis() {
        return System.currentTimeMillis();
    }
}
