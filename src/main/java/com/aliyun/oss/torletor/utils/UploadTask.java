/*
 * Runnable that uploads one file through ImageUploads.upload and records the outcome in a shared
 * UploadImgResult. Each outcome callback fills the result and then counts the latch down, so a
 * thread waiting on the latch can read the result afterwards. run itself returns as soon as the
 * upload is handed off.
 */
package com.aliyun.oss.torletor.utils;

import com.aliyun.oss.torletor.AsyncImageUploader;
import com.aliyun.oss.torletor.UploadCallback;
import com.aliyun.oss.torletor.utils.model.ImgUrl;
import com.aliyun.oss.torletor.utils.model.UploadImgResult;

import java.util.concurrent.CountDownLatch;

class UploadTask implements Runnable{

    private final String filePath;
    private final String objectKey;
    private final AsyncImageUploader uploader;
    private final UploadImgResult result;
    /**
     * Counted down once from onSuccess or onFailure; if neither callback runs, a thread awaiting
     * it stays blocked.
     */
    private final CountDownLatch latch;

    UploadTask(
            String objectKey,
            String filePath,
            AsyncImageUploader uploader,
            UploadImgResult result,
            CountDownLatch latch
    ) {
        this.objectKey = objectKey;
        this.filePath = filePath;
        this.uploader = uploader;
        this.result   = result;
        this.latch    = latch;
    }

    @Override
    public void run() {
        ImageUploads.upload(objectKey, filePath, uploader, new UploadCallback() {
            @Override
            public void onSuccess(String objectUrl) {
                ImgUrl imgUrl = new ImgUrl();
                imgUrl.setPost_img(objectUrl);
                // Code 0 marks success and goes together with the uploaded URL in data.
                result.setStatus_code(0);
                result.setData(imgUrl);
                // Counting down after the writes lets a thread returning from await see the status
                // and data, by CountDownLatch's memory guarantees.
                latch.countDown();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onFailure(String errorMsg) {
                // Code -1 marks failure; data keeps whatever value it had before.
                result.setStatus_code(-1);
                result.setStatus_msg("Upload failed!");
                latch.countDown();
            }
        });
    }

}
