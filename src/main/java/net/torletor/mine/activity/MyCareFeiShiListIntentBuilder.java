/*
 * Builds the intent that opens MyCareFeiShiListActvitity_ and starts it from a support fragment, a
 * platform fragment or a plain context. The constructor that was used decides, in startForResult,
 * which host receives the result.
 */
package net.torletor.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class MyCareFeiShiListIntentBuilder
    extends ActivityIntentBuilder<MyCareFeiShiListIntentBuilder> {

    private android.app.Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * The fragment must already be attached, because its activity becomes the builder's context.
     */
    public MyCareFeiShiListIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), MyCareFeiShiListActvitity_.class);
        this.fragment = fragment;
    }

    public MyCareFeiShiListIntentBuilder(Context context) {
        super(context, MyCareFeiShiListActvitity_.class);
    }

    public MyCareFeiShiListIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), MyCareFeiShiListActvitity_.class);
        this.supportFragment = supportFragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // The support fragment wins, then the platform fragment, then an Activity context. The
        // support fragment call passes no lastOptions.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive results, so it only starts
                    // the screen and requestCode goes unused.
                    context.startActivity(intent, lastOptions);
                }
            }
        }
    }
}
