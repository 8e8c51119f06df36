package net.torletor.friendcircle.fragment.latest;

import android.app.ProgressDialog;
import android.widget.Toast;

class ShowDeleteContactFailure
	implements Runnable
{

	final DeleteContactTask owner;
	private final Exception error;
	private final ProgressDialog dialog;
	private final String failurePrefix;

	/**
	 * The failure prefix comes from deleteContact (R.string.Delete_failed).
	 */
	ShowDeleteContactFailure(DeleteContactTask deleteTask, ProgressDialog progressdialog, String failurePrefix, Exception exception)
	{
		owner = deleteTask;
		dialog = progressdialog;
		this.failurePrefix = failurePrefix;
		error = exception;
	}

	@Override
	public void run()
	{
		dialog.dismiss();
		// Toast text is that prefix followed by the exception message.
		Toast.makeText(owner.fragment.getActivity(), failurePrefix + error.getMessage(), Toast.LENGTH_LONG).show();
	}
}
