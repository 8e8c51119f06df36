/*
 * Downloads the share image off the UI thread by calling superGetBitMapFromUrl with the stored
 * URL, which then posts shareOnUi. Any Throwable is passed to the default uncaught exception
 * handler with the current thread.
 */
package net.torletor.news.activity;

import org.androidannotations.api.BackgroundExecutor;

class ShareImageTask extends BackgroundExecutor.Task {
    final DetailNewsActivity_ activity;
    private final String imageUrl;

    ShareImageTask(DetailNewsActivity_ activity, String id, int delayMillis, String serial, String imageUrl) {
        super(id, delayMillis, serial);
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void execute() {
        try {
            activity.superGetBitMapFromUrl(imageUrl);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
