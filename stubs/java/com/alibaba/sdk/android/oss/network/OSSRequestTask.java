// Stand-in for the Aliyun OSS Android client (its names as the app calls them): the task
// that sends one file to the storage service (here the backend stand-in) and answers the request's
// callback; its execution context (request, HTTP client, callbacks) is the field context.
package com.alibaba.sdk.android.oss.network;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class OSSRequestTask implements Runnable {
    final ExecutionContext<PutObjectRequest> context;
    private final String endpoint;

    public OSSRequestTask(com.squareup.okhttp.OkHttpClient client, String endpoint, PutObjectRequest request, com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        context = new ExecutionContext<PutObjectRequest>(client, request);
        context.a(callback);
        context.a(request.progressCallback());
        this.endpoint = endpoint;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        PutObjectRequest request = context.a();
        com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback = context.d();
        try {
            File file = new File(request.uploadFilePath);
            MultipartBuilder form = new MultipartBuilder().type(MultipartBuilder.FORM)
                    .addFormDataPart("file", file.getName(), new ProgressTouchableRequestBody(this, file, "application/octet-stream", context.e()));
            for (Map.Entry<String, String> entry : request.callbackParam().entrySet()) {
                form.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, String> entry : request.userMetadata().entrySet()) {
                form.addFormDataPart("x-oss-meta-" + entry.getKey(), entry.getValue());
            }
            // Posts the file as an unsigned multipart form with callback parameters and
            // x-oss-meta- metadata as fields; the OSS client signs a PUT of the raw bytes and
            // sends these as headers.
            Call call = context.b().newCall(new Request.Builder()
                    .url(endpoint + "/oss/" + request.bucketName + "/" + request.objectKey).post(form.build()).build());
            context.c().a(call);
            Response response = call.execute();
            String body = response.body().string();
            String requestId = response.header("x-oss-request-id", "");
            if (response.isSuccessful()) {
                callback.onSuccess(request, new PutObjectResult(requestId, response.header("ETag", ""), body));
            } else {
                // The error code is fixed here; the OSS client parses it from the error body.
                callback.onFailure(request, null, new ServiceException(response.code(), "RequestFailed", requestId, "", body));
            }
        } catch (IOException e) {
            callback.onFailure(request, new ClientException(e), null);
        }
    }
}
