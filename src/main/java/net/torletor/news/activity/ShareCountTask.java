/*
 * Runs superShareCount on a BackgroundExecutor thread to report a share. Any Throwable it raises
 * is passed to the default uncaught exception handler with the current thread.
 */
package net.torletor.news.activity;

import org.androidannotations.api.BackgroundExecutor;

class ShareCountTask extends BackgroundExecutor.Task {
    final DetailNewsActivity_ activity;

    ShareCountTask(DetailNewsActivity_ activity, String id, int delayMillis, String serial) {
        super(id, delayMillis, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.superShareCount();
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
