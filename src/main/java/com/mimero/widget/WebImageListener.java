package com.mimero.widget;

/**
 * Interface listen to web image download progress
 */
public interface WebImageListener {

    /**
     * Callback when download started
     * @param view the view that perform the request
     */
    void onStart(WebImageView view);

    /**
     * Callback when there is a download progress
     * @param progress progress value
     * @param view the view that perform the request
     */
    void onProgress(WebImageView view, int progress);

    /**
     * Callback when there is an exception throw while downloading the image
     * @param e the exception
     * @param view the view that perform the request
     */
    void onError(WebImageView view, Exception e);

    /**
     * Callback when download is completed
     * @param view  the view that perform the request
     */
    void onComplete(WebImageView view);
}
