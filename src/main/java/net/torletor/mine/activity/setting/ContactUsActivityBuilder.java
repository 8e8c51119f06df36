/*
 * Creates the launch Intent for ContactUsActivity_ through the androidannotations
 * ActivityIntentBuilder and starts it from the launcher chosen in startForResult.
 */
package net.torletor.mine.activity.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ContactUsActivityBuilder extends ActivityIntentBuilder<ContactUsActivityBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ContactUsActivityBuilder(Context context) {
        super(context, ContactUsActivity_.class);
    }

    /**
     * Prefers a support fragment, then a platform fragment, then an Activity context, each of
     * which returns requestCode; a plain Context just starts the activity with no result.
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
