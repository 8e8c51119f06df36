package net.torletor.friendcircle.fragment.latest;

import android.content.Intent;
import android.view.View;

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
	  switch(v.getId())
	  {
	  case R.id.home_friendcircle_contact_new_friends_layout:
		 fragment.startActivity(new Intent(fragment.getActivity(), InviteMessageActivity.class));
		 break;
	  case R.id.home_friendcircle_contact_group_layout:
		 fragment.startActivity(new Intent(fragment.getActivity(), GroupsActivity.class));
		 break;
	  case R.id.home_friendcircle_contact_care_list:
		 fragment.startActivity(new Intent(fragment.getActivity(), FocusUserListActivity.class));
		 break;
	  }
  }
}
