/*
 * Builds an Intent for TelecastDetailActivity_ and launches it from a Context, a framework
 * Fragment or a support Fragment. It keeps whichever fragment it was made from, so that
 * startForResult can report back to that fragment.
 */
package net.torletor.news.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class TelecastDetailIntentBuilder extends ActivityIntentBuilder<TelecastDetailIntentBuilder> {

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public TelecastDetailIntentBuilder(Context context) {
		super(context, TelecastDetailActivity_.class);
	}

	/**
	 * Uses fragment.getActivity() as the context, so the fragment must be attached to an activity
	 * at this point.
	 */
	public TelecastDetailIntentBuilder(Fragment fragment) {
		super(fragment.getActivity(), TelecastDetailActivity_.class);
		this.fragment = fragment;
	}

	public TelecastDetailIntentBuilder(android.support.v4.app.Fragment supportFragment) {
		super(supportFragment.getActivity(), TelecastDetailActivity_.class);
		this.supportFragment = supportFragment;
	}

	/**
	 * Tries the support fragment, then the framework fragment, then an Activity context. Any other
	 * Context gets a plain startActivity, which drops the request code, so no result comes back.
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
