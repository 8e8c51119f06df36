// Stand-in for Android-PullToRefresh's PullToRefreshListView (com.handmark.pulltorefresh.library),
// which the app uses in a fork no registry serves; written for this project from the app's calls.
// A ListView that can be pulled down at its top or up at its bottom: the ListView's header (position
// 0) and footer rows show how far, and a pull of at least PULL_DISTANCE dp that is let go calls the
// refresh listener, which then reads isPullDown()/isPullUP(); onRefreshComplete() ends the refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends LinearLayout {
    private static final int PULL_DISTANCE = 60;
    private static final int NONE = 0, DOWN = 1, UP = 2;

    private final ListView listView;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private final int threshold;
    private OnRefreshListener listener;
    private boolean pullEnabled = true;
    /** The end being pulled, then refreshing, until onRefreshComplete. */
    private int pulled = NONE;
    private boolean refreshing;
    private float startY;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (PULL_DISTANCE * getResources().getDisplayMetrics().density);
        listView = new ListView(context);
        listView.setId(android.R.id.list);
        headerView = indicator(context);
        footerView = indicator(context);
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(footerView, null, false);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static TextView indicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        pullEnabled = enabled;
    }

    public boolean isPullDown() {
        return pulled == DOWN;
    }

    public boolean isPullUP() {
        return pulled == UP;
    }

    public void onRefreshComplete() {
        refreshing = false;
        pulled = NONE;
        show(headerView, 0, null);
        show(footerView, 0, null);
    }

    private boolean atTop() {
        View first = listView.getChildAt(0);
        return first == null || (listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop());
    }

    private boolean atBottom() {
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return last == null || (listView.getLastVisiblePosition() == listView.getCount() - 1
                && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pullStarted(event);
    }

    /** Notes where a touch starts and, once it moves past the slop, which end it pulls, if any. */
    private boolean pullStarted(MotionEvent event) {
        if (!pullEnabled || refreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
            pulled = NONE;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pulled == NONE) {
            float dy = event.getY() - startY;
            if (dy > touchSlop && atTop()) {
                pulled = DOWN;
            } else if (dy < -touchSlop && atBottom()) {
                pulled = UP;
            }
        }
        return pulled != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no row took comes here from its start.
        if (!pullStarted(event)) {
            return event.getActionMasked() == MotionEvent.ACTION_DOWN && pullEnabled && !refreshing;
        }
        int distance = (int) Math.abs(event.getY() - startY) / 2;
        boolean far = distance >= threshold;
        TextView indicator = pulled == DOWN ? headerView : footerView;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                if (far) {
                    refreshing = true;
                    show(indicator, threshold, "Loading...");
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    onRefreshComplete();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                break;
            default:
                show(indicator, distance, far ? "Release to refresh" : pulled == DOWN ? "Pull to refresh" : "Pull to load more");
                break;
        }
        return true;
    }

    private static void show(TextView indicator, int height, CharSequence text) {
        indicator.setText(text);
        indicator.getLayoutParams().height = height;
        indicator.requestLayout();
    }
}
