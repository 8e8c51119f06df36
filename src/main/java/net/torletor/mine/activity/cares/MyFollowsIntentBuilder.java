/*
 * Builds the Intent for MyFollowsActvitity_ and starts it from a support fragment, a platform
 * fragment or a Context. The constructor used decides which field is set, and startForResult
 * checks the fields in that order to choose who receives the result.
 */
package net.torletor.mine.activity.cares;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class MyFollowsIntentBuilder
        extends ActivityIntentBuilder<MyFollowsIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    /**
     * The fragment's activity is taken as context, so the fragment must be attached before
     * building.
     */
    public MyFollowsIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), MyFollowsActvitity_.class);
        supportFragment = fragment;
    }

    public MyFollowsIntentBuilder(Context context) {
        super(context, MyFollowsActvitity_.class);
    }

    public MyFollowsIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), MyFollowsActvitity_.class);
        this.fragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // An Activity context can take a result directly. Any other Context starts the
                // activity without one, and requestCode has no effect.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
        }
    }
}
