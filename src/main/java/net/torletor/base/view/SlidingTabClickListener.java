/*
 * Maps a clicked view to its index among the tab strip's children by identity and moves the pager
 * to that page; views not in the strip are ignored.
 */
package net.torletor.base.view;

import android.view.View;

class SlidingTabClickListener implements View.OnClickListener {

    final SlidingTabLayout slidingTabLayout;

    SlidingTabClickListener(SlidingTabLayout slidingTabLayout) {
        this.slidingTabLayout = slidingTabLayout;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < slidingTabLayout.tabStrip.getChildCount(); i++) {
            if (v == slidingTabLayout.tabStrip.getChildAt(i)) {
                slidingTabLayout.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
