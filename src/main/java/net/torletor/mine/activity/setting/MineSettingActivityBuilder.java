/*
 * Creates the launch Intent for MineSettingActivity_ and starts it from a Context, a support
 * fragment or a platform fragment, depending on the constructor used.
 */
package net.torletor.mine.activity.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class MineSettingActivityBuilder extends ActivityIntentBuilder<MineSettingActivityBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MineSettingActivityBuilder(Context context) {
        super(context, MineSettingActivity_.class);
    }

    /**
     * Uses the fragment's activity as Context, which requires an attached fragment, and stores the
     * fragment so the launched screen answers to it.
     */
    public MineSettingActivityBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), MineSettingActivity_.class);
        supportFragment = fragment;
    }

    public MineSettingActivityBuilder(Fragment fragment) {
        super(fragment.getActivity(), MineSettingActivity_.class);
        this.fragment = fragment;
    }

    /**
     * Fragments take priority over the Context so the reply lands in the fragment's
     * onActivityResult. The support path omits lastOptions; a Context that is not an Activity
     * receives no result.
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
