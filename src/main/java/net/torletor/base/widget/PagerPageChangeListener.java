/*
 * Relays pager events into the tab strip's position fields, scrolling and tab styles, then passes
 * each event on to the strip's delegate listener.
 */
package net.torletor.base.widget;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class PagerPageChangeListener implements OnPageChangeListener {
	final PagerSlidingTabStrip strip;

	PagerPageChangeListener(PagerSlidingTabStrip tabStrip) {
		strip = tabStrip;
	}

	public void onPageScrollStateChanged(int state) {
		// State 0 is SCROLL_STATE_IDLE; once the pager settles, the strip snaps to the current tab
		// with no offset.
		if (state == 0) {
			strip.scrollToChild(strip.pager.getCurrentItem(), 0);
		}
		if (strip.delegatePageListener != null)
			strip.delegatePageListener.onPageScrollStateChanged(state);
		if (strip.scrollStateListener != null)
			strip.scrollStateListener.onPageScrollStateChanged(state);
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		strip.currentPosition = position;
		strip.currentPositionOffset = positionOffset;
		// The strip scrolls by the swipe fraction times the current tab's width: an offset of 0.5
		// over a 200-pixel tab scrolls it 100 pixels.
		strip.scrollToChild(position, (int) (positionOffset * strip.tabsContainer.getChildAt(position)
				.getWidth()));
		strip.invalidate();
		if (strip.delegatePageListener != null)
			strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	public void onPageSelected(int position) {
		strip.selectedPosition = position;
		// Tab styles are refreshed for the newly selected page before the delegate is told.
		strip.updateTabStyles();
		if (strip.delegatePageListener != null)
			strip.delegatePageListener.onPageSelected(position);
	}
}
