/*
 * Runs on the UI thread with the group-face reply fetched by LoadGroupFacesTask. It turns each
 * entry into a MsgInfo and adds it to the fragment's shared msgInfoList.
 */
package net.torletor.friendcircle.fragment.latest;

import java.util.Iterator;

import net.torletor.R;
import net.torletor.friendcircle.domain.GroupFaceInfo;
import net.torletor.friendcircle.domain.MsgInfo;
import net.torletor.friendcircle.model.result.GroupFacesInfoResult;

class ShowGroupFaces
    implements Runnable
{
    final LoadGroupFacesTask owner;
    private final GroupFacesInfoResult result;

    ShowGroupFaces(LoadGroupFacesTask task, GroupFacesInfoResult groupfacesinforesult)
    {
        owner = task;
        result = groupfacesinforesult;
    }

    @Override
    public void run()
    {
        // A null reply shows the request_fail tip and adds no entries.
        if(result == null)
        {
            owner.fragment.showTipMsg(owner.fragment.getActivity().getString(R.string.request_fail));
        } else
        {
            GroupFaceInfo groupfaceinfo;
            MsgInfo msginfo;
            // Group id, chat name and image map to MsgInfo id, name and face; the update clause
            // adds each MsgInfo after its fields are set.
            for(Iterator iterator = result.getData().iterator(); iterator.hasNext(); owner.fragment.msgInfoList.add(msginfo))
            {
                groupfaceinfo = (GroupFaceInfo)iterator.next();
                msginfo = new MsgInfo();
                msginfo.setMsg_id(groupfaceinfo.getGroup_id());
                msginfo.setMsg_name(groupfaceinfo.getChat_name());
                msginfo.setMsg_face(groupfaceinfo.getChat_img());
            }

        }
    }
}
