/*
 * Click listener for the right-side image of the contact list's title bar, holding a reference to
 * the fragment it belongs to.
 */
package net.torletor.friendcircle.fragment.latest;

import android.view.View;

class ContactListTitleRightClickListener implements View.OnClickListener {

	final ContactListFragment fragment;

	ContactListTitleRightClickListener(ContactListFragment contactlistfragment) {
		fragment = contactlistfragment;
	}

	@Override
	public void onClick(View v) {
	}
}
