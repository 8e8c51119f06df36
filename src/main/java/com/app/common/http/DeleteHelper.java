/*
 * Keeps a reference to its HttpManager and declares no request methods.
 */
package com.app.common.http;

public class DeleteHelper {
    final HttpManager manager;
    public DeleteHelper(HttpManager manager) {
        this.manager = manager;
    }
}
