/*
 * Search entry of the popup: it closes the popup, then opens AddContactActivity through the host
 * fragment's searchFriend.
 */
package net.torletor.friendcircle.fragment.latest;

import android.view.View;

class SearchEntryClickListener
    implements android.view.View.OnClickListener
{
    final FCircleMainFragment fragment;

    SearchEntryClickListener(FCircleMainFragment fcirclemainfragment)
    {
        fragment = fcirclemainfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.dismissPop();
        fragment.searchFriend();
    }
}
