/*
 * A list with a pull-down header that triggers a refresh and a pull-up footer that triggers
 * loading more. Touch moves resize the header or the footer's bottom margin at a 1.8 damping
 * ratio, and release decides whether to start a refresh or a load and then animates back via the
 * Scroller in computeScroll. The refreshing and loadingMore flags stay set until the caller calls
 * stopRefresh or stopLoadMore. The list listens to its own scroll events and forwards them to a
 * listener stored separately.
 */
package net.torletor.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import net.torletor.R;

public class PageListView extends ListView implements AbsListView.OnScrollListener {

	private OnScrollListener scrollListener;
	private PageListViewListener pageListener;
	private boolean pullRefreshEnabled;
	private boolean pullLoadEnabled;
	private boolean loadingMore;
	/**
	 * Last count reported by onScroll; used to detect that the final row is visible.
	 */
	private int totalItemCount;
	private Context context;
	/**
	 * -1 marks that no previous touch y is known yet.
	 */
	private float lastY;
	private boolean footerAdded;
	private PageListViewHeader header;
	private PageListViewFooter footer;
	private boolean refreshing;
	/**
	 * 0 makes computeScroll animate the header height, any other value the footer margin.
	 */
	private int scrollTarget;
	private Scroller scroller;
	/**
	 * Measured height of the header content; stays 0 until the first layout, so before then any
	 * visible header counts as pulled far enough.
	 */
	int headerHeight;
	RelativeLayout headerContent;

	public PageListView(Context context) {
		super(context);
		this.context = null;
		this.lastY = -1.0F;
		this.pullRefreshEnabled = true;
		this.refreshing = false;
		this.pullLoadEnabled = true;
		this.footerAdded = false;
		initView(context);
	}

