/*
 * Wraps the Intent for ForeignCompanyCashFlowActivity_ and remembers which kind of host asked for
 * it, so a later startForResult can route the launch through that host.
 */
package net.torletor.market.activity.company;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ForeignCompanyCashFlowActivityIntentBuilder extends ActivityIntentBuilder<ForeignCompanyCashFlowActivityIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * The Context given to the base builder is the fragment's host activity, read when the builder
     * is constructed.
     */
    public ForeignCompanyCashFlowActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), ForeignCompanyCashFlowActivity_.class);
        this.fragment = fragment;
    }

    public ForeignCompanyCashFlowActivityIntentBuilder(Context context) {
        super(context, ForeignCompanyCashFlowActivity_.class);
    }

    public ForeignCompanyCashFlowActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), ForeignCompanyCashFlowActivity_.class);
        this.supportFragment = supportFragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // With no fragment, an Activity context can still receive a result. A plain
                // Context, such as an application or service context, cannot, so the last branch
                // starts the activity with the options and requestCode goes unused.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
        }
    }
}
