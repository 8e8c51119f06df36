/*
 * Forwards message-info lookups and saves to the FriendCircleDao singleton, fetching it on each
 * call. getMsgInfo returns an empty MsgInfo, not null, for an unknown id.
 */
package net.torletor.friendcircle.contact;

import java.util.List;

import net.torletor.friendcircle.domain.MsgInfo;

public class MsgInfoRepository {

    public MsgInfoRepository() {
    }

    public MsgInfo getMsgInfo(String MsgId) {
        return FriendCircleDao.getInstance().getMsgInfo(MsgId);
    }

    public void saveMsgInfos(List<MsgInfo> msgInfoList) {
        FriendCircleDao.getInstance().saveMsgInfos(msgInfoList);
    }

    public void saveMsgInfo(MsgInfo msgInfo) {
        FriendCircleDao.getInstance().saveMsgInfo(msgInfo);
    }
}
