package net.torletor.friendcircle.fragment.latest;

import android.app.ProgressDialog;
import android.widget.Toast;

class ContactListFragment$3$2
	implements Runnable
{

	final ContactListFragment$3 owner;
	private final Exception error;
	private final ProgressDialog dialog;
	private final String successMessage;

	/**
	 * The string argument is the failure prefix from deleteContact (R.string.Delete_failed), not a
	 * success text.
	 */
	ContactListFragment$3$2(ContactListFragment$3 deleteTask, ProgressDialog progressdialog, String s, Exception exception)
	{
		owner = deleteTask;
		dialog = progressdialog;
		successMessage = s;
		error = exception;
	}

	@Override
	public void run()
	{
		dialog.dismiss();
		// Toast text is that prefix followed by the exception message.
		Toast.makeText(owner.fragment.getActivity(), (new StringBuilder(String.valueOf(successMessage))).append(error.getMessage()).toString(), Toast.LENGTH_LONG).show();
	}
}
