/*
 * Click handler for the agree button of an invitation row. A tap hands the holder's button and the
 * bound InviteMessage to InviteMessageAdapter.acceptInvitation, which starts the background
 * accept.
 */
package net.torletor.friendcircle.adapater;

import android.view.View;

import net.torletor.friendcircle.domain.InviteMessage;

class AcceptInvitationClickListener implements View.OnClickListener {
    final InviteMessageAdapter adapter;
    private final ActionHolder holder;
    private final InviteMessage msg;

    AcceptInvitationClickListener(InviteMessageAdapter inviteMessageAdapter, ActionHolder actionHolder, InviteMessage inviteMessage) {
        this.adapter = inviteMessageAdapter;
        this.holder = actionHolder;
        this.msg = inviteMessage;
    }

    @Override
    public void onClick(View v) {
        this.adapter.acceptInvitation(this.holder.button, this.msg);
    }
}
