// Stand-in for the Aliyun OSS Android client (its obfuscated names as the app calls them):
// the answer of the storage service to a request; a() = its request id.
package com.alibaba.sdk.android.oss.model;

public abstract class d {
    private final String requestId;

    protected d(String requestId) {
        this.requestId = requestId;
    }

    public String a() {
        return requestId;
    }
}
