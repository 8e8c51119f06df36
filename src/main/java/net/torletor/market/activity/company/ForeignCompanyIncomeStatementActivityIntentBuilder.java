/*
 * Creates the launch Intent for ForeignCompanyIncomeStatementActivity_, which the activity's
 * static intent() methods return. It delivers the Intent through the host it was built from, so
 * any result goes back to that host.
 */
package net.torletor.market.activity.company;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ForeignCompanyIncomeStatementActivityIntentBuilder extends ActivityIntentBuilder<ForeignCompanyIncomeStatementActivityIntentBuilder> {

    private Fragment fragment;
    /**
     * Set only by the support Fragment constructor. Together with fragment, at most one of the two
     * is non-null.
     */
    private android.support.v4.app.Fragment supportFragment;

    public ForeignCompanyIncomeStatementActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), ForeignCompanyIncomeStatementActivity_.class);
        this.fragment = fragment;
    }

    public ForeignCompanyIncomeStatementActivityIntentBuilder(Context context) {
        super(context, ForeignCompanyIncomeStatementActivity_.class);
    }

    public ForeignCompanyIncomeStatementActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), ForeignCompanyIncomeStatementActivity_.class);
        this.supportFragment = supportFragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // The checks run in this order: support fragment, then platform fragment with options,
        // then an Activity context through ActivityCompat. A non-Activity context comes last and
        // starts the activity without requestCode.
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
