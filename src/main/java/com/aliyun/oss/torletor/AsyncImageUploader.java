package com.aliyun.oss.torletor;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.b_2;
import com.alibaba.sdk.android.oss.model.e;
import com.alibaba.sdk.android.oss.model.g;
import com.alibaba.sdk.android.oss.model.h;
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

    private b_2 ossClient;
    private String bucketName;
    private UploadConfig uploadConfig;
    String callbackUrl = null;

    public AsyncImageUploader(b_2 oss, String bucketName) {
        this.ossClient = oss;
        this.bucketName = bucketName;
        // 1024*256 = 262144 bytes per chunk.
        this.uploadConfig = new UploadConfig(ossClient, bucketName, 1024*256);
    }

    /**
     * Only a non-null URL attaches a server callback to uploads and makes onStart fire.
     */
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

        // An empty key returns without calling any callback. A null key throws
        // NullPointerException.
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
            callback.onFailure("FileNotExist");
            return;
        }
        final long fileLength = file.length();
        g put = new g(bucketName, objectKey, localFilePath);// 文件路径

        if(callbackUrl != null){
            // ${bucket}, ${object} and ${size} are OSS callback variables filled in by the server.
            // mimeType, date, deviceLabel and deviceSystem are appended URL-encoded.
            Map<String,String> params = new HashMap<String,String>(){
                {
                    String body = "endpoint=oss-cn-shenzhen.aliyuncs.com&bucket=${bucket}&object=${object}&url=http://${bucket}.oss-cn-shenzhen.aliyuncs.com/${object}&size=${size}&mimeType="+encodeParam(mimeType)+"&date="+encodeParam(date)+"&deviceLabel="+encodeParam(deviceLabel)+"&deviceSystem="+encodeParam(deviceSystem);
                    put("callbackUrl", callbackUrl);
                    put("callbackBody", body);
                }
            };
            put.a(params);
            // onStart is called only in this branch, when a callback URL is set.
            callback.onStart();
        }
        e metadata = new e();
        metadata.a("object", "object");
        put.a(metadata);
        // 设置上传过程回调
        put.a(new OSSProgressCallback<g>() {
            @Override
            public void onProgress(g request, long currentSize, long totalSize) {
                // Multiplying before dividing keeps integer division from truncating to 0, e.g.
                // 128 of 512 bytes gives 25. A totalSize of 0 throws ArithmeticException.
                int progress = (int) (100 * currentSize / totalSize);
                callback.onProgress(progress);
            }
        });

        // 采用异步上传
        ossClient.a(put, new OSSCompletedCallback<g, h>() {
            //成功回调
            @Override
            public void onSuccess(g request, h result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.b());
                Log.d("RequestId", result.a());
                Gson gson = new Gson();
                CdnResult cdnResult = gson.fromJson(result.c(), CdnResult.class);
                Log.e(AsyncImageUploader.class.getSimpleName(), "Callback return body:"+result.c());
                String cdn = cdnResult != null ? cdnResult.cdn : bucketName + ".oss-cn-shenzhen.aliyuncs.com";
                Log.e(AsyncImageUploader.class.getSimpleName(), "cdn:"+ cdn);
                String objectUrl = "http://" + cdn + File.separator + objectKey;
                callback.onSuccess(objectUrl);
            }

            //失败回调
            @Override
            public void onFailure(g request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                String errorMsg = "";
                // If both exceptions are present, the service exception's text wins because it is
                // assigned last. If neither is present, onFailure receives an empty string.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    errorMsg = clientExcepion.toString();
                }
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

    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }

}
