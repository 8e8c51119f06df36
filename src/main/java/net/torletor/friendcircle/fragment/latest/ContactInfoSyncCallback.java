/*
 * Handles the end of a contact-info sync by logging the outcome, then hiding the fragment's
 * loading view on the UI thread and refreshing the list only when the sync succeeded.
 */
package net.torletor.friendcircle.fragment.latest;

import android.view.View;

import com.easemob.util.EMLog;

import net.torletor.friendcircle.utils.StateListener;

class ContactInfoSyncCallback
  implements StateListener
{
  final ContactListFragment fragment;

  ContactInfoSyncCallback(ContactListFragment contactListFragment)
  {
    fragment = contactListFragment;
  }

  @Override
  public void onSyncComplete(final boolean success)
  {
    EMLog.d(ContactListFragment.TAG, "on contactinfo list sync success:" + success);
    // View changes are posted through runOnUiThread because Android views may only be touched from
    // the UI thread.
    fragment.getActivity().runOnUiThread(new Runnable()
    {
      public void run()
      {
        fragment.loadingView.setVisibility(View.GONE);
        if (success)
          fragment.refresh();
      }
    });
  }
}
