/*
 * Drives a SlidingTabLayout from ViewPager events: it moves the strip's indicator, scrolls the tab
 * row to follow the pager, marks the selected tab, then passes each event to the layout's
 * pageChangeListener if one is set. The last scroll state is kept so that page selection snaps the
 * indicator only when the pager is idle; while dragging or settling, onPageScrolled already tracks
 * it.
 */
package net.torletor.base.view;

import android.support.v4.view.ViewPager;
import android.view.View;

class SlidingTabPageListener implements ViewPager.OnPageChangeListener {

    /**
     * Starts at 0, which equals ViewPager.SCROLL_STATE_IDLE.
     */
    private int scrollState;

    final SlidingTabLayout slidingTabLayout;

    SlidingTabPageListener(SlidingTabLayout slidingTabLayout) {
        this.slidingTabLayout = slidingTabLayout;

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;

        if (slidingTabLayout.pageChangeListener != null) {
            slidingTabLayout.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        int tabCount = slidingTabLayout.tabStrip.getChildCount();
        // Guards the getChildAt calls here and in the strip's onDraw against positions outside the
        // tabs.
        if ((tabCount == 0) || (position < 0) || (position >= tabCount)) {
            // No tabs in the strip, so there's nothing to do!
            return;
        }

        slidingTabLayout.tabStrip.setScrollPosition(position, positionOffset);

        View selectedTitle = slidingTabLayout.tabStrip.getChildAt(position);
        // The row scrolls past the current tab by the swipe fraction of its width: offset 0.5 on a
        // 200px tab adds 100px.
        int extraOffset = (selectedTitle != null)
                ? (int) (positionOffset * selectedTitle.getWidth())
                : 0;

        slidingTabLayout.scrollToTab(position, extraOffset);

        if (slidingTabLayout.pageChangeListener != null) {
            slidingTabLayout.pageChangeListener.onPageScrolled(position,
                    positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Mid-swipe, onPageScrolled is already moving the indicator, so snapping here would make
        // it jump.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            slidingTabLayout.tabStrip.setScrollPosition(position, 0);
            slidingTabLayout.scrollToTab(position, 0);
        }

        // Exactly one child, the one at position, ends up selected.
        for (int i = 0; i < slidingTabLayout.tabStrip.getChildCount(); i++) {
            slidingTabLayout.tabStrip.getChildAt(i).setSelected(
                    position == i);
        }

        if (slidingTabLayout.pageChangeListener != null) {
            slidingTabLayout.pageChangeListener.onPageSelected(position);
        }
    }

}
