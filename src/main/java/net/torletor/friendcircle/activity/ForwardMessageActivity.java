/*
 * Reuses the contact picker to forward a message. onCreate stores the message id from the
 * launching intent, and tapping a contact closes the current chat screen, opens a chat with that
 * user carrying the same id, and finishes.
 */
package net.torletor.friendcircle.activity;

import android.content.Intent;
import android.os.Bundle;

import net.torletor.friendcircle.domain.EaseUser;

public class ForwardMessageActivity extends PickContactNoCheckboxActivity {

	private EaseUser forwardUser;
	private String forwardMsgId;

	@Override
	protected void selectContact(int position) {
		forwardUser = adapter.getItem(position);
		if (forwardUser != null) {
			try {
				// Any exception from closing the current chat screen is swallowed, so forwarding
				// still continues.
				ChatActivity.currentActivity.finish();
			} catch (Exception e) {
			}
			Intent intent = new Intent(this, ChatActivity.class);
			intent.putExtra("userId", forwardUser.getUsername());
			intent.putExtra("forward_msg_id", forwardMsgId);
			startActivity(intent);
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		forwardMsgId = getIntent().getStringExtra("forward_msg_id");
	}

}
