// Stand-in for the Aliyun OSS Android client (its obfuscated names as the app calls them):
// the client's log; a() tells whether it is on, a(message) writes a debug line.
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public class b {
    public static boolean a() {
        return Log.isLoggable("OSS", Log.DEBUG);
    }

    public static void a(String message) {
        if (a()) {
            Log.d("OSS", message);
        }
    }
}
