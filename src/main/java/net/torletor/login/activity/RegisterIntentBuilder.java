/*
 * Builds the Intent that opens RegisterActivity_ and launches it for a result. The launch goes
 * through the fragment or context given to the constructor. Each fragment constructor sets only
 * its own field, and the Context constructor leaves both fields null.
 */
package net.torletor.login.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class RegisterIntentBuilder
    extends ActivityIntentBuilder<RegisterIntentBuilder> {

  private android.support.v4.app.Fragment supportFragment;
  private Fragment fragment;

  public RegisterIntentBuilder(Context context) {
    super(context, RegisterActivity_.class);
  }

  public RegisterIntentBuilder(Fragment fragment) {
    super(fragment.getActivity(), net.torletor.login.activity.RegisterActivity_.class);
    this.fragment = fragment;
  }

  /**
   * Uses the support fragment's activity as the context and keeps the fragment so it receives the
   * result.
   */
  public RegisterIntentBuilder(android.support.v4.app.Fragment fragment) {
    super(fragment.getActivity(), net.torletor.login.activity.RegisterActivity_.class);
    supportFragment = fragment;
  }

  @Override
  public void startForResult(int requestCode) {
    // The support fragment wins, then the platform fragment, then an Activity context. Any other
    // Context gets a plain startActivity with no result.
    if (supportFragment!= null) {
      supportFragment.startActivityForResult(intent, requestCode);
    } else {
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent, lastOptions);
        }
      }
    }
  }

}
