/*
 * Builds an intent that opens ResetPwdActivity_ and launches it from whatever created the builder:
 * a support fragment, a platform fragment or a plain Context. Each constructor records its caller,
 * and startForResult checks those fields in a fixed order to pick the launch route.
 */
package net.torletor.login.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ResetPwdIntentBuilder extends ActivityIntentBuilder<ResetPwdIntentBuilder> {

    private android.support.v4.app.Fragment supportFragment;

    private Fragment fragment;

    public ResetPwdIntentBuilder(Context context) {
        super(context, ResetPwdActivity_.class);
    }

    public ResetPwdIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), ResetPwdActivity_.class);
        this.fragment = fragment;
    }

    public ResetPwdIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        super(supportFragment.getActivity(), ResetPwdActivity_.class);
        this.supportFragment = supportFragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // The support fragment is checked first, then the platform fragment; each constructor sets
        // at most one of them.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // A Context that is not an Activity cannot receive a result, so the request code
                // is dropped and the activity is only started.
                context.startActivity(intent, lastOptions);
            }
        }
    }

}
