/*
 * Builds the intent that opens MyCombActivity_ and launches it from whichever host it was built
 * with. startForResult sends the result back to that host.
 */
package net.torletor.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class MyCombActivityIntentBuilder
    extends ActivityIntentBuilder<MyCombActivityIntentBuilder> {

    private android.app.Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * fragment.getActivity() supplies the context, so the fragment has to be attached when the
     * builder is made.
     */
    public MyCombActivityIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), MyCombActivity_.class);
        this.fragment = fragment;
    }

    public MyCombActivityIntentBuilder(Context context) {
        super(context, MyCombActivity_.class);
    }

    public MyCombActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), MyCombActivity_.class);
        this.supportFragment = supportFragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // The hosts are checked in a fixed order: support fragment, platform fragment, Activity
        // context. The first call leaves out lastOptions.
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
                    // With a non-Activity context there is no result to deliver, so this is a
                    // plain start.
                    context.startActivity(intent, lastOptions);
                }
            }
        }
    }
}
