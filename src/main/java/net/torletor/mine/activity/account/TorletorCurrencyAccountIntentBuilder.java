/*
 * Builds the intent that opens TorletorCurrencyAccountActivity_ from a Context, a framework
 * Fragment or a support Fragment. The fragment constructors take fragment.getActivity() as
 * context, so they need an attached fragment. startForResult sends the request through the support
 * fragment if one was given, otherwise the framework fragment, otherwise an Activity context. This
 * order decides which component's result callback is invoked.
 */
package net.torletor.mine.activity.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class TorletorCurrencyAccountIntentBuilder
    extends ActivityIntentBuilder<TorletorCurrencyAccountIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public TorletorCurrencyAccountIntentBuilder(Context context) {
        super(context, TorletorCurrencyAccountActivity_.class);
    }

    public TorletorCurrencyAccountIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), TorletorCurrencyAccountActivity_.class);
        this.fragment = fragment;
    }

    public TorletorCurrencyAccountIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), TorletorCurrencyAccountActivity_.class);
        supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            // This path passes no options bundle, so lastOptions does not apply when the builder
            // was made from a support fragment.
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // Without an Activity there is nowhere to deliver a result, so the request
                    // code is ignored and a plain start is done.
                    context.startActivity(intent, lastOptions);
                }
            }
        }
    }

}
