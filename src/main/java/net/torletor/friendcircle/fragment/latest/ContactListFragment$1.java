package net.torletor.friendcircle.fragment.latest;

import android.view.View;

class ContactListFragment$1 implements View.OnClickListener {

	final ContactListFragment fragment;

	/**
	 * Listener set on the title bar's right button in setUpView.
	 */
	ContactListFragment$1(ContactListFragment contactlistfragment) {
		fragment = contactlistfragment;
	}

	@Override
	public void onClick(View v) {
	}
}
