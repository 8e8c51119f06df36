/*
 * Prepares the intent for CountryDataDetailActivity_ and starts it for a result through the host
 * the builder was made from. The constructor used decides the host: a support fragment, a platform
 * fragment, or a context. startForResult checks them in that order, so the fragment that asked for
 * the result is the one that receives it.
 */
package net.torletor.countrydata.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class CountryDataDetailActivityBuilder
    extends ActivityIntentBuilder<CountryDataDetailActivityBuilder> {

  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public CountryDataDetailActivityBuilder(Context context) {
    super(context, CountryDataDetailActivity_.class);
  }

  public CountryDataDetailActivityBuilder(android.support.v4.app.Fragment fragment) {
    super(fragment.getActivity(), CountryDataDetailActivity_.class);
    supportFragment = fragment;
  }

  public CountryDataDetailActivityBuilder(Fragment fragment) {
    super(fragment.getActivity(), CountryDataDetailActivity_.class);
    this.fragment = fragment;
  }

  @Override
  public void startForResult(int requestCode) {
    if (supportFragment != null) {
      // This support-fragment call does not pass lastOptions, so any options set on the builder
      // are not applied here.
      supportFragment.startActivityForResult(intent, requestCode);
    } else if (fragment != null) {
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
