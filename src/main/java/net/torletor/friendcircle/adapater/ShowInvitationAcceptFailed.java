/*
 * Posted to the UI thread by AcceptInvitationTask when accepting throws. It closes the progress
 * dialog and shows a long toast made of the failure prefix followed by the exception message. It
 * reaches the context through the task's adapter.
 */
package net.torletor.friendcircle.adapater;

import android.app.ProgressDialog;
import android.widget.Toast;

class ShowInvitationAcceptFailed implements Runnable {
    final AcceptInvitationTask task;
    private final Exception e;
    private final ProgressDialog pd;
    private final String agreeFailedPrefix;

    ShowInvitationAcceptFailed(AcceptInvitationTask acceptInvitationTask, ProgressDialog progressDialog, String agreeFailedPrefix, Exception exception) {
        this.task = acceptInvitationTask;
        this.pd = progressDialog;
        this.agreeFailedPrefix = agreeFailedPrefix;
        this.e = exception;
    }

    @Override
    public void run() {
        this.pd.dismiss();
        // If getMessage returns null, string concatenation appends the text "null" after the
        // prefix.
        Toast.makeText(this.task.adapter.context, this.agreeFailedPrefix + this.e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
