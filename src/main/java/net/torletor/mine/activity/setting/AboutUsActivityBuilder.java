/*
 * Creates the launch Intent for AboutUsActivity_ through the androidannotations
 * ActivityIntentBuilder and starts it, picking the launcher in startForResult.
 */
package net.torletor.mine.activity.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class AboutUsActivityBuilder extends ActivityIntentBuilder<AboutUsActivityBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public AboutUsActivityBuilder(Context context) {
        super(context, AboutUsActivity_.class);
    }

    /**
     * Tries a support fragment, then a platform fragment, then an Activity context; only those
     * three deliver requestCode back. Any other Context starts the activity with no result
     * returned.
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
