/*
 * Builds the Intent that opens MyCollectionActivity_ from a Context, a framework Fragment or a
 * support Fragment, and startForResult launches it through whichever source was given so the
 * result returns there.
 */
package net.torletor.mine.activity.collection;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class MyCollectionActivityIntentBuilder extends ActivityIntentBuilder<MyCollectionActivityIntentBuilder> {
	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public MyCollectionActivityIntentBuilder(Context context) {
		super(context, MyCollectionActivity_.class);
	}

	public MyCollectionActivityIntentBuilder(Fragment fragment) {
		super(fragment.getActivity(), MyCollectionActivity_.class);
		this.fragment = fragment;
	}

	public MyCollectionActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
		super(supportFragment.getActivity(), MyCollectionActivity_.class);
		this.supportFragment = supportFragment;
	}

	@Override
	public void startForResult(int requestCode) {
		// Support fragment first, then framework fragment, then an Activity context; a plain
		// Context falls back to startActivity, so no result comes back. The support-fragment path
		// passes no lastOptions.
		if (supportFragment != null) {
			supportFragment.startActivityForResult(intent, requestCode);
		} else {
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode, lastOptions);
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
