package com.aliyun.oss.torletor;

/**
 * The app's upload callback: onUploaded(url) once the file is stored, onUploadFailed(message) when
 * the upload fails.
 */
public abstract class ImageUploadCallback extends AbstractUploadCallback {

    public abstract void onUploaded(String objectUrl);

    public abstract void onUploadFailed(String errorMsg);

    @Override
    public void onSuccess(String objectUrl) {
        onUploaded(objectUrl);
    }

    @Override
    public void onFailure(String errorMsg) {
        onUploadFailed(errorMsg);
    }
}
