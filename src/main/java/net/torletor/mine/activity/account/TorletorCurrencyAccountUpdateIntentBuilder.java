/*
 * Builds the intent that opens TorletorCurrencyAccountUpdateActivity_, and is returned by that
 * activity's static intent methods. SelectFriendContact uses it to send the chosen friend and the
 * type as extras. The fragment constructors take the fragment's host activity as context, so they
 * need an attached fragment. startForResult sends the request through the support fragment, then
 * the framework fragment, then an Activity context, so the result returns to the most specific
 * caller that was given.
 */
package net.torletor.mine.activity.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class TorletorCurrencyAccountUpdateIntentBuilder
    extends ActivityIntentBuilder<TorletorCurrencyAccountUpdateIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public TorletorCurrencyAccountUpdateIntentBuilder(Context context) {
        super(context, TorletorCurrencyAccountUpdateActivity_.class);
    }

    public TorletorCurrencyAccountUpdateIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), TorletorCurrencyAccountUpdateActivity_.class);
        this.fragment = fragment;
    }

    public TorletorCurrencyAccountUpdateIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), TorletorCurrencyAccountUpdateActivity_.class);
        supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            // No options bundle is passed on this path, so lastOptions only takes effect through
            // the other branches.
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot get a result back, so the request code is not
                    // used and the activity is started plainly.
                    context.startActivity(intent, lastOptions);
                }
            }
        }
    }

}