	public PageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = null;
		this.lastY = -1.0F;
		this.pullRefreshEnabled = true;
		this.refreshing = false;
		this.pullLoadEnabled = true;
		this.footerAdded = false;
		initView(context);
	}

	public PageListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = null;
		this.lastY = -1.0F;
		this.pullRefreshEnabled = true;
		this.refreshing = false;
		this.pullLoadEnabled = true;
		this.footerAdded = false;
		initView(context);
	}

	/**
	 * 更新下拉头
	 */
	private void updateHeaderHeight(float delta) {
		// Grows or shrinks the header by delta. The state switches to 1 once the header is taller
		// than its content and back to 0 below that. It is left alone while refreshing or when
		// refresh is disabled.
		this.header.setVisiableHeight((int) delta
				+ this.header.getVisiableHeight());
		if ((this.pullRefreshEnabled) && (!this.refreshing)) {
			if (this.header.getVisiableHeight() > this.headerHeight)
				this.header
						.setState(1);
			else
				this.header
						.setState(0);
		}
		// Keeps the list pinned to the top while the header is being dragged.
		setSelection(0);
	}

	private void initView(Context context) {
		this.context = context;
		this.scroller = new Scroller(context, new DecelerateInterpolator());
		// The list registers itself through super because the overridden setOnScrollListener only
		// stores the caller's listener.
		super.setOnScrollListener(this);
		this.header = new PageListViewHeader(context);
		this.headerContent = ((RelativeLayout) this.header
				.findViewById(R.id.xlistview_header_content));
		addHeaderView(this.header);
		this.footer = new PageListViewFooter(context);
		// headerHeight can only be read after layout, so a one-shot layout listener fills it in.
		this.header
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new PageListViewLayoutListener(this));
	}

	/**
	 * 更新下拉底
	 */
	private void updateFooterMargin(float delta) {
		int i = (int) delta + this.footer.getBottomMargin();
		if ((this.pullLoadEnabled) && (!this.loadingMore)) {
			// 50 pixels of bottom margin is the pull distance that moves the footer to state 1.
			if (i > 50)
				this.footer.setState(1);
			else
				this.footer.setState(0);
		}
		this.footer.setBottomMargin(i);
	}

	private void notifyScrollCallback() {
		// Only a scroll listener that also implements PageListViewScrollCallback is told about
		// header drags and animation frames.
		if (!(this.scrollListener instanceof PageListViewScrollCallback))
			return;
		((PageListViewScrollCallback) this.scrollListener)
				.onListViewScrolled(this);
	}

	/**
	 * 顶部的拖拽更新
	 */
	private void resetHeader() {
		int i = this.header.getVisiableHeight();
		// Nothing to do if the header is closed, or if it is refreshing and already no taller than
		// its content. Otherwise it animates to headerHeight while refreshing or to 0 if not. For
		// example, with headerHeight 120 and visible 200 during a refresh, it scrolls from 200 by
		// -80 to 120.
		if ((i != 0) && (!((this.refreshing) && (i <= this.headerHeight)))) {
			int k = 0;
			if ((this.refreshing) && (i > this.headerHeight)) {
				k = this.headerHeight;
			}
			this.scrollTarget = 0;
			this.scroller.startScroll(0, i, 0, k - i, 400);
			invalidate();
		}
	}

	/**
	 * 底部的上拉动
	 */
	private void resetFooter() {
		int i = this.footer.getBottomMargin();
		if (i > 0) {
			this.scrollTarget = 1;
			// Animates the margin from its current value back to 0 over 400 ms.
			this.scroller.startScroll(0, i, 0, -i, 400);
			invalidate();
		}
	}

	final void startLoadMore() {
		this.loadingMore = true;
		this.footer.setState(2);
		// Package-private so the footer's click listener can start a load too.
		if (this.pageListener != null)
			this.pageListener.onLoadMore();
	}

	public void stopRefresh() {
		// Collapses the header only if a refresh is actually in progress.
		if (this.refreshing) {
			this.refreshing = false;
			resetHeader();
		}
	}

	public void stopLoadMore() {
		if (this.loadingMore) {
			this.loadingMore = false;
			// Only the footer state is reset; its margin was already animated back on release.
			this.footer.setState(0);
		}
	}

	public void computeScroll() {
		if (this.scroller.computeScrollOffset()) {
			// Each frame copies the scroller's current y into the header height or footer margin,
			// and postInvalidate requests the next frame until the scroll finishes.
			if (this.scrollTarget == 0)
				this.header.setVisiableHeight(this.scroller.getCurrY());
			else
				this.footer.setBottomMargin(this.scroller.getCurrY());
			postInvalidate();
			notifyScrollCallback();
		}
		super.computeScroll();
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// The count includes the header and footer rows added to the list.
		this.totalItemCount = totalItemCount;
		if (this.scrollListener != null)
			this.scrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
	}

	public void onScrollStateChanged(AbsListView view,
									 int scrollState) {
		if (this.scrollListener != null)
			this.scrollListener.onScrollStateChanged(view,
					scrollState);
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (this.lastY == -1.0F)
			this.lastY = event.getRawY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.lastY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float f = event.getRawY() - this.lastY;
				this.lastY = event.getRawY();
				// At the top, a move grows or shrinks the header when it is already open or when
				// the finger moves down. For example, a 90-pixel drag changes it by 50. At the
				// last row, the footer margin grows as the finger moves up.
				if (getFirstVisiblePosition() == 0
						&& (this.header.getVisiableHeight() > 0 || f > 0.0F)) {
					updateHeaderHeight(f / 1.8F);
					notifyScrollCallback();
				} else if (getLastVisiblePosition() == this.totalItemCount - 1
						&& (this.footer.getBottomMargin() > 0 || f < 0.0F))
					updateFooterMargin(-f / 1.8F);
				break;
			default:
				// Any other action, such as up or cancel, ends the drag. lastY is cleared so the
				// next gesture starts fresh.
				this.lastY = -1.0F;
				if (getFirstVisiblePosition() == 0) {
					// Released past the header content height starts a refresh once; the header
					// then settles at its content height instead of closing.
					if ((this.pullRefreshEnabled) && (!this.refreshing)
							&& (this.header.getVisiableHeight() > this.headerHeight)) {
						this.refreshing = true;
						this.header
								.setState(2);
						if (this.pageListener != null)
							this.pageListener.onRefresh();
					}
					resetHeader();
				}
				if (getLastVisiblePosition() == this.totalItemCount - 1) {
					// Released with more than 50 pixels of margin starts loading; the margin then
					// animates back to 0 either way.
					if ((this.pullLoadEnabled) && (!this.loadingMore)
							&& (this.footer.getBottomMargin() > 50))
						startLoadMore();
					resetFooter();
				}
				break;
		}
		return super.onTouchEvent(event);
	}

	public void setAdapter(ListAdapter adapter) {
		// The footer is added only once, before the adapter is set, so repeated setAdapter calls
		// don't stack footers.
		if (!this.footerAdded) {
			this.footerAdded = true;
			addFooterView(this.footer);
		}
		super.setAdapter(adapter);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.scrollListener = listener;
	}

	public void setPageListViewListener(
			PageListViewListener listener) {
		this.pageListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		this.pullLoadEnabled = enable;
		if (!this.pullLoadEnabled) {
			// Disabling hides the footer and drops its click handler; enabling also clears any
			// pending loadingMore flag.
			this.footer.hide();
			this.footer.setOnClickListener(null);
			return;
		}
		this.loadingMore = false;
		this.footer.show();
		this.footer.setState(0);
		this.footer.setOnClickListener(new PageListViewLoadMoreClickListener(
				this));
	}

	public void setPullRefreshEnable(boolean enable) {
		this.pullRefreshEnabled = enable;
		if (!this.pullRefreshEnabled) {
			// Only the header content is hidden, and INVISIBLE keeps its space; dragging still
			// resizes the header but never starts a refresh.
			this.headerContent.setVisibility(RelativeLayout.INVISIBLE);
			return;
		}
		this.headerContent.setVisibility(RelativeLayout.VISIBLE);
	}
}
