/*
 * Listens to the ViewPager on behalf of a CustomPagerSlidingTabStrip. It records the scroll
 * position on the strip, scrolls the tab row to follow the page, and then forwards each event to
 * the strip's delegatePageListener when one is set.
 */
package net.torletor.market.widget;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * OnPageChangeListener监控监听器
 * 
 */
class PageChangeDispatcher implements OnPageChangeListener {
	final CustomPagerSlidingTabStrip owner;
	PageChangeDispatcher(CustomPagerSlidingTabStrip owner){
		this.owner = owner;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// When scrolling stops, the tab row snaps to the current page with zero offset.
			owner.scrollToChild(owner.pager.getCurrentItem(), 0);
		}

		if (owner.delegatePageListener != null) {
			owner.delegatePageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		owner.currentPosition = position;
		owner.currentPositionOffset = positionOffset;

		// The offset is the tab's width times the fraction scrolled: a 200 px tab at offset 0.5
		// gives 100 px. tabsContainer needs a child at every page position.
		owner.scrollToChild(position, (int) (owner.tabsContainer.getChildAt(position).getWidth() * positionOffset));

		owner.invalidate();

		if (owner.delegatePageListener != null) {
			owner.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (owner.delegatePageListener != null) {
			owner.delegatePageListener.onPageSelected(position);
		}
	}
}
