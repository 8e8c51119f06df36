/*
 * Returns findViewById's result with an unchecked cast, so a wrong type fails at the caller's
 * assignment.
 */
package com.app.common.view;

import android.view.View;

public class ViewFinder {
    public static <T> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }
}
