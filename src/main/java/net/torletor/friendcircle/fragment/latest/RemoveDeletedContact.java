/*
 * Runs on the UI thread after a successful delete: it closes the progress dialog, drops the user
 * from the fragment's contact list and refreshes the list layout so the row disappears.
 */
package net.torletor.friendcircle.fragment.latest;

import android.app.ProgressDialog;

import net.torletor.friendcircle.domain.EaseUser;

class RemoveDeletedContact
	implements Runnable
{

	final DeleteContactTask owner;
	private final ProgressDialog dialog;
	private final EaseUser user;

	RemoveDeletedContact(DeleteContactTask deleteTask, ProgressDialog progressdialog, EaseUser easeuser)
	{
		owner = deleteTask;
		dialog = progressdialog;
		user = easeuser;
	}

	@Override
	public void run()
	{
		dialog.dismiss();
		owner.fragment.contactList.remove(user);
		owner.fragment.contactListLayout.refresh();
	}
}
