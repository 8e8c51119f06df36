/*
 * PagerAdapter that shows a caller-supplied list of views, one view per page. instantiateItem adds
 * the view at the given index to the ViewPager and returns it as the key, and isViewFromObject
 * matches keys by identity.
 */
package net.torletor.friendcircle.adapater;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ExpressionPagerAdapter extends PagerAdapter {
	private List<View> views;
	
	public ExpressionPagerAdapter(List<View> views) {
		this.views = views;
	}
	
	@Override
	public void destroyItem(View container, int key, Object value) {
		((ViewPager) container).removeView(views.get(key));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int key) {
		((ViewPager) container).addView(views.get(key));
		return views.get(key);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
