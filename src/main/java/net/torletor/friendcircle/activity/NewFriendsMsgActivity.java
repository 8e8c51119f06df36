/*
 * Lists the stored invite messages. onCreate registers the screen with AppManager, binds the
 * repository's messages directly to the list and then sets the unread count to zero.
 */
package net.torletor.friendcircle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import net.torletor.R;
import net.torletor.base.utils.AppManager;
import net.torletor.friendcircle.adapater.NewFriendsMsgAdapter;
import net.torletor.friendcircle.contact.InviteMessageRepository;
import net.torletor.friendcircle.domain.InviteMessage;

public class NewFriendsMsgActivity extends Activity{

	private ListView listView;

	/**
	 * 退回上一级
	 */
	public void back(View view) {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);	
		this.setContentView(R.layout.em_activity_new_friends_msg);
		listView = (ListView) findViewById(R.id.list);
		
		//设置adapter
		InviteMessageRepository inviteMessgeDao = new InviteMessageRepository(this);
		List<InviteMessage> msgs = inviteMessgeDao.getInviteMessages();
		// Whatever the repository returns is shown as it is, with no sender profiles fetched.
		NewFriendsMsgAdapter adapter = new NewFriendsMsgAdapter(this, 1, msgs);
		listView.setAdapter(adapter);
		
		//未读状态置为已读
		inviteMessgeDao.updateUnreadCount(0);
	}
}
