// Stand-in for the Aliyun OSS Android client (its obfuscated names as the app calls them): the task
// that sends one file to the storage service (here the backend stand-in) and answers the request's
// callback; c_3 is its execution context (request, HTTP client, callbacks).
package com.alibaba.sdk.android.oss.b;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.g;
import com.alibaba.sdk.android.oss.model.h;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class c implements Runnable {
    final b<g> c_3;
    private final String endpoint;

    public c(com.squareup.okhttp.OkHttpClient client, String endpoint, g request, com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<g, h> callback) {
        c_3 = new b<g>(client, request);
        c_3.a(callback);
        c_3.a(request.progressCallback());
        this.endpoint = endpoint;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        g request = c_3.a();
        com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<g, h> callback = c_3.d();
        try {
            File file = new File(request.uploadFilePath);
            MultipartBuilder form = new MultipartBuilder().type(MultipartBuilder.FORM)
                    .addFormDataPart("file", file.getName(), new d(this, file, "application/octet-stream", c_3.e()));
            for (Map.Entry<String, String> entry : request.callbackParam().entrySet()) {
                form.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, String> entry : request.userMetadata().entrySet()) {
                form.addFormDataPart("x-oss-meta-" + entry.getKey(), entry.getValue());
            }
            Call call = c_3.b().newCall(new Request.Builder()
                    .url(endpoint + "/oss/" + request.bucketName + "/" + request.objectKey).post(form.build()).build());
            c_3.c().a(call);
            Response response = call.execute();
            String body = response.body().string();
            String requestId = response.header("x-oss-request-id", "");
            if (response.isSuccessful()) {
                callback.onSuccess(request, new h(requestId, response.header("ETag", ""), body));
            } else {
                callback.onFailure(request, null, new ServiceException(response.code(), "RequestFailed", requestId, "", body));
            }
        } catch (IOException e) {
            callback.onFailure(request, new ClientException(e), null);
        }
    }
}
