/*
 * Builds and launches the intent for PostDetailInfoActivity_, routing startForResult through the
 * host that made the builder. The constructors store a support fragment, a platform fragment, or
 * nothing beyond the context. The first non-null host wins, so results return to that fragment or
 * activity.
 */
package net.torletor.countrydata.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class PostDetailInfoActivityBuilder
    extends ActivityIntentBuilder<PostDetailInfoActivityBuilder> {

  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public PostDetailInfoActivityBuilder(Context context) {
    super(context, PostDetailInfoActivity_.class);
  }

  public PostDetailInfoActivityBuilder(android.support.v4.app.Fragment fragment) {
    super(fragment.getActivity(), PostDetailInfoActivity_.class);
    supportFragment = fragment;
  }

  public PostDetailInfoActivityBuilder(Fragment fragment) {
    super(fragment.getActivity(), PostDetailInfoActivity_.class);
    this.fragment = fragment;
  }

  @Override
  public void startForResult(int requestCode) {
    if (supportFragment != null) {
      supportFragment.startActivityForResult(intent, requestCode);
    } else if (fragment != null) {
      fragment.startActivityForResult(intent, requestCode, lastOptions);
    } else {
      // An Activity context can take a result, so ActivityCompat starts it with the request code
      // and options.
      if (context instanceof Activity) {
        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent, lastOptions);
      }
    }
  }
}
