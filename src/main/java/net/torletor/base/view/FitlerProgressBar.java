/*
 * A slider drawn as a horizontal track at half the view's height. In single mode one thumb sits at
 * endValue and the track is filled from the left edge to it; in range mode start and end thumbs
 * bound the filled span. A touch picks a thumb inside a square of touchRadius around it. Finger
 * movement in pixels becomes value units through the ratio of value range to track width; the
 * result is clamped, redrawn and reported to an OnValueChangeListener. Min, max and values must be
 * set before use, and the last reported pair is kept so the listener fires only on change.
 */
package net.torletor.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import net.torletor.base.utils.DensityUtils;

public class FitlerProgressBar extends View {

	private int minValue;
	private int maxValue;
	private String bottomLeftText;
	private String bottomCenterText;
	private String bottomRightText;
    private Paint leftLabelPaint;
    private Paint rightLabelPaint; 
    private Paint centerLabelPaint;
	/**
	 * Pair last sent to the listener or set through setStart_value/setEnd_value; onTouchEvent
	 * compares against it to decide whether to notify.
	 */
	private int lastStartValue;
	private int lastEndValue;
	private OnValueChangeListener changeListener;
	private static int defaultLineColor = 0xff666667;
	private static int defaultSelectedColor = 0xffe75e54;
	
	private int lineColor = defaultLineColor;
	private int selectedColor = defaultSelectedColor;
	private int thumbColor = Color.WHITE;
	private int textColor = Color.GRAY;
	
	/**
	 * Values accepted by setMode; with any other value only the base track and bottom labels are
	 * drawn.
	 */
	public static int MODE_SINGLE = 1;
	public static int MODE_RANGE = 2;
	
	private int mode = MODE_SINGLE;

	/**
	 * Finger x at the last applied drag step; it moves only when a step is applied, so movements
	 * of 5 px or less add up until they cross the threshold.
	 */
	private float touchX;
	private boolean startTouched;
	private boolean endTouched;

	private int startValue;
	private int endValue;

	private int textSize = DensityUtils.getInstance().dip2px(12.0F);
	private Paint linePaint;
	private Paint selectedPaint;
	private Paint thumbPaint;
	private Paint valuePaint;
	private int lineStrokeWidth;
	private int thumbRadius;

	/**
	 * Static, so these dp conversions run once per process through the DensityUtils instance.
	 */
	private static final int textGap = DensityUtils.getInstance().dip2px(2.0F);
	private static final int labelOffset = DensityUtils.getInstance().dip2px(14.0F);
	/**
	 * Half the side of the square hit area around each thumb center.
	 */
	private static final float touchRadius = DensityUtils.getInstance().dip2px(30.0F);

	public FitlerProgressBar(Context context) {
		super(context);
		initPaints();
	}

