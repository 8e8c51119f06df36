package net.torletor.friendcircle.adapater;

import android.app.ProgressDialog;
import android.widget.Toast;

class InviteMessageAdapter$2$2 implements Runnable {
    final InviteMessageAdapter$2 task;
    private final Exception e;
    private final ProgressDialog pd;
    private final String agreeFailedPrefix;

    InviteMessageAdapter$2$2(InviteMessageAdapter$2 inviteMessageAdapter$2, ProgressDialog progressDialog, String agreeFailedPrefix, Exception exception) {
        this.task = inviteMessageAdapter$2;
        this.pd = progressDialog;
        this.agreeFailedPrefix = agreeFailedPrefix;
        this.e = exception;
    }

    @Override
    public void run() {
        // Runs on the UI thread after a failed accept. The long toast shows the failure text
        // followed by the exception message, or "null" if there is none.
        this.pd.dismiss();
        Toast.makeText(this.task.adapter.context, this.agreeFailedPrefix + this.e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
