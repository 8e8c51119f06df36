/*
 * Turns a map or a Param array into a request through HttpManager and queues it; both entry points
 * end in execute.
 */
package com.app.common.http;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;

import java.util.Map;

public class RequestHelper {
    final HttpManager manager;

    private final MediaType jsonMediaType;
    private final MediaType textMediaType;

    public RequestHelper(HttpManager manager) {
        this.manager = manager;
        jsonMediaType = MediaType.parse("application/octet-stream;charset=utf-8");
        textMediaType = MediaType.parse("text/plain;charset=utf-8");
    }

    /**
     * A null map becomes an empty form body, not an error.
     */
    public void executeWithMap(String url, Map<String, String> paramsMap, JsonCallback callback, Object tag) {
        Param[] params = manager.toParams(paramsMap);
        execute(url, params, callback, tag);
    }

    /**
     * The request is a form POST built by buildRequest; a null callback is replaced inside
     * enqueueCall.
     */
    public void execute(String url, Param[] params, JsonCallback callback, Object tag) {
        Request request = manager.buildRequest(url, params, tag);
        manager.enqueueCall(callback, request);
    }
}
