/*
 * Creates the launch Intent for ChangeSexActivity_ and starts it from whichever of a Context,
 * support fragment or platform fragment was passed in.
 */
package net.torletor.mine.activity.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ChangeSexActivityBuilder extends ActivityIntentBuilder<ChangeSexActivityBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ChangeSexActivityBuilder(Context context) {
        super(context, ChangeSexActivity_.class);
    }

    /**
     * Reads the Context from fragment.getActivity(), so the fragment must be attached when this
     * runs; keeping the fragment lets the result come back to it.
     */
    public ChangeSexActivityBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), ChangeSexActivity_.class);
        supportFragment = fragment;
    }

    public ChangeSexActivityBuilder(Fragment fragment) {
        super(fragment.getActivity(), ChangeSexActivity_.class);
        this.fragment = fragment;
    }

    /**
     * Checks the support fragment, then the platform fragment, then an Activity context; only the
     * last branch, a plain Context, starts the screen without any result coming back.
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
