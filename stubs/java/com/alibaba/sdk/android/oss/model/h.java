// Stand-in for the Aliyun OSS Android client (its obfuscated names as the app calls them):
// the answer to a stored file: a() request id, b() tag of the stored bytes, c() the body the
// callback answered.
package com.alibaba.sdk.android.oss.model;

public class h extends d {
    private final String eTag;
    private final String callbackBody;

    public h(String requestId, String eTag, String callbackBody) {
        super(requestId);
        this.eTag = eTag;
        this.callbackBody = callbackBody;
    }

    public String b() {
        return eTag;
    }

    public String c() {
        return callbackBody;
    }
}
