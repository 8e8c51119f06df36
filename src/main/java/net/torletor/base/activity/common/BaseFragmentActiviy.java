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
  private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data)
  {
    // the lower 16 bits hold the fragment's own request code
    fragment.onActivityResult(requestCode & 0xFFFF, resultCode, data);
    List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
    if (fragments != null) {
      for (Fragment child : fragments) {
        if (child != null) {
          handleResult(child, requestCode, resultCode, data);
        }
      }
    }
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // the upper 16 bits hold the fragment index plus one, zero when no fragment started the request
    if ((requestCode >> 16) == 0) {
      return;
    }
    // Example: requestCode 0x00020005 gives index 1, and the fragment sees request code 5.
    int i = -1 + (requestCode >> 16);
    // An index outside the fragment list logs a warning and delivers nothing.
    if ((fragmentManager.getFragments() == null) || (i < 0) || (i >= fragmentManager.getFragments().size()))
    {
      Log.w("BaseActivity", "Activity result fragment index out of range: 0x" + Integer.toHexString(requestCode));
      return;
    }
    List<Fragment> fragments = fragmentManager.getFragments();
    if (fragments != null) {
      // A child fragment's index counts in its parent's manager, so all fragments are offered the
      // result; the one at the index gets it once, below.
      for (Fragment other : fragments) {
        if (other != null && other != fragments.get(i)) {
          handleResult(other, requestCode, resultCode, data);
        }
      }
    }
    Fragment fragment = fragmentManager.getFragments().get(i);
    if (fragment == null) {
      Log.w("BaseActivity", "Activity result no fragment exists for index: 0x" + Integer.toHexString(requestCode));
    } else {
      handleResult(fragment, requestCode, resultCode, data);
    }
  }
}
