package net.torletor.login.activity;

import android.view.View;

class RegisterFetchCodeActivity$2 implements android.view.View.OnClickListener {

	final RegisterFetchCodeActivity activity;

	RegisterFetchCodeActivity$2(RegisterFetchCodeActivity fetchCodeActivity) {
		activity = fetchCodeActivity;
	}

	@Override
	public void onClick(View view) {
		activity.semdSms();
		activity.mobileNumber.setEnabled(false);
	}
}
