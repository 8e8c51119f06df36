package net.torletor.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per pager page titled by the adapter, with an indicator under the current
 * tab that follows the pager's scrolling. PagerPageChangeListener keeps it in step with the pager.
 * A tap on a tab tells the tab click listener (with the tab selected until then) and turns the
 * pager to that page. With underline colours, tab i's indicator and selected text take colour i.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	LinearLayout tabsContainer;
	ViewPager pager;
	OnPageChangeListener delegatePageListener;
	PageScrollStateListener scrollStateListener;
	int currentPosition;
	float currentPositionOffset;
	int selectedPosition;
	private int lastScrollX;
	private final Paint indicatorPaint = new Paint();
	private int[] underLineColors;
	private OnTabItemClickListener tabClickListener;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(new PagerPageChangeListener(this));
		notifyDataSetChanged();
	}

	/** Rebuilds the tabs from the pager's adapter. */
	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 0, 24, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (tabClickListener != null) {
						tabClickListener.onTabItemClicked(position, PagerSlidingTabStrip.this.pager.getCurrentItem(), v);
					}
					PagerSlidingTabStrip.this.pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
		}
		currentPosition = selectedPosition = pager.getCurrentItem();
		updateTabStyles();
	}

	public void setTabUnderLineColors(int[] colors) {
		underLineColors = colors;
		updateTabStyles();
		invalidate();
	}

	public void setOnTabClickListener(OnTabItemClickListener listener) {
		tabClickListener = listener;
	}

	public void setViewPagerStateListener(PageScrollStateListener listener) {
		scrollStateListener = listener;
	}

	/** Sets the drawables around tab index's title; null removes one. */
	public void setTabDrawables(int index, Drawable left, Drawable top, Drawable right, Drawable bottom) {
		if (index < tabsContainer.getChildCount()) {
			((TextView) tabsContainer.getChildAt(index)).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		}
	}

	private int colorOf(int position) {
		return underLineColors == null || underLineColors.length == 0 ? Color.RED : underLineColors[position % underLineColors.length];
	}

	void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setSelected(i == selectedPosition);
			tab.setTextColor(i == selectedPosition ? colorOf(i) : Color.DKGRAY);
		}
	}

	/**
	 * Scrolls so the tab at position, moved by offset pixels, is in view.
	 */
	void scrollToChild(int position, int offset) {
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		// Between two tabs the indicator slides by the pager's offset.
		View tab = tabsContainer.getChildAt(currentPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		if (currentPositionOffset > 0 && currentPosition < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left += (next.getLeft() - left) * currentPositionOffset;
			right += (next.getRight() - right) * currentPositionOffset;
		}
		indicatorPaint.setColor(colorOf(currentPosition));
		canvas.drawRect(left, getHeight() - 6, right, getHeight(), indicatorPaint);
	}
}
