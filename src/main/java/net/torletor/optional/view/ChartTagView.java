/*
 * Scrollable vertical list of text tags, each marked with a coloured swatch. Every constructor
 * runs init, which makes a single vertical LinearLayout the scroll child, and addTag and addTags
 * append TextViews to it. Touch handling decides whether an enclosing view may take over a drag:
 * when all the tags fit in view at the top it lets the parent intercept, and otherwise it asks the
 * parent not to.
 */
package net.torletor.optional.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import net.torletor.R;

public class ChartTagView extends ScrollView {

	/**
	 * Y position of the previous touch event, which gives deltaY for the next event.
	 */
	private float lastTouchY;

	/**
	 * Also used as the side length of each swatch.
	 */
	private float cornerRadius;

	/**
	 * The only child of the scroll view, so onTouchEvent measures it through getChildAt(0).
	 */
	private LinearLayout container;

	private void init() {
		// Stretches the container to at least the view's height when there are few tags.
		this.setFillViewport(true);
		container = new LinearLayout(getContext());
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		container.setLayoutParams(layoutParams);
		container.setOrientation(LinearLayout.VERTICAL);
		this.addView(container);
		
		cornerRadius = getResources().getDimension(R.dimen.tag_corner_radius);
		
		this.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
	}

	/**
	 * 添加标签
	 * @param color
	 * @param text
	 */
	public void addTag(int color, String text) {
		TextView tagView = (TextView) LayoutInflater.from(getContext()).inflate(
				R.layout.view_tag_item, null);
		tagView.setText(text);
		GradientDrawable gradientDrawable = new GradientDrawable();
		// 设置弧度
		gradientDrawable.setCornerRadius(cornerRadius);
		// setCompoundDrawables draws with the drawable's own bounds, so they must be set here. A
		// radius of 8 gives an 8 by 8 swatch with fully rounded corners.
		gradientDrawable.setBounds(0, 0, (int)cornerRadius, (int)cornerRadius);
		gradientDrawable.setColor(color);
		tagView.setCompoundDrawables(gradientDrawable, null, null, null);
		container.addView(tagView);
	}
	
	/**
	 * 标签　列表
	 * @param tagLabels
	 */
	public void addTags(List<TagItem> tagLabels) {
		// A null or empty list adds nothing, and null items in it are skipped.
		if (tagLabels == null || tagLabels.size() == 0) {
			return;
		}
		for (int i = 0; i < tagLabels.size(); i++) {
			TagItem tagItem = tagLabels.get(i);
			if (tagItem == null) {
				continue;
			}
			addTag(tagItem.color, tagItem.label);
		}
	}

	public ChartTagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ChartTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ChartTagView(Context context) {
		super(context);
		init();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		action = action & MotionEvent.ACTION_MASK;
		// Updated on every event including ACTION_DOWN: a down at y=100 followed by a move to
		// y=120 gives a deltaY of 20.
		float deltaY = event.getY() - lastTouchY;
		lastTouchY = event.getY();
		// True when the view is at the top and the whole container fits inside it, so there is
		// nothing to scroll.
		if (getScrollY() == 0
				&& getChildAt(0).getMeasuredHeight() <= getScrollY()
						+ getHeight()) {
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				if (deltaY > 0) {
					if (getScrollY() != 0) {
						requestDisallowInterceptTouchEvent(true);
					} else {
						requestDisallowInterceptTouchEvent(false);
					}
				} else if (deltaY < 0) {
					if (getChildAt(0).getMeasuredHeight() > getScrollY()
							+ getHeight()) {
						requestDisallowInterceptTouchEvent(true);

					} else {
						requestDisallowInterceptTouchEvent(false);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				break;
			default:
				break;
			}
			return super.onTouchEvent(event);
		} else {
			// The content can scroll, so the parent is asked to leave this gesture to the view.
			requestDisallowInterceptTouchEvent(true);
			return super.onTouchEvent(event);
		}
	}
}
