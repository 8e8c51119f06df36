/*
 * Draws a ring chart of ChartSlice items. setItemList stores the list, and onDraw calls drawRing,
 * which clips the canvas to the band between an outer circle of radius width/2 and an inner circle
 * of radius width/3, both centred in the view. It then draws one pie wedge per slice in that
 * slice's colour, going clockwise from angle 0, so only the ring part of each wedge shows. Each
 * wedge spans its ratio times 360 degrees, except the last, which takes whatever is left of the
 * circle.
 */
package net.torletor.optional.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/*
 * 圆环图
 */
public class CricleChartView extends View {
	private RectF outRect; // 绘制表示扇型的矩形
	private PorterDuffXfermode clearMode;

	private List<ChartSlice> items;

	/**
	 * Start angle of the next wedge, reset to 0 on each draw.
	 */
	private float sweepAngle;

	private Paint fillPaint;
	private Paint clearPaint;

	private Path outerPath = new Path();
	private Path innerPath = new Path();

	public CricleChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	public CricleChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public CricleChartView(Context context) {
		super(context);
		initPaints();
	}

	private float getRadius() {
		return getWidth() / 2.0f;
	}

	private float getCenterX() {
		return getWidth() / 2.0f;
	}

	private float getCenterY() {
		return getHeight() / 2.0f;

	}

	private float getInRadius() {
		return getWidth() / 3.0f;
	}

	private float computeSweep(float from, ChartSlice item) {
		double percent = item.ratio;
		// A ratio of 1.0 is a full circle, and 0.25 gives 90 degrees. Anything above 360 is
		// capped.
		float sweepAngle = (float) (360 * percent);
		if (sweepAngle > 360) {
			return 360f;
		} else {
			return sweepAngle;
		}
	}

	/**
	 * Reuses one RectF. The wedge box is the view minus its padding, while the clip circles ignore
	 * padding.
	 */
	private RectF getOutRectf() {
		if (outRect == null) {
			outRect = new RectF();
		}
		outRect.left = getPaddingLeft();
		outRect.top = getPaddingTop();
		outRect.right = getWidth() - getPaddingRight();
		outRect.bottom = getHeight() - getPaddingBottom();

		return outRect;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawRing(canvas);
	}

	public void setItemList(List<ChartSlice> items) {
		this.items = items;
	}

	private void initPaints() {
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(getResources().getColor(
				android.R.color.holo_red_dark));
		clearPaint = new Paint();
		clearPaint.setAntiAlias(true);
		clearPaint.setStyle(Paint.Style.FILL);
		clearMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
		clearPaint.setXfermode(clearMode);
		clearPaint.setColor(getResources().getColor(
				android.R.color.holo_red_dark));

	}

	private void drawRing(Canvas canvas) {
		if (items == null || items.size() == 0) {
			return;
		}
		// The clip changes below are undone by the restore at the end, so they do not affect later
		// drawing.
		canvas.save();
		sweepAngle = 0;
		outerPath.reset();
		outerPath.addCircle(getCenterX(), getCenterY(), getRadius(),
				Path.Direction.CW);
		canvas.clipPath(outerPath);
		innerPath.reset();
		innerPath.addCircle(getCenterX(), getCenterY(), getInRadius(),
				Path.Direction.CW);
		// XOR with the inner circle inside the outer clip leaves only the ring between them.
		canvas.clipPath(innerPath, Region.Op.XOR);

		for (int i = 0; i < items.size(); i++) {

			ChartSlice item = items.get(i);
			fillPaint.setColor(item.color);
			// Clamping keeps the remainder given to the last slice at zero or above.
			if (sweepAngle > 360) {
				sweepAngle = 360;
			}
			float sweep = computeSweep(sweepAngle, item);
			if (i == items.size() - 1) {
				// The last wedge closes the circle: ratios 0.25, 0.5 and 0.3 give 90, 180 and then
				// 360 - 270 = 90 degrees.
				sweep = 360 - sweepAngle;
			}
			{
				canvas.drawArc(getOutRectf(), sweepAngle, sweep, true, fillPaint);
				sweepAngle += sweep;
			}
		}

		canvas.restore();
	}

}
