/*
 * A click listener holding a RegisterFetchCodeActivity; its onClick has no statements, so a click
 * changes nothing.
 */
package net.torletor.login.activity;

import android.view.View;

class CancelSendCodeClickListener implements android.view.View.OnClickListener {

	final RegisterFetchCodeActivity activity;

	CancelSendCodeClickListener(RegisterFetchCodeActivity fetchCodeActivity) {
		activity = fetchCodeActivity;
	}

	@Override
	public void onClick(View view) {
	}
}
