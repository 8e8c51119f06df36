/*
 * Runs on the worker thread that InviteMessageAdapter.acceptInvitation starts, and accepts either
 * a friend request or a group application through the Easemob SDK. On success it marks the message
 * AGREED, stores that status through the adapter's repository and posts ShowInvitationAccepted to
 * the UI thread. If any step throws, it posts ShowInvitationAcceptFailed instead, carrying the
 * dialog, the failure prefix and the exception. The adapter's context must be an Activity, because
 * both outcomes are delivered with runOnUiThread.
 */
package net.torletor.friendcircle.adapater;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.widget.Button;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

import net.torletor.friendcircle.domain.InviteMessage;
import net.torletor.friendcircle.domain.InviteMessage.InviteMesageStatus;

class AcceptInvitationTask implements Runnable {
    final InviteMessageAdapter adapter;
    private final Button button;
    private final ProgressDialog pd;
    private final String agreedText;
    private final String agreeFailedPrefix;
    private final InviteMessage msg;

    AcceptInvitationTask(InviteMessageAdapter inviteMessageAdapter, InviteMessage inviteMessage, ProgressDialog progressDialog, Button button, String agreedText, String agreeFailedPrefix) {
        this.adapter = inviteMessageAdapter;
        this.msg = inviteMessage;
        this.pd = progressDialog;
        this.button = button;
        this.agreedText = agreedText;
        this.agreeFailedPrefix = agreeFailedPrefix;
    }

    @Override
    public void run() {
        // All steps share one try block, so if the SDK call throws, the local status change and
        // the database update are both skipped.
        try {
            //调用sdk的同意方法
            if (this.msg.getGroupId() == null) {
                //同意好友请求
                EMChatManager.getInstance().acceptInvitation(this.msg.getFrom());
            } else {
                //同意加群申请
                EMGroupManager.getInstance().acceptApplication(this.msg.getFrom(), this.msg.getGroupId());
            }
            // The status is set in memory before it is persisted, so a row bound after this point
            // already shows the AGREED state.
            this.msg.setStatus(InviteMesageStatus.AGREED);
            ContentValues values = new ContentValues();
            // The status column holds the enum ordinal, which is the constant's position in
            // InviteMesageStatus, so reordering that enum changes what stored rows mean.
            values.put("status", Integer.valueOf(this.msg.getStatus().ordinal()));
            this.adapter.messgeDao.updateInviteMessage(this.msg.getId(), values);
            ((Activity) this.adapter.context).runOnUiThread(new ShowInvitationAccepted(this, this.pd, this.button, this.agreedText));
        } catch (Exception e) {
            ((Activity) this.adapter.context).runOnUiThread(new ShowInvitationAcceptFailed(this, this.pd, this.agreeFailedPrefix, e));
        }
    }
}
