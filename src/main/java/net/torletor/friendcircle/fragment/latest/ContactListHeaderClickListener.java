/*
 * Routes taps on the contact list's header rows to screens: the application, group and focus items
 * each start their own activity from the fragment.
 */
package net.torletor.friendcircle.fragment.latest;

import android.content.Intent;
import android.view.View;

import net.torletor.R;
import net.torletor.friendcircle.activity.FocusUserListActivity;
import net.torletor.friendcircle.activity.GroupsActivity;
import net.torletor.friendcircle.activity.InviteMessageActivity;

public class ContactListHeaderClickListener implements View.OnClickListener
{
   final ContactListFragment fragment;

    protected ContactListHeaderClickListener(ContactListFragment contactlistfragment)
    {
        fragment = contactlistfragment;
    }
    
  public void onClick(View v)
  {
	  // Dispatch is by view id, so one listener instance can be set on all three header rows; any
	  // other id matches no case and the tap is ignored.
	  switch(v.getId())
	  {
	  case R.id.application_item:
		 // Each Intent uses the fragment's host activity as its context and is launched through
		 // the fragment.
		 fragment.startActivity(new Intent(fragment.getActivity(), InviteMessageActivity.class));
		 break;
	  case R.id.group_item:
		 fragment.startActivity(new Intent(fragment.getActivity(), GroupsActivity.class));
		 break;
	  case R.id.focus_item:
		 fragment.startActivity(new Intent(fragment.getActivity(), FocusUserListActivity.class));
		 break;
	  }
  }
}
