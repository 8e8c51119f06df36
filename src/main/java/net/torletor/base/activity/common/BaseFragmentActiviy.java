package net.torletor.base.activity.common;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import java.util.List;

/**
 * Forwards activity results from the activity to its fragments and their child fragments.
 */
public class BaseFragmentActiviy
  extends FragmentActivity
{
  private static final String TAG = "BaseActivity";
  
  /**
   * Recurses depth-first through the child fragment managers; null entries in a list are skipped.
   */
  private void handleResult(Fragment paramFragment, int paramInt1, int paramInt2, Intent paramIntent)
  {
    // the lower 16 bits hold the fragment's own request code
    paramFragment.onActivityResult(paramInt1 & 0xFFFF, paramInt2, paramIntent);
    List<Fragment> localList = paramFragment.getChildFragmentManager().getFragments();
    if (localList != null) {
      for (Fragment localFragment : localList) {
        if (localFragment != null) {
          handleResult(localFragment, paramInt1, paramInt2, paramIntent);
        }
      }
    }
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    FragmentManager localFragmentManager = getSupportFragmentManager();
    // the upper 16 bits hold the fragment index plus one, zero when no fragment started the request
    if ((requestCode >> 16) == 0) {
      return;
    }
    // Example: requestCode 0x00020005 gives index 1, and the fragment sees request code 5.
    int i = -1 + (requestCode >> 16);
    // An index outside the fragment list logs a warning and delivers nothing.
    if ((localFragmentManager.getFragments() == null) || (i < 0) || (i >= localFragmentManager.getFragments().size()))
    {
      Log.w("BaseActivity", "Activity result fragment index out of range: 0x" + Integer.toHexString(requestCode));
      return;
    }
    List<Fragment> localList = localFragmentManager.getFragments();
    if (localList != null) {
      // A child fragment's index counts in its parent's manager, so all fragments are offered the
      // result; the one at the index gets it once, below.
      for (Fragment localFragment : localList) {
        if (localFragment != null && localFragment != localList.get(i)) {
          handleResult(localFragment, requestCode, resultCode, data);
        }
      }
    }
    Fragment fragment = (Fragment)localFragmentManager.getFragments().get(i);
    if (fragment == null) {
      Log.w("BaseActivity", "Activity result no fragment exists for index: 0x" + Integer.toHexString(requestCode));
    } else {
      handleResult(fragment, requestCode, resultCode, data);
    }
  }
}
