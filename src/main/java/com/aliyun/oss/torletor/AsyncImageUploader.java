/*
 * Uploads one local file to an OSS bucket asynchronously and reports the outcome through an
 * UploadCallback. If setCallbackUrl was called first, the request carries an OSS server callback
 * whose body lists the object and the device fields. On success the JSON that the callback server
 * returns is read for a host name, and the object URL is built from it. Progress is reported as
 * whole percent from the SDK's byte counts.
 */
package com.aliyun.oss.torletor;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aliyun.oss.torletor.utils.model.CdnResult;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 控制异步上传图片，任务/回调
 *
 */
public class AsyncImageUploader {

    private OSS ossClient;
    private String bucketName;
    private UploadConfig uploadConfig;
    /**
     * Null means no server callback is attached; the value is read again on every upload, so it
     * must be set before uploadImage.
     */
    String callbackUrl = null;

    public AsyncImageUploader(OSS oss, String bucketName) {
        this.ossClient = oss;
        this.bucketName = bucketName;
        // The chunk size is 256 KiB, that is 1024*256 = 262144 bytes.
        this.uploadConfig = new UploadConfig(ossClient, bucketName, 1024*256);
    }

    public void setCallbackUrl(String callbackUrl){
        this.callbackUrl = callbackUrl;
    }
    /**
     * 异步回调上传图片
     * @param objectKey 应用自定义的对象键
     * @param localFilePath 本地文件地址
     * @param callback 回调函数
     */
    public void uploadImage(final String objectKey, String localFilePath, final String mimeType, final String date, final String deviceLabel, final String deviceSystem, final UploadCallback callback){

        // An empty key returns without telling the callback anything; a null key throws
        // NullPointerException here.
        if (objectKey.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }

        // 构造上传请求
        File file = new File(localFilePath);
        // A missing file reports onFailure and returns.
        if (!file.exists())
        {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", localFilePath);
            // onStart is never reached on this path, so the callback sees onFailure alone.
            callback.onFailure("FileNotExist");
            return;
        }
        final long fileLength = file.length();
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localFilePath);// 文件路径

        if(callbackUrl != null){
            // ${bucket}, ${object} and ${size} are OSS callback variables filled in by the server.
            // mimeType, date, deviceLabel and deviceSystem are appended URL-encoded.
            Map<String,String> params = new HashMap<String,String>(){
                {
                    // The field values are URL-encoded through encodeParam, which turns a null
                    // value into the literal text null.
                    String body = "endpoint=oss-cn-shenzhen.aliyuncs.com&bucket=${bucket}&object=${object}&url=http://${bucket}.oss-cn-shenzhen.aliyuncs.com/${object}&size=${size}&mimeType="+encodeParam(mimeType)+"&date="+encodeParam(date)+"&deviceLabel="+encodeParam(deviceLabel)+"&deviceSystem="+encodeParam(deviceSystem);
                    put("callbackUrl", callbackUrl);
                    put("callbackBody", body);
                }
            };
            put.setCallbackParam(params);
            // onStart fires only when a callback URL is set, and it fires before the request is
            // submitted.
            callback.onStart();
        }
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.addUserMetadata("object", "object");
        put.setMetadata(metadata);
        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Multiplying before dividing keeps precision: 131072 of 524288 bytes gives
                // 100*131072/524288 = 25.
                int progress = (int) (100 * currentSize / totalSize);
                callback.onProgress(progress);
            }
        });

        // 采用异步上传
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            //成功回调
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Gson gson = new Gson();
                // Gson returns null for a null or empty body, and then the bucket's default OSS
                // host is used instead of a host from the response.
                CdnResult cdnResult = gson.fromJson(result.getServerCallbackReturnBody(), CdnResult.class);
                Log.e(AsyncImageUploader.class.getSimpleName(), "Callback return body:"+result.getServerCallbackReturnBody());
                String cdn = cdnResult != null ? cdnResult.cdn : bucketName + ".oss-cn-shenzhen.aliyuncs.com";
                Log.e(AsyncImageUploader.class.getSimpleName(), "cdn:"+ cdn);
                String objectUrl = "http://" + cdn + File.separator + objectKey;
                callback.onSuccess(objectUrl);
            }

            //失败回调
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                String errorMsg = "";
                // Stays empty when both exceptions are null, so the callback then receives an
                // empty message.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    errorMsg = clientExcepion.toString();
                }
                // Runs after the client branch, so when both exceptions are present the service
                // exception's text is the one reported.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    errorMsg = serviceException.toString();
                }
                callback.onFailure(errorMsg);
            }
        });
    }

    /**
     * Encodes as application/x-www-form-urlencoded UTF-8: a space becomes "+" and "&" becomes
     * "%26", so a value cannot split the callback body.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }

}
