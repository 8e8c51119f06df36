/*
 * Builder that prepares an intent for the suggestion screen and starts it from whatever created
 * it. Each constructor records a plain context or a platform or support fragment. startForResult
 * then tries the support fragment, then the platform fragment, then an activity context, so the
 * result returns to the object that launched the screen.
 */
package net.torletor.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class AddAdvice2UsIntentBuilder
    extends ActivityIntentBuilder<AddAdvice2UsIntentBuilder>
{

    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;

    public AddAdvice2UsIntentBuilder(Context context) {
        super(context, AddAdvice2UsActivity_.class);
    }

    public AddAdvice2UsIntentBuilder(Fragment fragment) {
        // The fragment's activity serves as the context, so the fragment must be attached when the
        // builder is created.
        super(fragment.getActivity(), AddAdvice2UsActivity_.class);
        this.fragment = fragment;
    }

    public AddAdvice2UsIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), AddAdvice2UsActivity_.class);
        supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // The support fragment is checked first; at most one of the two fragment fields is set by
        // the constructors.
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
                    // A context that is not an activity cannot receive a result, so it starts the
                    // screen normally and requestCode is dropped.
                    context.startActivity(intent, lastOptions);
                }
            }
        }
    }

}
