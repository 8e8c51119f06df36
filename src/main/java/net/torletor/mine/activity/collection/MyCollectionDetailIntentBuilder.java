/*
 * Builds the Intent that opens MyCollectionDetailActivity_ from a Context, a framework Fragment or
 * a support Fragment, remembering the fragment so startForResult can route the result back to it.
 */
package net.torletor.mine.activity.collection;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class MyCollectionDetailIntentBuilder
    extends ActivityIntentBuilder<MyCollectionDetailIntentBuilder>
{

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public MyCollectionDetailIntentBuilder(Fragment fragment) {
        // The fragment's activity becomes the Context for the Intent, and the fragment is kept to
        // launch from.
        super(fragment.getActivity(), MyCollectionDetailActivity_.class);
        this.fragment = fragment;
    }

    public MyCollectionDetailIntentBuilder(Context context) {
        super(context, MyCollectionDetailActivity_.class);
    }

    public MyCollectionDetailIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), MyCollectionDetailActivity_.class);
        this.supportFragment = supportFragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // Support fragment first, then framework fragment, then an Activity context via
        // ActivityCompat; a plain Context uses startActivity, so no result returns. Only the
        // support-fragment path drops lastOptions.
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
                    context.startActivity(intent, lastOptions);
                }
            }
        }
    }


}
