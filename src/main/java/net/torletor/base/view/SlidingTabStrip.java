/*
 * Draws an indicator bar under the selected tab in a horizontal row of tab views, plus a border
 * along the bottom edge. SlidingTabPageListener gives it the current page and swipe fraction
 * through setScrollPosition; onDraw then slides the bar between the current and next tab and
 * blends their colors by that fraction. Colors come from the custom IndicatorColorizer when one is
 * set, otherwise from the default cycling colorizer; setting plain colors clears the custom one.
 */
package net.torletor.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {

	private final int bottomBorderThickness;
	private final Paint bottomBorderPaint;

	private final int selectedIndicatorThickness;
	private final Paint selectedIndicatorPaint;

	private final int defaultBorderColor;

	private final SimpleIndicatorColorizer defaultColorizer;
	private IndicatorColorizer customColorizer;

	private int selectedPosition;
	private float selectionOffset;

	SlidingTabStrip(Context context) {
		this(context, null);
	}

	SlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// LinearLayout skips onDraw when it has no background; this keeps the indicator drawn.
		setWillNotDraw(false);

		final float density = getResources().getDisplayMetrics().density;

		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground,
				outValue, true);
		final int themeForegroundColor = outValue.data;

		// The theme foreground color at alpha 38 of 255, which is 255 × 0.15 truncated.
		defaultBorderColor = withAlpha(themeForegroundColor,
				(byte) (255 * 0.15f));

		defaultColorizer = new SimpleIndicatorColorizer();
		defaultColorizer.setColors(Color.rgb(0x33, 0xb5, 0xe5));

		bottomBorderThickness = (int) (0 * density);
		bottomBorderPaint = new Paint();
		bottomBorderPaint.setColor(defaultBorderColor);

		selectedIndicatorThickness = (int) (3 * density);
		selectedIndicatorPaint = new Paint();
	}

	private static int withAlpha(int color, byte alpha) {
		return Color.argb(alpha, Color.red(color), Color.green(color),
				Color.blue(color));
	}

	/**
	 * Weights color1 by ratio and color2 by the rest, per channel, and returns an opaque color:
	 * reds 100 and 200 at ratio 0.25 give 25 + 150 = 175.
	 */
	private static int blendColors(int color1, int color2, float ratio) {
		final float inverseRatio = 1f - ratio;
		float r = (Color.red(color1) * ratio)
				+ (Color.red(color2) * inverseRatio);
		float g = (Color.green(color1) * ratio)
				+ (Color.green(color2) * inverseRatio);
		float b = (Color.blue(color1) * ratio)
				+ (Color.blue(color2) * inverseRatio);
		return Color.rgb((int) r, (int) g, (int) b);
	}

	/**
	 * position must index an existing child, since onDraw calls getChildAt with it; offset is the
	 * 0 to 1 fraction toward the next tab.
	 */
	void setScrollPosition(int position, float positionOffset) {
		selectedPosition = position;
		selectionOffset = positionOffset;

		invalidate();
	}

	void setCustomColorizer(IndicatorColorizer customColorizer) {
		this.customColorizer = customColorizer;
		invalidate();
	}

	/**
	 * Set the indicator colors.
	 * 
	 * @param colors
	 *            - the colors to cycle though.
	 */
	void setSelectedIndicatorColors(int... colors) {
		// Clearing the custom colorizer lets these colors take effect in onDraw.
		customColorizer = null;

		defaultColorizer.setColors(colors);

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();
		final IndicatorColorizer colorizer = customColorizer != null ? customColorizer
				: defaultColorizer;

		if (childCount > 0) {
			View selectedTitle = getChildAt(selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int color = colorizer.getIndicatorColor(selectedPosition);

			// Blending applies only mid-swipe when a next tab exists; otherwise the bar sits
			// exactly under the selected tab.
			if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
				int nextColor = colorizer.getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					color = blendColors(nextColor, color, selectionOffset);
				}

				View nextTitle = getChildAt(selectedPosition + 1);
				// Edges move linearly: a left of 0 and a next left of 200 at offset 0.5 give 100.
				left = (int) (selectionOffset * nextTitle.getLeft() 
						+ (1.0f - selectionOffset) * left);
				right = (int) (selectionOffset * nextTitle.getRight() 
						+ (1.0f - selectionOffset) * right);
			}

			selectedIndicatorPaint.setColor(color);

			canvas.drawRect(left, height - selectedIndicatorThickness, right,
					height, selectedIndicatorPaint);
		}

		// Thin underline along the entire bottom edge
		canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height,
				bottomBorderPaint);

	}

}
