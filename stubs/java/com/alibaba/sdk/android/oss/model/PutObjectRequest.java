// Stand-in for the Aliyun OSS Android client (its names as the app calls them):
// a request to store a file of the device under a key of a bucket, with its callback parameters,
// metadata and progress callback.
package com.alibaba.sdk.android.oss.model;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import java.util.HashMap;
import java.util.Map;

public class PutObjectRequest extends OSSRequest {
    public final String bucketName;
    public final String objectKey;
    public final String uploadFilePath;
    private Map<String, String> callbackParam = new HashMap<String, String>();
    private ObjectMetadata metadata = new ObjectMetadata();
    private OSSProgressCallback<PutObjectRequest> progressCallback;

    public PutObjectRequest(String bucketName, String objectKey, String uploadFilePath) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    public void setCallbackParam(Map<String, String> callbackParam) {
        this.callbackParam = callbackParam;
    }

    public void setMetadata(ObjectMetadata metadata) {
        this.metadata = metadata;
    }

    public void setProgressCallback(OSSProgressCallback<PutObjectRequest> progressCallback) {
        this.progressCallback = progressCallback;
    }

    public Map<String, String> callbackParam() {
        return callbackParam;
    }

    public Map<String, String> userMetadata() {
        return metadata.userMetadata;
    }

    public OSSProgressCallback<PutObjectRequest> progressCallback() {
        return progressCallback;
    }
}
