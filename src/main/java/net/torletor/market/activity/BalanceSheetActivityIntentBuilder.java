/*
 * Launches BalanceSheetActivity_ through the AndroidAnnotations ActivityIntentBuilder, which holds
 * the intent, context and last start options. The constructor that is used records where the
 * launch comes from, and startForResult picks the start call that matches it.
 */
package net.torletor.market.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class BalanceSheetActivityIntentBuilder extends ActivityIntentBuilder<BalanceSheetActivityIntentBuilder> {
    /**
     * At most one of these two fields is set, by whichever constructor ran. The Context
     * constructor leaves both null.
     */
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public BalanceSheetActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(),BalanceSheetActivity_.class);
        this.fragment=fragment;
    }

    public BalanceSheetActivityIntentBuilder(Context context) {
        super(context, BalanceSheetActivity_.class);
    }

    public BalanceSheetActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), BalanceSheetActivity_.class);
        this.supportFragment = supportFragment;
    }

    /**
     * Checks the support fragment first, then the platform fragment, then an Activity context, so
     * a fragment that launched the screen gets the result itself. A non-Activity context cannot
     * take results, so the last branch drops requestCode.
     */
    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment != null) {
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
