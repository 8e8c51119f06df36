package com.aliyun.oss.torletor;

/**
 * 文件上传回调
 *
 */
public interface UploadCallback {

    /**
     * 上传成功后，返回图片地址
     * @param objectUrl URL
     */
    abstract public void onSuccess(String objectUrl);

    /**
     * 上传开始
     *
     */
    void onStart();

    /**
     * 上传进度返回
     * @param percent 上传百分比
     */
    void onProgress(int percent);

    /**
     * 上传失败
     * @param errorMsg Error message
     */
    abstract public void onFailure(String errorMsg);
}
