// Stand-in for the Aliyun OSS Android client (its names as the app calls them):
// the answer to a stored file: getRequestId() request id, getETag() tag of the stored bytes,
// getServerCallbackReturnBody() the body the callback answered.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult extends OSSResult {
    private final String eTag;
    private final String callbackBody;

    public PutObjectResult(String requestId, String eTag, String callbackBody) {
        super(requestId);
        this.eTag = eTag;
        this.callbackBody = callbackBody;
    }

    public String getETag() {
        return eTag;
    }

    public String getServerCallbackReturnBody() {
        return callbackBody;
    }
}
