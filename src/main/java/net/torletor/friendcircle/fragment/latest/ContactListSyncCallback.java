/*
 * Reacts to the end of a contact-list sync by logging the result, then working on the UI thread.
 * On success it hides the loading view and refreshes the list; on failure it shows a long toast
 * with a resource string first and then hides the loading view.
 */
package net.torletor.friendcircle.fragment.latest;

import android.view.View;
import android.widget.Toast;

import com.easemob.util.EMLog;

import net.torletor.friendcircle.utils.StateListener;

class ContactListSyncCallback
  implements StateListener
{
  final ContactListFragment fragment;

  ContactListSyncCallback(ContactListFragment contactListFragment)
  {
    fragment = contactListFragment;
  }

  @Override
  public void onSyncComplete(final boolean success)
  {
    EMLog.d(ContactListFragment.TAG, "on contact list sync success:" + success);
    fragment.getActivity().runOnUiThread(new Runnable()
    {
      public void run()
      {
            fragment.getActivity().runOnUiThread(new Runnable()
            {
              public void run()
              {
                if (success)
                {
                  fragment.loadingView.setVisibility(View.GONE);
                  fragment.refresh();
                }
                else
                {
                  // The toast text is looked up from the fragment's resources by its numeric
                  // resource id.
                  String s = fragment.getResources().getString(2131362034);
                  Toast.makeText(fragment.getActivity(), s, Toast.LENGTH_LONG).show();
                  // The loading view is hidden in both branches, so the spinner never stays up
                  // after a sync ends.
                  fragment.loadingView.setVisibility(View.GONE);
                }
              }
            });
      }
    });
  }
  }
