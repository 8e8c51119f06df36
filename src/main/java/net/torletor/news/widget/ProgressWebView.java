/*
 * WebView with a 5px horizontal progress bar laid over its top edge; a ProgressChromeClient is
 * given this view, and the bar is moved on every scroll so it stays at the visible top.
 */
package net.torletor.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 带进度条的WebView
 *
 */
public class ProgressWebView extends WebView {

    ProgressBar progressBar;

    @SuppressWarnings("deprecation")
	public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        // AbsoluteLayout params because WebView places its children that way: full width, 5px
        // high, at 0,0.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.FILL_PARENT, 5, 0, 0));
        addView(progressBar);

        setWebChromeClient(new ProgressChromeClient(this));

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Child positions are in content coordinates, so x and y follow the scroll offset.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);

        super.onScrollChanged(l, t, oldl, oldt);
    }
}