	public FitlerProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public FitlerProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * Each paint copies the color fields at construction time; the value text uses thumbColor
	 * (white) and the bottom labels use textColor, with one paint per text alignment.
	 */
	private void initPaints() {
		lineStrokeWidth = DensityUtils.getInstance().dip2px(2.0F);
		thumbRadius = DensityUtils.getInstance().dip2px(5.0F);

		linePaint = new Paint();
		linePaint.setColor(lineColor);
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(lineStrokeWidth);

		selectedPaint = new Paint();
		selectedPaint.setColor(selectedColor);
		selectedPaint.setStyle(Paint.Style.FILL);
		selectedPaint.setAntiAlias(true);
		selectedPaint.setStrokeWidth(lineStrokeWidth);

		thumbPaint = new Paint();
		thumbPaint.setColor(thumbColor);
		
		valuePaint = new Paint();
		valuePaint.setColor(thumbColor);
		valuePaint.setAntiAlias(true);
		valuePaint.setTextSize(textSize);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		
        leftLabelPaint = new Paint();
        leftLabelPaint.setColor(textColor);
        leftLabelPaint.setAntiAlias(true);
        leftLabelPaint.setTextSize(textSize);
        leftLabelPaint.setTextAlign(Paint.Align.LEFT);
        
        rightLabelPaint = new Paint();
        rightLabelPaint.setColor(textColor);
        rightLabelPaint.setAntiAlias(true);
        rightLabelPaint.setTextSize(textSize);
        rightLabelPaint.setTextAlign(Paint.Align.RIGHT);
        
        centerLabelPaint = new Paint();
        centerLabelPaint.setColor(textColor);
        centerLabelPaint.setAntiAlias(true);
        centerLabelPaint.setTextSize(textSize);
        centerLabelPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Example: range 0..100 on a 500 px track, a +60 px drag adds 100*60/500 = 12. The int cast
	 * drops any fraction, and touchX resets after each step, so the remainder is lost on every
	 * step.
	 */
	private void dragStart(float currentX) {
		if (Math.abs(currentX - touchX) > 5) {
			
			startValue += valueToOffset(currentX - touchX);
			
			// Clamped against minValue, then endValue, then maxValue, so the start thumb never
			// passes the end thumb inside a valid range.
			if (startValue < minValue) {
				startValue = minValue;
			}
			if (startValue > endValue) {
				startValue = endValue;
			}
			if (startValue > maxValue) {
				startValue = maxValue;
			}
			
			touchX = currentX;
			invalidate();
		}
	}

	private void drawTrack(Canvas canvas) {
		canvas.drawLine(getPaddingLeft(), getLineBarY(), getWidth() - getPaddingRight(), getLineBarY(), linePaint);
	}

	private boolean isStartThumbHit(float touchX, float touchY) {
		return touchX > getPaddingLeft() + getStartPos() - touchRadius && touchX < getPaddingLeft() + getStartPos() + touchRadius
				&& touchY > getLineBarY() - touchRadius && touchY < getLineBarY() + touchRadius;
	}

	/**
	 * Mirrors dragStart for the end thumb; endValue is kept at or above startValue only in range
	 * mode, because single mode draws no start thumb.
	 */
	private void dragEnd(float currentX) {
		if (Math.abs(currentX - touchX) > 5) {
			endValue += valueToOffset(currentX - touchX);
			
			if (endValue < minValue) {
				endValue = minValue;
			}
			if (endValue < startValue && mode == MODE_RANGE) {
				endValue = startValue;
			}
			if (endValue > maxValue) {
				endValue = maxValue;
			}
			touchX = currentX;
			invalidate();
		}
	}

	/**
	 * Converts a pixel distance into value units as range * pixels / track width, using float
	 * math.
	 */
	private int valueToOffset(float dragWidth) {
		return (int) (getValueWidth() * dragWidth / getPosWidth());
	}

	/**
	 * Both branches yield maxValue - minValue, so a zero range gives 0 and the drag adds nothing.
	 */
	private float getValueWidth() {
		return maxValue - minValue == 0 ? 0 : maxValue - minValue;
	}

	private float getPosWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	private void drawSelectedTrack(Canvas canvas) {
		if (mode == MODE_SINGLE) {
			canvas.drawLine(getPaddingLeft(), getLineBarY(), getPaddingLeft() + getEndPos(), getLineBarY(), selectedPaint);
		} else if (mode == MODE_RANGE) {
			canvas.drawLine(getPaddingLeft() + getStartPos(), getLineBarY(), getPaddingLeft() + getEndPos(), getLineBarY(), selectedPaint);
		}
	}

	private boolean isEndThumbHit(float touchX, float touchY) {
		return touchX > getPaddingLeft() + getEndPos() - touchRadius && touchX < getPaddingLeft() + getEndPos() + touchRadius
				&& touchY > getLineBarY() - touchRadius && touchY < getLineBarY() + touchRadius;
	}

	private void drawThumbs(Canvas canvas) {
		if (mode == MODE_SINGLE) {
			canvas.drawCircle(getPaddingLeft() + getEndPos(), getLineBarY(), thumbRadius, thumbPaint);
		} else if (mode == MODE_RANGE) {
			canvas.drawCircle(getPaddingLeft() + getStartPos(), getLineBarY(), thumbRadius, thumbPaint);
			canvas.drawCircle(getPaddingLeft() + getEndPos(), getLineBarY(), thumbRadius, thumbPaint);
		}
	}

	/**
	 * Pixel offset of the end thumb from the left padding: |end - min| * trackWidth / |max - min|
	 * in int math. Example: min 0, max 100, end 25, width 400 gives 100. A zero range returns 0 so
	 * there is no division by zero.
	 */
	private int getEndPos() {
		return maxValue - minValue == 0 ? 0 : Math.abs((endValue - minValue)) * (getWidth() - getPaddingLeft() - getPaddingRight())
				/ Math.abs((maxValue - minValue));
	}

	private float getLineBarY() {
		return getHeight() / 2.0f;
	}

	private int getStartPos() {
		return maxValue - minValue == 0 ? 0 : Math.abs((startValue - minValue)) * (getWidth() - getPaddingLeft() - getPaddingRight())
				/ Math.abs((maxValue - minValue));
	}

	/**
	 * Value text is centered on each thumb, with its baseline thumbRadius + textGap above the
	 * track.
	 */
	private void drawValues(Canvas canvas) {
		if (mode == MODE_SINGLE) {
			canvas.drawText(formatEndValue(endValue), getPaddingLeft() + getEndPos(),
					getLineBarY() - thumbRadius - textGap, valuePaint);
		} else if (mode == MODE_RANGE) {
			canvas.drawText(formatStartValue(startValue), getPaddingLeft() + getStartPos(),
					getLineBarY() - thumbRadius - textGap, valuePaint);
			canvas.drawText(formatEndValue(endValue), getPaddingLeft() + getEndPos(),
					getLineBarY() - thumbRadius - textGap, valuePaint);
		}
	}
	
	/**
	 * Labels sit below the track: the left one starts at the left padding edge, the right one ends
	 * at the right padding edge, and the center one is centered on the track; empty or null labels
	 * are skipped.
	 */
	private void drawBottomLabels(Canvas canvas) {
		if (!TextUtils.isEmpty(bottomLeftText)) {
			canvas.drawText(bottomLeftText, getPaddingLeft(),
					getLineBarY() + thumbRadius + labelOffset, leftLabelPaint);
		}
		if (!TextUtils.isEmpty(bottomRightText)) {
			canvas.drawText(bottomRightText, getPaddingLeft() + getPosWidth(),
					getLineBarY() + thumbRadius + labelOffset, rightLabelPaint);
		}
		if (!TextUtils.isEmpty(bottomCenterText)) {
			canvas.drawText(bottomCenterText, getPaddingLeft() + getPosWidth() / 2,
					getLineBarY() + thumbRadius + labelOffset, centerLabelPaint);
		}
	}

	/**
	 * Public and non-final, so a subclass can override these to change the shown text.
	 */
	public String formatStartValue(int startValue) {
		return "" + startValue;
	}

	public String formatEndValue(int endValue) {
		return "" + endValue;
	}

	public int getEnd_value() {
		return endValue;
	}

	public double getMax_value() {
		return maxValue;
	}

	public int getMin_value() {
		return minValue;
	}

	public int getStart_value() {
		return startValue;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawTrack(canvas);
		drawSelectedTrack(canvas);
		drawThumbs(canvas);
		drawValues(canvas);
		drawBottomLabels(canvas);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchX = event.getX();
			
			// The start thumb is hit-tested only in range mode; in single mode startTouched stays
			// false because UP and CANCEL clear it.
			if (mode == MODE_RANGE) startTouched = isStartThumbHit(event.getX(), event.getY());
			// When the thumbs overlap, both flags can be true at once.
			endTouched = isEndThumbHit(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			endTouched = false;
			startTouched = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startTouched || endTouched) {
				if (!endTouched){
					dragStart(event.getX());
				} else if (!startTouched) {
					dragEnd(event.getX());
				} else if (event.getX() - touchX > 5) {
					startTouched = false;
					dragEnd(event.getX());
				} else if (event.getX() - touchX < -5) {
					endTouched = false;
					dragStart(event.getX());
				}
				
				// Notifies only when either value differs from the last reported pair.
				if (lastStartValue != startValue || lastEndValue != endValue) {
					lastStartValue = startValue;
					lastEndValue = endValue;
					if(changeListener != null) changeListener.onValueChange(FitlerProgressBar.this, startValue, endValue);
				}
			}
			break;
		}
		// Always consumes the event so the view keeps getting MOVE and UP events, even when no
		// thumb was hit.
		return true;
	}

	public void setBottom_center(String bottom_center) {
		bottomCenterText = bottom_center;
	}

	public void setBottom_left(String bottom_left) {
		bottomLeftText = bottom_left;
	}

	public void setBottom_right(String bottom_right) {
		bottomRightText = bottom_right;
	}

	public void setChangeListener(OnValueChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	/**
	 * Unlike setEnd_value, this leaves lastEndValue unchanged, so the next applied move reports
	 * even if the drag itself did not change the end. None of these setters call invalidate.
	 */
	public void setCurrent_value(int current_value) {
		endValue = current_value;
	}

	public void setEnd_value(int end_value) {
		// Also records the value as already reported, so this call alone does not trigger a
		// listener call on the next move.
		endValue = end_value;
		lastEndValue = end_value;
	}

	public void setMax_value(int max_value) {
		maxValue = max_value;
	}

	public void setMin_value(int min_value) {
		minValue = min_value;
	}

	public void setStart_value(int start_value) {
		startValue = start_value;
		lastStartValue = start_value;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}
