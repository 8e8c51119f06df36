package net.torletor.friendcircle.adapater;

import android.app.ProgressDialog;
import android.widget.Button;

class InviteMessageAdapter$2$1 implements Runnable {
    final InviteMessageAdapter$2 task;
    private final Button button;
    private final ProgressDialog pd;
    private final String agreedText;

    InviteMessageAdapter$2$1(InviteMessageAdapter$2 inviteMessageAdapter$2, ProgressDialog progressDialog, Button button, String agreedText) {
        this.task = inviteMessageAdapter$2;
        this.pd = progressDialog;
        this.button = button;
        this.agreedText = agreedText;
    }

    @Override
    public void run() {
        this.pd.dismiss();
        this.button.setText(this.agreedText);
        this.button.setBackgroundDrawable(null);
        this.button.setEnabled(false);
    }
}
