package net.torletor.login.activity;

import android.view.View;

class RegisterFetchCodeActivity$1 implements android.view.View.OnClickListener {

	final RegisterFetchCodeActivity activity;

	RegisterFetchCodeActivity$1(RegisterFetchCodeActivity fetchCodeActivity) {
		activity = fetchCodeActivity;
	}

	@Override
	public void onClick(View view) {
	}
}
