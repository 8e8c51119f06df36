// Stand-in for the Aliyun OSS Android client (its names as the app calls them):
// the storage client. The storage service here is the backend stand-in: each file is sent to
// {endpoint}/oss/{bucket}/{key}, which keeps it, serves it back and answers the callback body.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.network.OSSRequestTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.squareup.okhttp.OkHttpClient;

public class OSSClient implements OSS {
    private final String endpoint;
    private final OkHttpClient client = new OkHttpClient();

    public OSSClient(String endpoint) {
        this.endpoint = endpoint.replaceAll("/+$", "");
    }

    @Override
    public void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        new Thread(new OSSRequestTask(client, endpoint, request, callback)).start();
    }
}
