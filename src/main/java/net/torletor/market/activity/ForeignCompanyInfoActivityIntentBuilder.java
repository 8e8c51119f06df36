/*
 * Launches ForeignCompanyInfoActivity_ using ActivityIntentBuilder's intent, context and
 * lastOptions. The constructor that is used records a support fragment, a platform fragment or
 * neither, and startForResult routes the launch through that source.
 */
package net.torletor.market.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ForeignCompanyInfoActivityIntentBuilder extends ActivityIntentBuilder<ForeignCompanyInfoActivityIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    /**
     * Left null by the other constructors. startForResult checks supportFragment first, so at most
     * one of the two matters.
     */
    private Fragment fragment;

    public ForeignCompanyInfoActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(),ForeignCompanyInfoActivity_.class);
        this.fragment=fragment;
    }

    public ForeignCompanyInfoActivityIntentBuilder(Context context) {
        super(context, ForeignCompanyInfoActivity_.class);
    }

    public ForeignCompanyInfoActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), ForeignCompanyInfoActivity_.class);
        this.supportFragment = supportFragment;
    }

    /**
     * When it is launched from an Activity, ActivityCompat delivers the result to that Activity.
     * From any other Context the request code cannot be honoured, so it starts without one.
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
