/*
 * Filters an EaseContactAdapter's contacts by typed text. performFiltering runs on the Filter's
 * worker thread. It keeps each user whose nick, or username when the nick is null, starts with the
 * constraint, either as a whole or in any space-separated word. An empty constraint returns the
 * adapter's copyUserList instead. publishResults runs on the UI thread. It refills the adapter's
 * userList in place and notifies it, raising notiyfyByFilter only for the duration of
 * notifyDataSetChanged.
 */
package net.torletor.friendcircle.adapater;

import android.widget.Filter;

import com.easemob.util.EMLog;

import java.util.ArrayList;
import java.util.List;

import net.torletor.friendcircle.domain.EaseUser;

public class ContactFilter extends Filter {
    /**
     * 所属的适配器对象
     */
    final EaseContactAdapter adapter;
    /**
     * 原始的联系人列表
     */
    List<EaseUser> users = null;

    /**
     * 构造方法
     * @param adapter
     * @param users 联系人列表
     */
    public ContactFilter(EaseContactAdapter adapter, List users) {
        this.adapter = adapter;
        this.users = users;
    }

    @Override
    protected synchronized FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null source list becomes empty, so non-empty text then yields zero matches.
        if (users == null) {
            users = new ArrayList<>();
        }

        EMLog.d("ContactAdapter", "contacts original size: " + users.size());
        EMLog.d("ContactAdapter", "contacts copy size: " + adapter.copyUserList.size());

        // With no text the result is the adapter's copyUserList object itself, not the users list
        // given to this filter.
        if (constraint == null || constraint.length() == 0) {
            results.values = adapter.copyUserList;
            results.count = adapter.copyUserList.size();
        } else {
            String prefixString = constraint.toString();
            final int count = users.size();
            final ArrayList<EaseUser> newValues = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                final EaseUser user = users.get(i);
                // Nick takes priority. Username is used only when the nick is null, so an empty
                // nick stays in use and matches no non-empty prefix.
                String username = user.getNick();
                if (username == null) {
                    username = user.getUsername();
                }

                // First match against the whole, non-splitted value
                if (username.startsWith(prefixString)) {
                    newValues.add(user);
                } else {
                    // Matching is case-sensitive. Example: for "Li Wei" and prefix "We", the
                    // whole-name test fails but the word "Wei" matches. The break keeps the user
                    // from being added twice.
                    final String[] words = username.split(" ");
                    final int wordCount = words.length;

                    for (int k = 0; k < wordCount; k++) {
                        if (words[k].startsWith(prefixString)) {
                            newValues.add(user);
                            break;
                        }
                    }
                }
            }
            results.values = newValues;
            results.count = newValues.size();
        }
        EMLog.d("ContactAdapter", "contacts filter results size: " + results.count);
        return results;
    }

    @Override
    protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
        // userList is emptied and refilled in place rather than replaced by reference, and
        // results.values must be a list of EaseUser.
        adapter.userList.clear();
        adapter.userList.addAll((List<EaseUser>) results.values);
        EMLog.d("ContactAdapter", "publish contacts filter results size: " + results.count);
        // With zero matches the adapter is invalidated instead of changed, telling list views the
        // data is no longer valid.
        if (results.count > 0) {
            adapter.notiyfyByFilter = true;
            adapter.notifyDataSetChanged();
            adapter.notiyfyByFilter = false;
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
