/*
 * Builds the launch intent for CountryCurrencyDetailInfoActivity_ on top of the AndroidAnnotations
 * ActivityIntentBuilder and starts it for a result from whichever host created the builder. The
 * constructor picks the host: a support fragment, a platform fragment, or a plain context.
 * startForResult then routes the start through that host so the result is delivered back to it.
 */
package net.torletor.countrydata.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class CountryCurrencyDetailInfoActivityBuilder
    extends ActivityIntentBuilder<CountryCurrencyDetailInfoActivityBuilder> {

  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public CountryCurrencyDetailInfoActivityBuilder(Context context) {
    super(context, CountryCurrencyDetailInfoActivity_.class);
  }

  public CountryCurrencyDetailInfoActivityBuilder(android.support.v4.app.Fragment fragment) {
    super(fragment.getActivity(), CountryCurrencyDetailInfoActivity_.class);
    supportFragment = fragment;
  }

  public CountryCurrencyDetailInfoActivityBuilder(Fragment fragment) {
    super(fragment.getActivity(), CountryCurrencyDetailInfoActivity_.class);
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
        // A non-Activity context cannot receive a result, so the activity is started plainly and
        // requestCode goes unused on this path.
        context.startActivity(intent, lastOptions);
      }
    }
  }
}
