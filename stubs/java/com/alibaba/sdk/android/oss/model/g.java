// Stand-in for the Aliyun OSS Android client (its obfuscated names as the app calls them):
// a request to store a file of the device under a key of a bucket, with its callback parameters,
// metadata and progress callback.
package com.alibaba.sdk.android.oss.model;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import java.util.HashMap;
import java.util.Map;

public class g extends c {
    public final String bucketName;
    public final String objectKey;
    public final String uploadFilePath;
    private Map<String, String> callbackParam = new HashMap<String, String>();
    private e metadata = new e();
    private OSSProgressCallback<g> progressCallback;

    public g(String bucketName, String objectKey, String uploadFilePath) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    public void a(Map<String, String> callbackParam) {
        this.callbackParam = callbackParam;
    }

    public void a(e metadata) {
        this.metadata = metadata;
    }

    public void a(OSSProgressCallback<g> progressCallback) {
        this.progressCallback = progressCallback;
    }

    public Map<String, String> callbackParam() {
        return callbackParam;
    }

    public Map<String, String> userMetadata() {
        return metadata.userMetadata;
    }

    public OSSProgressCallback<g> progressCallback() {
        return progressCallback;
    }
}
