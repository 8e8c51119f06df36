/*
 * A horizontally scrolling row of tabs, one per ViewPager page, held in a SlidingTabStrip child.
 * setViewPager rebuilds the tabs from the adapter's page titles and installs a
 * SlidingTabPageListener on the pager, while one SlidingTabClickListener handles taps on every
 * tab. scrollToTab moves the row so a tab sits titleOffset from the left edge. Settings read while
 * tabs are built (distributeEvenly, the tab layout ids and content descriptions) take effect only
 * on the next setViewPager.
 */
package net.torletor.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {
    ViewPager viewPager;
    ViewPager.OnPageChangeListener pageChangeListener;
    final SlidingTabStrip tabStrip;
    private int titleOffset;
    private boolean distributeEvenly;
    private int tabTextViewId;
    private int tabViewLayoutId;
    private SparseArray<String> contentDescriptions = new SparseArray<String>();

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport stretches the strip to at least this view's width when the tabs are
        // narrower.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // 22 dp converted to pixels; scrollToTab leaves this gap before every tab except the
        // first.
        titleOffset = (int) (22 * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first, so passing null leaves an empty strip.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            // ViewPager.setOnPageChangeListener holds a single listener, so this replaces any
            // listener already set on the pager.
            viewPager.setOnPageChangeListener(new SlidingTabPageListener(this));
            populateTabs();
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    private void populateTabs() {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        TextView tabTextView;
        View tabView;
        SlidingTabClickListener listener = new SlidingTabClickListener(this);

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // A non-zero tabViewLayoutId makes each tab inflate that layout; otherwise the default
            // TextView built below is used.
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext())
                        .inflate(tabViewLayoutId, tabStrip, false);
                tabTextView = (TextView) tabView.findViewById(tabTextViewId);
            } else {
                tabView = null;
                tabTextView = null;
            }
            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }
            // A custom layout must supply a TextView at tabTextViewId or as its root, because
            // tabTextView is used without a null check right after this.
            if (tabTextView == null && TextView.class.isInstance(tabView)) {
                tabTextView = (TextView) tabView;
            }
            tabTextView.setMaxLines(1);
            if (distributeEvenly) {
                // Width 0 with weight 1 splits the strip width equally; the cast needs
                // LinearLayout.LayoutParams, which the default tab view sets.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView
                        .getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            CharSequence titleTxt = pagerAdapter.getPageTitle(i);
            tabTextView.setText(titleTxt);
            tabView.setOnClickListener(listener);
            String desc = contentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }
            tabStrip.addView(tabView);
            // Only the pager's current page is marked selected while tabs are built.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    /**
     * positionOffset is a pixel shift added to the tab's left edge. Example: tab left 300, offset
     * 0, titleOffset 66 gives scrollTo(234); the first tab with offset 0 scrolls to its own left
     * edge. Indexes outside the tabs are ignored.
     */
    final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabCount = tabStrip.getChildCount();
        if (tabCount == 0 || tabIndex < 0 || tabIndex >= tabCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * Protected, so a subclass can supply its own default tab: centered, one line, bold 12 sp, all
     * caps, with the theme's selectableItemBackground and 15 dp padding on every side.
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue,
                true);
        textView.setBackgroundResource(outValue.resourceId);
        textView.setAllCaps(true);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scrolls to the pager's current page when the view is attached to a window.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * These setters pass straight through to the tab strip, which does the indicator coloring.
     */
    public void setCustomTabColorizer(IndicatorColorizer tabColorizer) {
        tabStrip.setCustomColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }
}
