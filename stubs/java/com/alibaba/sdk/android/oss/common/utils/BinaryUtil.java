// Stand-in for the Aliyun OSS Android client (its names as the app calls them):
// byte helpers.
package com.alibaba.sdk.android.oss.common.utils;

import android.util.Base64;

public class BinaryUtil {
    public static String toBase64String(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
