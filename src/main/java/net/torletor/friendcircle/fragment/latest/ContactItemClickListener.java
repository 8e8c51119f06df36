/*
 * Opens a one-to-one chat when a contact row is tapped. The tapped EaseUser's avatar, nickname and
 * username are copied into a serializable UserMinInfo, which is passed to ChatActivity together
 * with the user id and a chat type of 1.
 */
package net.torletor.friendcircle.fragment.latest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import net.torletor.friendcircle.activity.ChatActivity;
import net.torletor.friendcircle.domain.EaseUser;
import net.torletor.friendcircle.domain.UserMinInfo;

class ContactItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	final ContactListFragment fragment;

	ContactItemClickListener(ContactListFragment contactlistfragment)
	{
		fragment = contactlistfragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
	{
		EaseUser user = (EaseUser)fragment.listView.getItemAtPosition(position);
		// The list has a header view added with addHeaderView, whose item is null, so taps on the
		// header row stop here.
		if (user == null)
			return;
		UserMinInfo minInfo = new UserMinInfo();
        minInfo.setFace(user.getAvatar());
        minInfo.setNickname(user.getNick());
        minInfo.setUser_id(user.getUsername());
		Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
		Bundle args = new Bundle();
		args.putSerializable("userMinInfo", minInfo);
		intent.putExtras(args);
		intent.putExtra("userId", minInfo.getUser_id());
		intent.putExtra("chatType", 1);
		fragment.startActivity(intent);
	}
}
