/*
 * Thin wrapper that forwards each invite-message operation to the FriendCircleDao singleton. It
 * fetches the singleton on every call, so after a reset it uses the newly built DAO. The
 * constructor ignores its context.
 */
package net.torletor.friendcircle.contact;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

import net.torletor.friendcircle.domain.InviteMessage;

public class InviteMessageRepository {

    public InviteMessageRepository(Context mContext) {
        
    }


    public Integer add(InviteMessage inviteMessage) {
        return FriendCircleDao.getInstance().saveInviteMessage(inviteMessage);
    }

    public List<InviteMessage> getInviteMessages() {
        return FriendCircleDao.getInstance().getInviteMessages();
    }

    public void updateUnreadCount(int unreadCount) {
        FriendCircleDao.getInstance().updateUnreadCount(unreadCount);
    }

    public void updateInviteMessage(int id, ContentValues values) {
        FriendCircleDao.getInstance().updateInviteMessage(id, values);
    }

    public void deleteInviteMessage(String from) {
        FriendCircleDao.getInstance().deleteInviteMessage(from);
    }

    /**
     * Returns 0 when no invite rows exist.
     */
    public int getUnreadCount() {
        return FriendCircleDao.getInstance().getUnreadCount();
    }
}
