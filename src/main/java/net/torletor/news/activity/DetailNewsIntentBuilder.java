/*
 * Builds an Intent for DetailNewsActivity_ and starts it from a Context, a framework Fragment or a
 * support Fragment. It keeps the originating fragment so that a result is delivered to that
 * fragment rather than to its activity.
 */
package net.torletor.news.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class DetailNewsIntentBuilder extends ActivityIntentBuilder<DetailNewsIntentBuilder> {

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public DetailNewsIntentBuilder(Context context) {
		super(context, DetailNewsActivity_.class);
	}

	public DetailNewsIntentBuilder(Fragment fragment) {
		super(fragment.getActivity(), DetailNewsActivity_.class);
		this.fragment = fragment;
	}

	/**
	 * The support fragment must already have a host activity, because getActivity() supplies the
	 * builder's context.
	 */
	public DetailNewsIntentBuilder(android.support.v4.app.Fragment supportFragment) {
		super(supportFragment.getActivity(), DetailNewsActivity_.class);
		this.supportFragment = supportFragment;
	}

	/**
	 * Precedence is support fragment, framework fragment, then Activity context. A non-Activity
	 * context can only start the activity, without a request code, so onActivityResult is never
	 * reached.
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
