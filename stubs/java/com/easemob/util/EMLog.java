// Stand-in for the easemob chat SDK's log (no registry serves it), by its obfuscated member names:
// a = debug, b = error.
package com.easemob.util;

import android.util.Log;

public class EMLog {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
