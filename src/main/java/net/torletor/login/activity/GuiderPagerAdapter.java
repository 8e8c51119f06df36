/*
 * Serves the activity's guideViews list as pager pages, reading its size and entries on every
 * call.
 */
package net.torletor.login.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The guide's pages: the activity's guideViews, one page each.
 */
class GuiderPagerAdapter extends PagerAdapter {

	private final UIGuiderActivity activity;

	GuiderPagerAdapter(UIGuiderActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.guideViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is the view itself, so identity comparison is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = activity.guideViews.get(position);
		// The stored view is attached on demand and returned as the key that destroyItem later
		// receives.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Detaches the view but keeps it in guideViews, so the same instance can be attached
		// again.
		container.removeView((View) object);
	}
}
