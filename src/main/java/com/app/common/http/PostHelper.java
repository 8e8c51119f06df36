/*
 * Keeps a reference to its HttpManager and declares no request methods.
 */
package com.app.common.http;

public class PostHelper {
    final HttpManager manager;
    public PostHelper(HttpManager manager) {
        this.manager = manager;
    }
}
