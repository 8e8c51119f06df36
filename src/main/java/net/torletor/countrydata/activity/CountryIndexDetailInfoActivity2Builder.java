/*
 * Wraps the AndroidAnnotations intent builder for CountryIndexDetailInfoActivity2_ and launches it
 * for a result through whatever created the builder. Each constructor records one host: a support
 * fragment, a platform fragment, or only a context. startForResult tries the support fragment
 * first, then the platform fragment, then the context.
 */
package net.torletor.countrydata.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class CountryIndexDetailInfoActivity2Builder
    extends ActivityIntentBuilder<CountryIndexDetailInfoActivity2Builder> {

  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public CountryIndexDetailInfoActivity2Builder(Context context) {
    super(context, CountryIndexDetailInfoActivity2_.class);
  }

  public CountryIndexDetailInfoActivity2Builder(android.support.v4.app.Fragment fragment) {
    super(fragment.getActivity(), CountryIndexDetailInfoActivity2_.class);
    supportFragment = fragment;
  }

  public CountryIndexDetailInfoActivity2Builder(Fragment fragment) {
    super(fragment.getActivity(), CountryIndexDetailInfoActivity2_.class);
    this.fragment = fragment;
  }

  @Override
  public void startForResult(int requestCode) {
    if (supportFragment != null) {
      supportFragment.startActivityForResult(intent, requestCode);
    } else if (fragment != null) {
      fragment.startActivityForResult(intent, requestCode, lastOptions);
    } else {
      if (context instanceof Activity) {
        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
      } else {
        // A context that is not an Activity has no way to get a result back, so the activity is
        // just started and requestCode is ignored.
        context.startActivity(intent, lastOptions);
      }
    }
  }
}
