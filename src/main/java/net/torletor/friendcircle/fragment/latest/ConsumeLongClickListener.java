/*
 * Long-click handler for the conversation list. It ignores the press and returns true, which tells
 * AdapterView the event is handled, so no item context menu opens.
 */
package net.torletor.friendcircle.fragment.latest;

import android.view.View;
import android.widget.AdapterView;

class ConsumeLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{
    final MessageFragment fragment;

    ConsumeLongClickListener(MessageFragment messagefragment)
    {
        fragment = messagefragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        return true;
    }
}
