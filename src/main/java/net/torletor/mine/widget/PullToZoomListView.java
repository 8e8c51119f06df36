/*
 * Adds no behaviour of its own to ListView; each of the three constructors just passes its
 * arguments to the matching ListView constructor.
 */
package net.torletor.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The me tab's menu list, below the profile header.
 */
public class PullToZoomListView extends ListView {

	public PullToZoomListView(Context context) {
		super(context);
	}

	public PullToZoomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToZoomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
