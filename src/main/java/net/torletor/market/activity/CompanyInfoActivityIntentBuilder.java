/*
 * Launches CompanyInfoActivity_ through ActivityIntentBuilder, whose intent, context and
 * lastOptions fields it uses. The constructor chosen decides which component starts the activity
 * when startForResult runs.
 */
package net.torletor.market.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class CompanyInfoActivityIntentBuilder extends ActivityIntentBuilder<CompanyInfoActivityIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    /**
     * Only one of these fields is set, by the matching constructor. The Context constructor leaves
     * both null.
     */
    private Fragment fragment;

    /**
     * getActivity() is null for a fragment that is not attached, so the inherited context is null
     * in that case.
     */
    public CompanyInfoActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(),CompanyInfoActivity_.class);
        this.fragment=fragment;
    }

    public CompanyInfoActivityIntentBuilder(Context context) {
        super(context, CompanyInfoActivity_.class);
    }

    public CompanyInfoActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), CompanyInfoActivity_.class);
        this.supportFragment = supportFragment;
    }

    /**
     * The support fragment wins over the platform fragment, which wins over the context. For a
     * non-Activity context the result route is lost, and startActivity ignores requestCode.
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
