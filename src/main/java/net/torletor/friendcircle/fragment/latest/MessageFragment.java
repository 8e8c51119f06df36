/*
 * Shows chat conversations newest first and keeps a local store of display names and faces for
 * them. refresh() starts a thread that runs getMsgInfo, which sorts the conversations, fetches
 * user info with a blocking call, starts a second thread for group faces and saves msgInfoList. It
 * then posts RefreshConversationList to the UI thread to reload the shared conversationList and
 * notify the view. msgInfoList is filled both from the refresh thread and, through ShowGroupFaces,
 * from the UI thread.
 */
package net.torletor.friendcircle.fragment.latest;

import android.os.Bundle;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import net.torletor.R;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.base.fragment.news.BaseFragment;
import net.torletor.base.utils.LogUtils;
import net.torletor.friendcircle.contact.InviteMessageRepository;
import net.torletor.friendcircle.contact.MsgInfoRepository;
import net.torletor.friendcircle.domain.FriendCircleSearchUserInfo;
import net.torletor.friendcircle.domain.MsgInfo;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.friendcircle.http.FriendCircleHttpUtil;
import net.torletor.friendcircle.widget.EaseConversationList;

public class MessageFragment extends BaseFragment
{
    /**
     * The same list object is handed to the view in setUpView, so it must be refilled in place,
     * never replaced.
     */
    protected List<EMConversation> conversationList = new ArrayList();
    protected EaseConversationList conversationListView;
    protected boolean hidden;
    protected boolean isConflict;


    /**
     * Null until onActivityCreated; ConversationClickListener checks for that.
     */
    protected MsgInfoRepository dao;
    /**
     * This is a synchronized list because two threads add to it; the list itself is the lock that
     * getMsgInfo takes.
     */
    protected List<MsgInfo>     msgInfoList = Collections.synchronizedList(new ArrayList<MsgInfo>());
    private ContactListEvents listItemClickListener;

    private void loadGroupFaceList(List list)
    {
        LogUtils.error("\u5F00\u59CB\u83B7\u53D6\u7FA4\u6D88\u606F\u5934\u50CF");
        (new Thread(new LoadGroupFacesTask(this, list))).start();
    }

