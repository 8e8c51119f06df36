/*
 * Dismiss listener for a dialog shown by RegisterActivity: it closes that activity and then signs
 * the held user in.
 */
package net.torletor.login.activity;

import android.content.DialogInterface;

import net.torletor.base.model.UserInfo;

class LoginOnDismissListener implements android.content.DialogInterface.OnDismissListener {

	final RegisterActivity activity;
	private final UserInfo userInfo;

	LoginOnDismissListener(RegisterActivity registerActivity, UserInfo info) {
		activity = registerActivity;
		userInfo = info;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
		// finish only schedules the close, so login still runs on the activity afterwards.
		activity.login(userInfo);
	}
}
