/*
 * Builds the Intent that opens RegisterFetchCodeActivity_ and launches it for a result. The launch
 * goes through a support fragment, a platform fragment or the context, depending on which
 * constructor made the builder. Only one fragment field is ever set, and neither is set for the
 * Context constructor.
 */
package net.torletor.login.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class RegisterFetchCodeIntentBuilder
    extends ActivityIntentBuilder<RegisterFetchCodeIntentBuilder> {

  private android.support.v4.app.Fragment supportFragment;
  private Fragment fragment;

  public RegisterFetchCodeIntentBuilder(Context context) {
    super(context, RegisterFetchCodeActivity_.class);
  }

  /**
   * The context becomes the fragment's host activity, and the fragment is kept so the result is
   * delivered to it.
   */
  public RegisterFetchCodeIntentBuilder(Fragment fragment) {
    super(fragment.getActivity(), net.torletor.login.activity.RegisterFetchCodeActivity_.class);
    this.fragment = fragment;
  }

  public RegisterFetchCodeIntentBuilder(android.support.v4.app.Fragment fragment) {
    super(fragment.getActivity(), net.torletor.login.activity.RegisterFetchCodeActivity_.class);
    supportFragment = fragment;
  }

  @Override
  public void startForResult(int requestCode) {
    // Order: support fragment (no options passed), platform fragment, Activity context. A plain
    // Context uses startActivity, so requestCode is ignored and no result comes back.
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
