/*
 * Reloads the blocked-user list from the chat SDK when a sync finishes, then redraws the contact
 * list fragment on the UI thread.
 */
package net.torletor.friendcircle.fragment.latest;

import com.easemob.chat.EMContactManager;

import net.torletor.friendcircle.utils.StateListener;

class BlackListSyncCallback
  implements StateListener
{
  final ContactListFragment fragment;

  BlackListSyncCallback(ContactListFragment contactListFragment)
  {
    fragment = contactListFragment;
  }

  @Override
  public void onSyncComplete(boolean success)
  {
    // The success flag is not checked, so the list is re-read after every sync, whether or not it
    // succeeded.
    fragment.getActivity().runOnUiThread(new Runnable()
    {
      public void run()
      {
        fragment.blackList = EMContactManager.getInstance().getBlackListUsernames();
        fragment.refresh();
      }
    });
  }
}
