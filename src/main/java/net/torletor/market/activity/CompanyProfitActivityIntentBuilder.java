/*
 * Starts CompanyProfitActivity_ from a support fragment, a platform fragment or a context, using
 * the intent and options kept by ActivityIntentBuilder. The fragment passed in decides who
 * receives the activity result.
 */
package net.torletor.market.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class CompanyProfitActivityIntentBuilder extends ActivityIntentBuilder<CompanyProfitActivityIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    /**
     * The context constructor sets neither fragment field, so startForResult falls back to the
     * context.
     */
    private Fragment fragment;

    public CompanyProfitActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(),CompanyProfitActivity_.class);
        this.fragment=fragment;
    }

    public CompanyProfitActivityIntentBuilder(Context context) {
        super(context, CompanyProfitActivity_.class);
    }

    public CompanyProfitActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), CompanyProfitActivity_.class);
        this.supportFragment = supportFragment;
    }

    /**
     * Dispatches in a fixed order: support fragment, then platform fragment, then Activity through
     * ActivityCompat. Only the support-fragment call is made without lastOptions. A plain Context
     * starts the activity without a request code.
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
