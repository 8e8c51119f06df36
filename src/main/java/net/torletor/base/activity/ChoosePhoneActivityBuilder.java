/*
 * Builds the intent that opens ChoosePhoneActivity_ and launches it for a result from whichever
 * host created the builder. startForResult prefers a support Fragment, then a framework Fragment,
 * then an Activity context. A plain Context cannot receive results, so in that case the activity
 * is just started and the request code is dropped.
 */
package net.torletor.base.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ChoosePhoneActivityBuilder
    extends ActivityIntentBuilder<ChoosePhoneActivityBuilder>
{

    private android.support.v4.app.Fragment supportFragment;
    private android.app.Fragment appFragment;

    public ChoosePhoneActivityBuilder(Context context) {
        super(context, ChoosePhoneActivity_.class);
    }

    public ChoosePhoneActivityBuilder(android.support.v4.app.Fragment fragment) {
        // The fragment's activity becomes the context, while the fragment itself is kept so the
        // result is delivered to the fragment rather than the activity.
        super(fragment.getActivity(), ChoosePhoneActivity_.class);
        supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            // This overload of the support fragment call takes no options bundle, so lastOptions
            // is not passed on this path.
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (appFragment!= null) {
                appFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
        }
    }

}
