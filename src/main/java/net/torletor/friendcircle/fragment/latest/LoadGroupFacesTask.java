/*
 * Worker-thread body started by MessageFragment.loadGroupFaceList. It fetches face data for the
 * given group ids with a blocking HTTP call made for the current user.
 */
package net.torletor.friendcircle.fragment.latest;

import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.friendcircle.http.FriendCircleHttpUtil;
import net.torletor.friendcircle.model.result.GroupFacesInfoResult;

class LoadGroupFacesTask
    implements Runnable
{
    final MessageFragment fragment;
    private final List groupIds;

    LoadGroupFacesTask(MessageFragment messagefragment, List list)
    {
        fragment = messagefragment;
        groupIds = list;
    }

    @Override
    public void run()
    {
        GroupFacesInfoResult groupfacesinforesult = FriendCircleHttpUtil.getSingleton().getGroupsFace(TorletorApplication.getInstance().getCurrentUserId(), groupIds);
        // The result is posted to ShowGroupFaces on the UI thread only while the fragment still
        // has an activity; after detach it is dropped.
        if(fragment.getActivity() != null)
            fragment.getActivity().runOnUiThread(new ShowGroupFaces(this, groupfacesinforesult));
    }
}
