/*
 * Receives the local contact and group change broadcasts registered by FCircleMainFragment. It
 * refreshes the unread label on the main activity's menu, then reloads only the child list for the
 * tab recorded in curIndex.
 */
package net.torletor.friendcircle.fragment.latest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.torletor.base.activity.main.MainActivity;
import net.torletor.base.utils.LogUtils;

class ContactChangeReceiver extends BroadcastReceiver
{
    final FCircleMainFragment fragment;

    ContactChangeReceiver(FCircleMainFragment fcirclemainfragment)
    {
        fragment = fcirclemainfragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        ((MainActivity)fragment.getActivity()).getMenuFragment().updateUnreadLabel();
        // Index 0 is the message tab and 1 the contact tab; on index 2 only the label update runs.
        if(fragment.curIndex == 0)
        {
            if(fragment.messageFragment != null)
                fragment.messageFragment.refresh();
        } else
        if((fragment.curIndex == 1) && fragment.contactListFragment != null)
        {
            LogUtils.error(fragment.TAG, "\u901A\u77E5\u5237\u65B0");
            fragment.contactListFragment.refresh();
        }
        intent.getAction().equals("action_group_changed");
    }
}
