package com.mimero.util;

import android.util.Log;

/**
 * Logs errors the library recovers from.
 */
public class ErrorReporter {
    private static final String TAG = "WebImageView";

    public static void report(Exception e) {
        Log.e(TAG, e.toString(), e);
    }
}
