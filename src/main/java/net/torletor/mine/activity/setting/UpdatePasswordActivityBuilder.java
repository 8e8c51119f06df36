/*
 * Creates the launch Intent for UpdatePasswordActivity_ and starts it from a Context, a support
 * fragment or a platform fragment, whichever the constructor stored.
 */
package net.torletor.mine.activity.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class UpdatePasswordActivityBuilder extends ActivityIntentBuilder<UpdatePasswordActivityBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public UpdatePasswordActivityBuilder(Context context) {
        super(context, UpdatePasswordActivity_.class);
    }

    /**
     * The Context comes from fragment.getActivity(), so the fragment must be attached; it is also
     * kept so startForResult can launch through it.
     */
    public UpdatePasswordActivityBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), UpdatePasswordActivity_.class);
        supportFragment = fragment;
    }

    public UpdatePasswordActivityBuilder(Fragment fragment) {
        super(fragment.getActivity(), UpdatePasswordActivity_.class);
        this.fragment = fragment;
    }

    /**
     * Order is support fragment, platform fragment, Activity context, plain Context; only the
     * plain Context branch starts the screen without a request code, so no result returns.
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
