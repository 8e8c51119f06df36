/*
 * Forwards each camera auto-focus result to a handler as a message whose object is the success
 * flag, sent after the refocus delay. The handler is dropped after one delivery, so setHandler
 * must be called again before each focus request, or the next result is only logged.
 */
package com.ixletra.autofocus;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 自动对焦
 */
 final class AutoFocusHandler implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusHandler.class.getSimpleName();

    //1.5s后重新对焦
    private static final int AUTO_FOCUS_INTERVAL_MS = 1500;

    private Handler handler;
    private int messageWhat;

    void setHandler(Handler handler, int message) {
        this.handler = handler;
        this.messageWhat = message;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message message = handler.obtainMessage(messageWhat, success);
            // Deliver the focus result after AUTO_FOCUS_INTERVAL_MS milliseconds;
            // the handler is used only once.
            handler.sendMessageDelayed(message, AUTO_FOCUS_INTERVAL_MS);
            handler = null;
        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }
    }

}
