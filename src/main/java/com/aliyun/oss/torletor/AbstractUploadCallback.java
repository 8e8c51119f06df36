/*
 * Gives empty onStart and onProgress bodies, so subclasses supply only onSuccess and onFailure.
 */
package com.aliyun.oss.torletor;

/**
 * 文件上传回调的默认实现
 *
 */
public abstract class AbstractUploadCallback implements UploadCallback {

    public AbstractUploadCallback() {
    }

    /**
     * 上传开始
     *
     */
    @Override
    public void onStart(){
    };

    /**
     * 上传进度返回
     * @param percent 上传百分比
     */
    @Override
    public void onProgress(int percent){
    }
}
