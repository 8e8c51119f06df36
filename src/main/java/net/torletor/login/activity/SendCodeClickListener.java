/*
 * Starts the SMS request on the activity and then locks the mobile number field.
 */
package net.torletor.login.activity;

import android.view.View;

class SendCodeClickListener implements android.view.View.OnClickListener {

	final RegisterFetchCodeActivity activity;

	SendCodeClickListener(RegisterFetchCodeActivity fetchCodeActivity) {
		activity = fetchCodeActivity;
	}

	@Override
	public void onClick(View view) {
		activity.semdSms();
		// Disabling the field keeps the number from being edited after a code has been requested
		// for it.
		activity.mobileNumber.setEnabled(false);
	}
}
