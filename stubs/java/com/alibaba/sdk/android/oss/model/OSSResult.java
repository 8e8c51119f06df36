// Stand-in for the Aliyun OSS Android client (its names as the app calls them):
// the answer of the storage service to a request; getRequestId() = its request id.
package com.alibaba.sdk.android.oss.model;

public abstract class OSSResult {
    private final String requestId;

    protected OSSResult(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
