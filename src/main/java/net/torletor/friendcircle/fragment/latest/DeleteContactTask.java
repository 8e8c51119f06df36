/*
 * Runs off the UI thread to delete one contact. It removes the user on the chat server through
 * EMContactManager, then from the local contact store and from the helper's in-memory contact map.
 * After that it posts a UI-thread runnable that either updates the list or shows the failure. The
 * progress dialog and failure prefix come from ContactListFragment.deleteContact.
 */
package net.torletor.friendcircle.fragment.latest;

import android.app.Activity;
import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;

import net.torletor.friendcircle.contact.EaseUserCache;
import net.torletor.friendcircle.domain.EaseUser;
import net.torletor.friendcircle.utils.DemoHelper;

class DeleteContactTask
	implements Runnable
{

	final ContactListFragment fragment;
	private final EaseUser user;
	private final ProgressDialog dialog;
	private final String failurePrefix;

	DeleteContactTask(ContactListFragment contactlistfragment, EaseUser easeuser, ProgressDialog progressdialog, String failurePrefix)
	{
		fragment = contactlistfragment;
		user = easeuser;
		dialog = progressdialog;
		this.failurePrefix = failurePrefix;
	}

	@Override
	public void run()
	{
		try
		{
			// If the server call throws, the remaining steps are skipped, so the local store and
			// the map are left untouched.
			EMContactManager.getInstance().deleteContact(user.getUsername());
			// remove user from the database and from memory
			EaseUserCache userDao = new EaseUserCache(fragment.getActivity());
			userDao.removeContact(user.getUsername());
			DemoHelper.getInstance().getContactList().remove(user.getUsername());
			Activity activity = fragment.getActivity();
			// getActivity returns null after the fragment detaches, in which case no UI update is
			// posted.
			if(activity != null)
				activity.runOnUiThread(new RemoveDeletedContact(this, dialog, user));
		}
		catch(Exception e)
		{
			Activity activity = fragment.getActivity();
			if(activity != null)
				activity.runOnUiThread(new ShowDeleteContactFailure(this, dialog, failurePrefix, e));
		}
	}
}
