/*
 * Filters an EaseConversationAdapater's chat conversations by typed text. For each conversation it
 * first derives a search name. That is the group name when the SDK's group manager knows the
 * conversation's user name as a group. Otherwise it is the local user's nick when one exists, or
 * else the raw user name. A conversation matches when that name, or any space-separated word of
 * it, starts with the constraint, case-sensitively. An empty constraint returns the adapter's
 * copyConversationList. publishResults refills the adapter's conversationList in place and
 * notifies it.
 */
package net.torletor.friendcircle.adapater;

import android.widget.Filter;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.List;

import net.torletor.friendcircle.domain.EaseUser;
import net.torletor.friendcircle.utils.EaseUserUtils;

class ConversationFilter extends Filter {
    /**
     * 所属的数据适配器
     */
    final EaseConversationAdapater adapter;
    /**
     * 原始的聊天会话列表
     */
    List<EMConversation> conversations = null;

    /**
     * 构造方法
     * @param adapater 所属的数据适配器
     * @param object 聊天会话列表
     */
    public ConversationFilter(EaseConversationAdapater adapater, List object) {
        this.adapter = adapater;
        this.conversations = object;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null source list becomes empty, so non-empty text then yields zero matches.
        if (conversations == null) {
            conversations = new ArrayList<>();
        }
        // With no text the result is the adapter's copyConversationList object itself, not the
        // list given to this filter.
        if (constraint == null || constraint.length() == 0) {
            results.values = adapter.copyConversationList;
            results.count = adapter.copyConversationList.size();
        } else {
        	String prefix = constraint.toString();

        	int count = conversations.size();
            final ArrayList<EMConversation> newValues = new ArrayList<>();

            for (int i = 0; i < count; i++) {
            	EMConversation conversation = conversations.get(i);
                String username = conversation.getUserName();
                
                // The user name is tried as a group id first. A non-null group replaces the search
                // name with the group's name.
                EMGroup group = EMGroupManager.getInstance().getGroup(username);
                if(group != null){
                    username = group.getGroupName();
                }else{
                    // When there is no stored user or no nick, the raw user name stays as the
                    // search text.
                    EaseUser user = EaseUserUtils.getUserInfo(username);
                    // 优先以本地设置的名字为搜索内容
                    if(user != null && user.getNick() != null){
                        username = user.getNick();
                    }
                }

                // First match against the whole ,non-splitted value
                if (username.startsWith(prefix)) {
                    newValues.add(conversation);
                } else {
                    // Example: for "Team Alpha" and prefix "Al", the whole-name test fails, then
                    // the word "Alpha" matches and the loop stops.
                    final String[] words = username.split(" ");
                    final int wordCount = words.length;
                    // Start at index 0, in case valueText starts with space(s)
                    for (int k = 0; k < wordCount; k++) {
                        if (words[k].startsWith(prefix)) {
                            newValues.add(conversation);
                            break;
                        }
                    }
                }
            }
            results.values = newValues;
            results.count = newValues.size();
        }
        return results;

    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the UI thread. The cast holds because both branches of performFiltering store a
        // conversation list in results.values.
        adapter.conversationList.clear();
        adapter.conversationList.addAll((List<EMConversation>) results.values);
        // With matches, notiyfyByFilter is set before notifyDataSetChanged. With none, the data
        // set is invalidated instead.
        if (results.count > 0) {
            adapter.notiyfyByFilter = true;
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
