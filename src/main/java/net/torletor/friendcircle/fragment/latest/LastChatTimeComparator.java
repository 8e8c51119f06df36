/*
 * Orders (last message time, conversation) pairs newest first for MessageFragment's list sort.
 */
package net.torletor.friendcircle.fragment.latest;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

class LastChatTimeComparator
    implements Comparator
{
    final MessageFragment fragment;

    LastChatTimeComparator(MessageFragment messagefragment)
    {
        fragment = messagefragment;
    }

    public int compareLastChatTime(Pair<Long, EMConversation> pair, Pair<Long, EMConversation> pair1)
    {
        int result = -1;
        // Returns 0 for equal times, 1 when the second pair is newer, and -1 otherwise; for times
        // 100 and 200 the result is 1, so the 200 pair sorts first.
        if(pair.first.longValue() == pair1.first.longValue())
            result = 0;
        else
        if(pair1.first.longValue() > pair.first.longValue())
            result = 1;
        return result;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareLastChatTime((Pair)obj, (Pair)obj1);
    }
}
