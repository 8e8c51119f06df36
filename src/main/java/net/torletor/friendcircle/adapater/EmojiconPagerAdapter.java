/*
 * PagerAdapter over a list of page views that are built in advance. ViewPager adds the view at a
 * position when it needs that page and removes the same view when it drops it. Each view is also
 * its own page key.
 */
package net.torletor.friendcircle.adapater;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class EmojiconPagerAdapter extends PagerAdapter {
	/**
	 * The no-argument constructor leaves this list empty, so getCount returns 0 and the pager
	 * shows no pages.
	 */
	private List<View> views = new ArrayList<View>();

	public EmojiconPagerAdapter() {
	}

	public EmojiconPagerAdapter(List<View> views) {
		this.views = views;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This identity check works because instantiateItem returns the page view itself as the
		// key.
		return view == object;
	}
}
