/*
 * Carries a request result, a success message and the praise flag to the main thread. run passes
 * them unchanged to superResultOnUi.
 */
package net.torletor.news.activity;

import net.torletor.base.model.HttpBaseResult;

class ResultOnUiRunnable implements Runnable {
    final DetailNewsActivity_ activity;
    private final HttpBaseResult result;
    private final String message;
    /**
     * True only for the praise request; on success, it makes resultOnUi raise the displayed count
     * and lock the box.
     */
    private final boolean praised;

    ResultOnUiRunnable(DetailNewsActivity_ activity, HttpBaseResult result, String message, boolean praised) {
        this.activity = activity;
        this.result = result;
        this.message = message;
        this.praised = praised;
    }

    @Override
    public void run() {
        activity.superResultOnUi(result, message, praised);
    }
}
