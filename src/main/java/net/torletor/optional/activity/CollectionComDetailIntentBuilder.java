/*
 * Builds the launch Intent for CollectionComDetailActivity_ and starts it for a result from the
 * host it was created with. The constructors record a support fragment, a platform fragment or
 * only a Context. startForResult tries them in a fixed order: support fragment, platform fragment,
 * Activity context, then any other Context.
 */
package net.torletor.optional.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class CollectionComDetailIntentBuilder extends ActivityIntentBuilder<CollectionComDetailIntentBuilder> {

    /**
     * Set only by the support-fragment constructor; when non-null it wins in startForResult, so
     * the result goes to that fragment.
     */
    private android.support.v4.app.Fragment supportFragment;

    private Fragment fragment;

    public CollectionComDetailIntentBuilder(Context context) {
        super(context, CollectionComDetailActivity_.class);
    }

    public CollectionComDetailIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), CollectionComDetailActivity_.class);
        supportFragment = fragment;
    }

    public CollectionComDetailIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), CollectionComDetailActivity_.class);
        this.fragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
            // A Context that is not an Activity cannot get a result back, so the request code is
            // dropped and the activity is simply started.
            context.startActivity(intent, lastOptions);
        }
    }
}
