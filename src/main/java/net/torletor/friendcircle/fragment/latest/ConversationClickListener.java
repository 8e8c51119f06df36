/*
 * Opens ChatActivity for a tapped conversation, or shows a toast if the conversation is the
 * signed-in user's own. The extras depend on the conversation type: chat rooms and groups get a
 * chatType code, groups may also get a stored avatar path, and single chats get a serialized
 * UserMinInfo built from the locally saved message info. Every opened chat also gets the
 * conversation's user name as userId.
 */
package net.torletor.friendcircle.fragment.latest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import net.torletor.R;
import net.torletor.friendcircle.activity.ChatActivity;
import net.torletor.friendcircle.contact.MsgInfoRepository;
import net.torletor.friendcircle.domain.MsgInfo;
import net.torletor.friendcircle.domain.UserMinInfo;

class ConversationClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final MessageFragment fragment;

    ConversationClickListener(MessageFragment messagefragment)
    {
        fragment = messagefragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        EMConversation emconversation;
        String s;
        emconversation = fragment.conversationListView.getItem(position);
        s = emconversation.getUserName();
        // The conversation's user name is compared with the chat manager's current user, and a
        // match opens nothing.
        if(s.equals(EMChatManager.getInstance().getCurrentUser()))
            Toast.makeText(fragment.getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
        else
        {
            Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
            if(emconversation.isGroup())
            {
                // isGroup covers both rooms and groups, so the type check splits them: 3 marks a
                // chat room and 2 any other group.
                if(emconversation.getType() == EMConversation.EMConversationType.ChatRoom)
                {
                    intent.putExtra("chatType", 3);
                } else
                {
                    intent.putExtra("chatType", 2);
                    // dao is only created in MessageFragment.onActivityCreated, so before that the
                    // group image extra is left out.
                    if(fragment.dao != null)
                    {
                        MsgInfo msginfo = fragment.dao.getMsgInfo(s);
                        if(msginfo != null && !TextUtils.isEmpty(msginfo.getMsg_face()))
                            intent.putExtra("groupImgPath", msginfo.getMsg_face());
                    }
                }
            } else
            {
                // Single chats read name and face from the repository that
                // MessageFragment.getMsgInfo fills, keyed by the same user name.
                MsgInfoRepository msginforepository = new MsgInfoRepository();
                UserMinInfo userminifo = new UserMinInfo();
                MsgInfo msginfo1 = msginforepository.getMsgInfo(s);
                userminifo.setNickname(msginfo1.getMsg_name());
                userminifo.setFace(msginfo1.getMsg_face());
                userminifo.setUser_id(s);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userMinInfo", userminifo);
                intent.putExtras(bundle);
            }
            intent.putExtra("userId", s);
            fragment.startActivity(intent);
        }
    }
}
