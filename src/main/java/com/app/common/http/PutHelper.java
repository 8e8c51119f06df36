/*
 * Keeps a reference to its HttpManager and declares no request methods.
 */
package com.app.common.http;

public class PutHelper {
    final HttpManager manager;

    public PutHelper(HttpManager manager) {
        this.manager = manager;
    }
}
