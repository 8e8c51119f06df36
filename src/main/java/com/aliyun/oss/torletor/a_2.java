package com.aliyun.oss.torletor;

/**
 * The app's upload callback: a(url) once the file is stored, b(message) when the upload fails.
 */
public abstract class a_2 extends AbstractUploadCallback {

    public abstract void a(String objectUrl);

    public abstract void b(String errorMsg);

    @Override
    public void onSuccess(String objectUrl) {
        a(objectUrl);
    }

    @Override
    public void onFailure(String errorMsg) {
        b(errorMsg);
    }
}