    private void loadMsgFaceList(List list)
    {
        LogUtils.error("\u5F00\u59CB\u83B7\u53D6\u6D88\u606F\u7528\u6237\u5934\u50CF");
        // Runs on the calling thread, which here is the refresh thread; a null reply adds nothing.
        FriendCircleSearchUserInfo friendcirclesearchuserinfo = FriendCircleHttpUtil.getSingleton().getUserList(list);
        if(friendcirclesearchuserinfo != null)
        {
            MsgInfo msginfo;
            // The loop's update clause adds each MsgInfo after its fields are set from the
            // matching UserMinInfo.
            for(Iterator iterator = friendcirclesearchuserinfo.getData().iterator(); iterator.hasNext(); msgInfoList.add(msginfo))
            {
                UserMinInfo userminifo = (UserMinInfo)iterator.next();
                msginfo = new MsgInfo();
                msginfo.setMsg_id(userminifo.getUser_id());
                msginfo.setMsg_name(userminifo.getNickname());
                msginfo.setMsg_face(userminifo.getFace());
            }

        }
    }

    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> list)
    {
        Collections.sort(list, new LastChatTimeComparator(this));
    }

    public void deleteMessage(int position)
    {
        LogUtils.error("\u5220\u9664\u6D88\u606F");
        // Same steps as the delete menu item: drop the conversation with its messages, remove
        // invite messages for that name, then reload the list and the unread label.
        EMConversation emconversation = conversationListView.getItem(position);
        EMChatManager.getInstance().deleteConversation(emconversation.getUserName(), emconversation.isGroup(), true);
        (new InviteMessageRepository(getActivity())).deleteInviteMessage(emconversation.getUserName());
        refresh();
        ((MainActivity)getActivity()).getMenuFragment().updateUnreadLabel();
    }

    public void getMsgInfo()
    {
        List userNames = new ArrayList();
        List groupIds = new ArrayList();
        // Conversations are read again here instead of taken from conversationList, so this sees
        // any change since the last refresh.
        for(EMConversation emconversation : loadConversationList())
        {
            String s = emconversation.getUserName();
            // Group chats go to groupIds; every other type, chat rooms included, goes to userNames
            // unless its name is admin.
            if(emconversation.getType() == EMConversation.EMConversationType.GroupChat)
                groupIds.add(s);
            else
            if(!s.equals("admin"))
                userNames.add(s);
        }

        loadMsgFaceList(userNames);
        loadGroupFaceList(groupIds);
        // Holding the list's own lock keeps other threads' adds out while the repository saves it.
        // Group faces that arrive later are not part of this save.
        synchronized(msgInfoList)
        {
            (new MsgInfoRepository()).saveMsgInfos(msgInfoList);
        }
        // No activity means the fragment is detached, so the UI reload is skipped.
        if(getActivity() != null)
            getActivity().runOnUiThread(new RefreshConversationList(this));
    }

    protected List<EMConversation> loadConversationList()
    {
        Hashtable<String, EMConversation> hashtable = EMChatManager.getInstance().getAllConversations();
        List<Pair<Long, EMConversation>> arraylist = new ArrayList();
        // Hashtable methods lock the table itself, so holding that lock keeps other threads'
        // Hashtable calls out during this iteration.
        synchronized(hashtable)
        {
            for(EMConversation emconversation : hashtable.values())
            {
                // Conversations without messages are left out, so getLastMessage is never called
                // on them.
                if(emconversation.getAllMessages().size() != 0)
                    arraylist.add(new Pair(Long.valueOf(emconversation.getLastMessage().getMsgTime()), emconversation));
            }
        }
        // A sort failure is only printed; the list is still returned in whatever order it has at
        // that point.
        try
        {
            sortConversationByLastChatTime(arraylist);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        List<EMConversation> arraylist1 = new ArrayList();
        for(Pair<Long, EMConversation> pair : arraylist)
            arraylist1.add(pair.second);
        return arraylist1;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // A restore flagged as conflict leaves conversationListView and dao null.
        if(savedInstanceState == null || !savedInstanceState.getBoolean("isConflict", false))
        {
            super.onActivityCreated(savedInstanceState);
            conversationListView = (EaseConversationList)getView().findViewById(R.id.list);
            setUpView();
            dao = new MsgInfoRepository();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        boolean result = false;
        boolean isDelete = false;
        // Only the delete item sets result, which makes deleteConversation also remove messages and
        // makes this method return true.
        if(item.getItemId() == R.id.delete_message)
        {
            isDelete = true;
            result = true;
        }
        // The position comes from AdapterContextMenuInfo, so the menu must have been opened for an
        // item of the list view.
        EMConversation emconversation = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo)item.getMenuInfo()).position);
        EMChatManager.getInstance().deleteConversation(emconversation.getUserName(), emconversation.isGroup(), result);
        (new InviteMessageRepository(getActivity())).deleteInviteMessage(emconversation.getUserName());
        refresh();
        ((MainActivity)getActivity()).getMenuFragment().updateUnreadLabel();
        // Other items take their return value from the superclass.
        if(!isDelete)
            result = super.onContextItemSelected(item);
        return result;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_friend_conversation_list, container, false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Refreshes each time the fragment is shown again, for example when FCircleMainFragment
        // switches back to the message tab, unless in conflict state.
        if(!hidden && !isConflict)
            refresh();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(!hidden)
            refresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if(isConflict)
            outState.putBoolean("isConflict", true);
    }

    /**
     * Returns at once; the list updates later, when RefreshConversationList runs on the UI thread.
     */
    public void refresh()
    {
        (new Thread(new LoadMsgInfoTask(this))).start();
    }

    public void setConversationListItemClickListener(ContactListEvents listener)
    {
        listItemClickListener = listener;
    }

    protected void setUpView()
    {
        // The view shares this list object. RefreshConversationList refills the same list and then
        // notifies.
        conversationListView.setData(conversationList);
        conversationListView.setOnItemLongClickListener(new ConsumeLongClickListener(this));
        conversationListView.setOnItemClickListener(new ConversationClickListener(this));
    }
}
