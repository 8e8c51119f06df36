/*
 * Builds the intent that opens UpdatePersonInfoActivity_ and launches it for a result from the
 * host that created the builder. The constructor used decides the host: a support fragment, a
 * platform fragment, or a plain context. The fragment constructors also pass the fragment's
 * activity to the base class as the context.
 */
package net.torletor.mine.activity.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class UpdatePersonInfoActivityIntentBuilder extends ActivityIntentBuilder<UpdatePersonInfoActivityIntentBuilder> {

	private android.support.v4.app.Fragment supportFragment;

	private Fragment fragment;

	public UpdatePersonInfoActivityIntentBuilder(Context context) {
		super(context, UpdatePersonInfoActivity_.class);
	}

	public UpdatePersonInfoActivityIntentBuilder(Fragment fragment) {
		super(fragment.getActivity(), UpdatePersonInfoActivity_.class);
		this.fragment = fragment;
	}

	public UpdatePersonInfoActivityIntentBuilder(
			android.support.v4.app.Fragment fragment) {
		super(fragment.getActivity(), UpdatePersonInfoActivity_.class);
		supportFragment = fragment;
	}

	/**
	 * Tries the support fragment first, then the platform fragment, then an Activity context. A
	 * context that is not an Activity can only start the activity without a result, so requestCode
	 * is dropped in that case.
	 */
	@Override
	public void startForResult(int requestCode) {
		if (supportFragment != null) {
			supportFragment.startActivityForResult(intent, requestCode);
		} else {
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode,
						lastOptions);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(
							((Activity) context), intent, requestCode,
							lastOptions);
				} else {
					context.startActivity(intent, lastOptions);
				}
			}
		}
	}

}
