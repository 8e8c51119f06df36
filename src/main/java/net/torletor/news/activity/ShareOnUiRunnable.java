/*
 * Carries the image URL and bitmap, either of which may be null, to the main thread, where run
 * hands them to superShareOnUi.
 */
package net.torletor.news.activity;

import android.graphics.Bitmap;

class ShareOnUiRunnable implements Runnable {
    final DetailNewsActivity_ activity;
    private final String imageUrl;
    private final Bitmap bitmap;

    ShareOnUiRunnable(DetailNewsActivity_ activity, String imageUrl, Bitmap bitmap) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.superShareOnUi(imageUrl, bitmap);
    }
}
