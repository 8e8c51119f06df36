/*
 * ListView with a pull-down header that triggers refresh and a pull-up or tap footer that triggers
 * loading more. onTouchEvent tracks the finger's raw Y; at the top of the list a drag resizes the
 * header, and at the bottom it grows the footer's bottom margin, both damped by 1.8. On release it
 * calls PageListViewListener when a pull passed its threshold, then resetHeader or resetFooter
 * starts the shared Scroller, and computeScroll applies each frame to whichever part scrollTarget
 * names. The list is its own scroll listener and forwards to the caller's; the footer is attached
 * on the first setAdapter.
 */
package net.torletor.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import net.torletor.R;
import net.torletor.base.utils.DensityUtils;
import net.torletor.base.widget.PageListViewFooter;
import net.torletor.base.widget.PageListViewHeader;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.base.widget.PageListViewScrollCallback;

public class PageListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * -1 means no Y is recorded; onTouchEvent sets it on DOWN and clears it when a gesture ends.
     */
    private float lastY = -1;
    private AbsListView.OnScrollListener scrollListener;
    private PageListViewListener listener;

    private PageListViewHeader header;
    RelativeLayout headerContent;
    /**
     * Height of the header content, read after the first layout; it stays 0 before that, so any
     * pull then counts as past the threshold.
     */
    int headerThreshold;
    private PageListViewFooter footer;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing = false;
    private boolean pullLoadEnabled = true;
    private boolean loadingMore;
    /**
     * Makes setAdapter add the footer only once, however often the adapter is replaced.
     */
    private boolean footerAdded = false;

    private Scroller scroller;
    /**
     * 0 when the Scroller animates the header height, 1 when it animates the footer margin.
     */
    private int scrollTarget;
    private Context context = null;
    /**
     * Item count from the last onScroll, compared with getLastVisiblePosition to tell whether the
     * last row is showing.
     */
    private int totalItemCount;

    public PageListView(Context context) {
        super(context);
        init(context);
    }

    public PageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        scroller = new Scroller(context, new DecelerateInterpolator());
        // The list needs the scroll event itself, and it will dispatch the
        // event to the user's listener (as a proxy).
        super.setOnScrollListener(this);

        // Init the header view.
        header = new PageListViewHeader(context);
        headerContent = (RelativeLayout) header
                .findViewById(R.id.xlistview_header_content);
        // Added here, before any adapter, so the header occupies position 0.
        addHeaderView(header);

        // Created now but attached only in setAdapter.
        footer = new PageListViewFooter(context);

        // Capture the height of the header content once it has been laid out
        header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerThreshold = headerContent.getHeight();
                // Removed after the first call, so the threshold is read once from the first
                // layout.
                getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
            }
        });
    }

    /*
     * If set to false, the refresh operation will never occur
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!pullRefreshEnabled) {
            // Pulling still stretches the header; only its content is hidden, and no refresh
            // starts on release.
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    /*
     * If set to false, the loading more operation will never occur
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (!pullLoadEnabled) {
            footer.hide();
            footer.setOnClickListener(null);
        } else {
            // Clears any load in flight, so the footer returns to state 0 and accepts new taps and
            // pulls.
            loadingMore = false;
            footer.show();
            footer.setState(0);
            // Tapping the footer starts loading without a pull; this path does not check
            // loadingMore.
            footer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * The flag is set before the callback, so a stopLoadMore called from inside onLoadMore sees it
     * and restores the footer.
     */
    final void startLoadMore() {
        loadingMore = true;
        footer.setState(2);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * Programmatic refresh: jumps the header straight to 40dp without animation and calls
     * onRefresh; ignored while already refreshing.
     */
    public void startRefresh() {
        if (!refreshing) {
            refreshing = true;
            header.setState(2);
            header.setVisiableHeight(DensityUtils.dpToPx(context, 40.0F));
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    /**
     * With refreshing cleared, resetHeader picks a final height of 0 and animates the header
     * closed.
     */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            resetHeader();
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footer.setState(0);
        }
    }

    /*
     * Update the visible height of the head
     */
    private void updateHeaderHeight(float delta) {
        // The delta is truncated to int, so small moves are lost: a 1.5px finger step damped to
        // 0.83px adds 0.
        header.setVisiableHeight((int) delta
                + header.getVisiableHeight());

        // Only update the header state while pull-to-refresh is enabled and idle
        if (pullRefreshEnabled && !refreshing) {
            // State 1 while pulled past headerThreshold, 0 below it; state 2 from a refresh in
            // progress is left alone.
            if (header.getVisiableHeight() > headerThreshold) {
                header.setState(1);
            } else {
                header.setState(0);
            }
        }
        // Keeps the list pinned at the header while it grows, so the drag stretches the header
        // instead of scrolling rows.
        setSelection(0); // scroll to top each time
    }

    /*
     * Reset the head
     */
    private void resetHeader() {
        int height = header.getVisiableHeight();
        if (height == 0) // not visible.
            return;
        // destination position
        if (refreshing && height <= headerThreshold) {
            // While refreshing and not pulled past the content height, the header stays where it
            // is.
            return;
        }
        int finalHeight = 0; // default: scroll back to dismiss header.
        // is refreshing, just scroll back to show all the header.
        if (refreshing && height > headerThreshold) {
            // Example: refreshing, height 160, threshold 100: the Scroller runs from 160 by -60
            // over 400 ms and stops at 100; when not refreshing it runs to 0.
            finalHeight = headerThreshold;
        }
        scrollTarget = 0;
        // trigger computeScroll
        scroller.startScroll(0, height, 0, finalHeight - height, 400);
        // Invalidating leads to computeScroll, which drives the animation frame by frame.
        invalidate();
    }

    private void updateFooterMargin(float delta) {
        // A margin over 50 arms load-more; the 50 is raw pixels, unlike the 40dp used in
        // startRefresh.
        int bottomMargin = footer.getBottomMargin() + (int) delta;

        if (pullLoadEnabled && !loadingMore) {
            if (bottomMargin > 50) {
                footer.setState(1);
            } else {
                footer.setState(0);
            }
        }
        footer.setBottomMargin(bottomMargin);
    }

    /**
     * Animates the footer margin from its current value back to 0 over 400 ms; nothing happens
     * when it is already 0.
     */
    private void resetFooter() {
        int bottomMargin = footer.getBottomMargin();
        if (bottomMargin > 0) {
            scrollTarget = 1;
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // True while the Scroller still has frames; the current Y is a header height or a footer
        // margin depending on scrollTarget.
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == 0) {
                header.setVisiableHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            // Requests the next frame, so computeScroll runs again until the Scroller finishes.
            postInvalidate();
            notifyListener();
        }
        super.computeScroll();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Stored before forwarding so onTouchEvent can compare it with getLastVisiblePosition.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no DOWN was seen, this event becomes the starting point, so its delta is 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }

        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            // Positive when the finger moves down.
            final float deltaY = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            // Deltas are divided by 1.8, so a 90px drag grows the header by 50px; once the header
            // shows, an upward drag shrinks it instead of scrolling.
            if (getFirstVisiblePosition() == 0
                    && (header.getVisiableHeight() > 0 || deltaY > 0)) {
                // the first item is showing, header has shown or pull down.
                updateHeaderHeight(deltaY / 1.8f); // Update header height
                // Only header drags notify here; footer movement is reported only through the
                // release animation in computeScroll.
                notifyListener();
            } else if (getLastVisiblePosition() == totalItemCount - 1
                    && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                // last item, already pulled up or want to pull up.
                updateFooterMargin(-deltaY / 1.8f);
            }
            break;
        default:
            // Every action other than DOWN and MOVE lands here, including UP and CANCEL, and ends
            // the pull.
            lastY = -1; // reset state
            if (getFirstVisiblePosition() == 0) {
                // invoke refresh
                if (pullRefreshEnabled && !refreshing
                        && header.getVisiableHeight() > headerThreshold) {
                    // Refresh starts inline rather than through startRefresh, so the header keeps
                    // its pulled height and resetHeader then animates it down to headerThreshold.
                    refreshing = true;
                    header.setState(2);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }

                // Runs even without a refresh, collapsing a short pull back to 0.
                resetHeader();
            }

            if (getLastVisiblePosition() == totalItemCount - 1) {
                // invoke load more.
                if (pullLoadEnabled && !loadingMore && footer.getBottomMargin() > 50) {
                    // The margin must exceed 50 and no load may be running.
                    startLoadMore();
                }
                resetFooter();
            }
            break;
        }

        // super still receives every event, so ordinary list scrolling carries on beside the pull
        // logic.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Adds the footer before the adapter is installed, and only on the first call.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    /*
     * The list keeps the scroll events for itself and forwards them to this
     * listener
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Does not call super, so the list stays registered as its own listener from init and this
        // one only receives forwarded calls.
        scrollListener = l;
    }

    public void setPageListViewListener(PageListViewListener listener) {
        this.listener = listener;
    }

    /*
     * Notify a scroll-aware listener that the header or footer moved
     */
    private void notifyListener() {
        // Called during pull moves and on every animation frame, but only for a
        // PageListViewScrollCallback.
        if (scrollListener instanceof PageListViewScrollCallback) {
            ((PageListViewScrollCallback) scrollListener).onListViewScrolled(this);
        }
    }

}
