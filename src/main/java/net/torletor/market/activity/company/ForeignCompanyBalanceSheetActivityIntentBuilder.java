/*
 * Builds an Intent for ForeignCompanyBalanceSheetActivity_ and starts it from whichever host
 * created the builder: a support Fragment, a platform Fragment or a plain Context. The constructor
 * used records at most one fragment, and startForResult checks them in a fixed order to pick the
 * caller that will receive the result.
 */
package net.torletor.market.activity.company;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ForeignCompanyBalanceSheetActivityIntentBuilder extends ActivityIntentBuilder<ForeignCompanyBalanceSheetActivityIntentBuilder> {

    /**
     * Set only by the platform Fragment constructor and null otherwise.
     */
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ForeignCompanyBalanceSheetActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), ForeignCompanyBalanceSheetActivity_.class);
        this.fragment = fragment;
    }

    public ForeignCompanyBalanceSheetActivityIntentBuilder(Context context) {
        super(context, ForeignCompanyBalanceSheetActivity_.class);
    }

    public ForeignCompanyBalanceSheetActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), ForeignCompanyBalanceSheetActivity_.class);
        this.supportFragment = supportFragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // The support fragment is checked first. This call takes no options bundle, so lastOptions
        // is not passed on this path.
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
