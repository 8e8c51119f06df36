package com.aliyun.oss.torletor.utils;

import android.content.Context;
import android.os.Build;

import com.alibaba.sdk.android.oss.OSSClient;
import com.aliyun.oss.torletor.AsyncImageUploader;
import com.aliyun.oss.torletor.UploadCallback;
import com.aliyun.oss.torletor.utils.model.UploadImgResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import net.torletor.base.http.HttpUtils;

/**
 * The app's image upload helpers: object keys for a user's avatar and post pictures, the uploader
 * on the app's storage bucket, and uploads that answer a callback or wait for their result.
 */
public class ImageUploads {
    private static final String ENDPOINT = "http://oss-cn-shenzhen.aliyuncs.com";
    private static final String BUCKET = "torletor";

    /** The key of a new avatar of the user. */
    public static String avatarObjectKey(String userId) {
        return "avatar/" + userId + "_" + System.currentTimeMillis() + ".jpg";
    }

    /** The key of the index-th picture of a new post of the user. */
    public static String postPictureObjectKey(String userId, String index) {
        return "fcircle/" + userId + "_" + System.currentTimeMillis() + "_" + index + ".jpg";
    }

    public static AsyncImageUploader newUploader(Context context) {
        return new AsyncImageUploader(new OSSClient(HttpUtils.toBackend(ENDPOINT)), BUCKET);
    }

    /** Uploads a file of the device under the key; the callback hears the outcome. */
    public static void upload(String objectKey, String filePath, AsyncImageUploader uploader, UploadCallback callback) {
        uploader.uploadImage(objectKey, filePath, "image/jpeg",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()), Build.MODEL,
                "Android " + Build.VERSION.RELEASE, callback);
    }

    /** Uploads a file and waits for the outcome: status 0 with the file's URL, or -1. */
    public static UploadImgResult uploadAndWait(String objectKey, String filePath, AsyncImageUploader uploader) {
        UploadImgResult result = new UploadImgResult();
        CountDownLatch latch = new CountDownLatch(1);
        new UploadTask(objectKey, filePath, uploader, result, latch).run();
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }
}
