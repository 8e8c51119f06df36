/*
 * Builds an Intent for TelecasterActivity_ and starts it from a Context, a framework Fragment or a
 * support Fragment. It records the originating fragment so that results can be routed back to it.
 */
package net.torletor.news.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class TelecasterIntentBuilder extends ActivityIntentBuilder<TelecasterIntentBuilder> {

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public TelecasterIntentBuilder(Context context) {
		super(context, TelecasterActivity_.class);
	}

	public TelecasterIntentBuilder(Fragment fragment) {
		super(fragment.getActivity(), TelecasterActivity_.class);
		this.fragment = fragment;
	}

	/**
	 * Relies on supportFragment.getActivity() for the context, so the fragment must be attached.
	 */
	public TelecasterIntentBuilder(android.support.v4.app.Fragment supportFragment) {
		super(supportFragment.getActivity(), TelecasterActivity_.class);
		this.supportFragment = supportFragment;
	}

	/**
	 * Support fragment wins over framework fragment, which wins over an Activity context. Any
	 * other Context uses startActivity without the request code, so no result is returned.
	 */
	@Override
	public void startForResult(int requestCode) {
		if (supportFragment != null) {
			supportFragment.startActivityForResult(intent, requestCode);
		} else {
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode, lastOptions);
			} else {
				if (context instanceof Activity) {
					Activity contextActivity = ((Activity) context);
					ActivityCompat.startActivityForResult(contextActivity, intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent, lastOptions);
				}
			}
		}
	}

}
