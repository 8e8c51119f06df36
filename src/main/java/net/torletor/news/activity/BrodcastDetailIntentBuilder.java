/*
 * Builds an Intent for BrodcastDetailActivity_ and launches it from a Context, a framework
 * Fragment or a support Fragment. It remembers which fragment created it so that a result goes
 * back to that fragment.
 */
package net.torletor.news.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class BrodcastDetailIntentBuilder extends ActivityIntentBuilder<BrodcastDetailIntentBuilder> {

	/**
	 * Each constructor sets at most one of these two fields, so at most one is non-null.
	 */
	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public BrodcastDetailIntentBuilder(Context context) {
		super(context, BrodcastDetailActivity_.class);
	}

	/**
	 * Takes its context from the fragment's host activity, so the fragment must be attached when
	 * the builder is made.
	 */
	public BrodcastDetailIntentBuilder(Fragment fragment) {
		super(fragment.getActivity(), BrodcastDetailActivity_.class);
		this.fragment = fragment;
	}

	public BrodcastDetailIntentBuilder(android.support.v4.app.Fragment supportFragment) {
		super(supportFragment.getActivity(), BrodcastDetailActivity_.class);
		this.supportFragment = supportFragment;
	}

	/**
	 * Checks the support fragment first, then the framework fragment, then an Activity context. A
	 * plain Context falls back to startActivity with no request code, so no result returns.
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
