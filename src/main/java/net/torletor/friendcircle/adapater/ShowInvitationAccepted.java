/*
 * Closes the progress dialog and turns the button into a disabled label showing the agreed text.
 * Because it changes views, it must run on the UI thread.
 */
package net.torletor.friendcircle.adapater;

import android.app.ProgressDialog;
import android.widget.Button;

class ShowInvitationAccepted implements Runnable {
    final AcceptInvitationTask task;
    private final Button button;
    private final ProgressDialog pd;
    private final String agreedText;

    ShowInvitationAccepted(AcceptInvitationTask acceptInvitationTask, ProgressDialog progressDialog, Button button, String agreedText) {
        this.task = acceptInvitationTask;
        this.pd = progressDialog;
        this.button = button;
        this.agreedText = agreedText;
    }

    @Override
    public void run() {
        this.pd.dismiss();
        this.button.setText(this.agreedText);
        // Removing the background makes the disabled button read as plain text.
        this.button.setBackgroundDrawable(null);
        this.button.setEnabled(false);
    }
}
