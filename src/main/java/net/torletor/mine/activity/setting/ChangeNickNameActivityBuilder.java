/*
 * Creates the launch Intent for ChangeNickNameActivity_ and starts it from a Context, a support
 * fragment or a platform fragment, whichever the constructor received.
 */
package net.torletor.mine.activity.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ChangeNickNameActivityBuilder extends ActivityIntentBuilder<ChangeNickNameActivityBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ChangeNickNameActivityBuilder(Context context) {
        super(context, ChangeNickNameActivity_.class);
    }

    /**
     * Takes its Context from the fragment's activity, so the fragment must already be attached;
     * the fragment itself is kept so the result returns to it.
     */
    public ChangeNickNameActivityBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), ChangeNickNameActivity_.class);
        supportFragment = fragment;
    }

    public ChangeNickNameActivityBuilder(Fragment fragment) {
        super(fragment.getActivity(), ChangeNickNameActivity_.class);
        this.fragment = fragment;
    }

    /**
     * A stored fragment is checked before the Context so that its own onActivityResult receives
     * the reply. The support path passes no lastOptions, and a non-Activity Context gets no result
     * at all.
     */
    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
    }

}
