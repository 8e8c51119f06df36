/*
 * Each draw and each highlight recompute the value range (yRange) and the plotting rectangle
 * (layoutContent) from the current data, axes, legend and view size, then map indices and values
 * to pixels through toX and toY. Horizontal zoom and pan live in zoomX and transX: a point's x is
 * content.left + index * xStep * zoomX + transX, and clampTranslation keeps the zoomed line
 * covering the plot. Touch handling only changes highlightIndex, zoomX or transX and invalidates;
 * onDraw reads them. animateX drives phaseX, which hides entries past a share of the x indices.
 */
package net.torletor.countrydata.component.mpchart.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.text.DecimalFormat;
import java.util.List;

import net.torletor.countrydata.component.mpchart.animation.Easing;
import net.torletor.countrydata.component.mpchart.components.Legend;
import net.torletor.countrydata.component.mpchart.components.XAxis;
import net.torletor.countrydata.component.mpchart.components.YAxis;
import net.torletor.countrydata.component.mpchart.data.Entry;
import net.torletor.countrydata.component.mpchart.data.LineData;
import net.torletor.countrydata.component.mpchart.data.LineDataSet;

/**
 * A line chart drawn on the Canvas: x labels below, optional value axes on both sides, lines with
 * optional fill, circles and values, a legend and a description. A touch highlights the nearest
 * point and shows the marker view over it; with scaling on, a pinch zooms the x direction and a
 * drag moves the zoomed chart.
 */
public class LineChart extends View {
	private static final int GRID_BACKGROUND = Color.rgb(240, 240, 240);
	/**
	 * Number of value labels per axis, spread evenly from yMin to yMax inclusive.
	 */
	private static final int Y_LABEL_COUNT = 5;

	private LineData data;
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private final Legend legend = new Legend();
	private CurrencyMarkerView markerView;
	private String description = "";
	private boolean drawGridBackground = true;
	private boolean highlightEnabled = true;
	private boolean touchEnabled = true;
	private boolean dragEnabled = true;
	private boolean scaleEnabled = true;
	private boolean drawBorders = false;

	/** Share of the x range drawn, 0 to 1; the x animation raises it. */
	private float phaseX = 1f;
	/**
	 * -1 means no point is highlighted.
	 */
	private int highlightIndex = -1;
	/**
	 * Horizontal zoom factor, held between 1 and 20 by the pinch handler; 1 fits every point in
	 * the plot.
	 */
	private float zoomX = 1f;
	/**
	 * Horizontal pan in pixels, never positive after clampTranslation.
	 */
	private float transX = 0f;
	/**
	 * x of the previous touch, used to turn moves into pan distances.
	 */
	private float lastTouchX;

	private final float density;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF content = new RectF();
	private final Path path = new Path();
	private final DecimalFormat valueFormat = new DecimalFormat("0.00");
	private final ScaleGestureDetector scaleDetector;

	public LineChart(Context context) {
		this(context, null);
	}

	public LineChart(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		density = getResources().getDisplayMetrics().density;
		textPaint.setTextSize(10 * density);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Keeps the data under the pinch focus still: focus 100 px into the plot, transX 0
				// and zoom 1 to 2 give transX = 100 - 100 * 2 = -100, and that point's x, 100 * 2
				// - 100, is still 100.
				float newZoom = Math.max(1f, Math.min(20f, zoomX * detector.getScaleFactor()));
				float focus = detector.getFocusX() - content.left;
				transX = focus - (focus - transX) * newZoom / zoomX;
				zoomX = newZoom;
				clampTranslation();
				invalidate();
				return true;
			}
		});
	}

	public void setDrawGridBackground(boolean enabled) {
		drawGridBackground = enabled;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHighlightEnabled(boolean enabled) {
		highlightEnabled = enabled;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	public void setScaleEnabled(boolean enabled) {
		scaleEnabled = enabled;
	}

	public void setDrawBorders(boolean enabled) {
		drawBorders = enabled;
	}

	/**
	 * This chart zooms in the x direction only, so pinching works the same either way.
	 */
	public void setPinchZoom(boolean enabled) {
	}

	public void setMarkerView(CurrencyMarkerView markerView) {
		this.markerView = markerView;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public Legend getLegend() {
		return legend;
	}

	public LineData getData() {
		return data;
	}

	public void setData(LineData data) {
		this.data = data;
		// Old highlight index, zoom and pan may not fit the new series, so all three start over.
		highlightIndex = -1;
		zoomX = 1f;
		transX = 0f;
		invalidate();
	}

	/**
	 * Animates the lines in from left to right over durationMillis.
	 */
	public void animateX(int durationMillis, final Easing.EasingOption easing) {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(durationMillis);
		// The easing replaces the animator's own interpolator, so phaseX follows the easing curve
		// of the elapsed time.
		animator.setInterpolator(new TimeInterpolator() {
			@Override
			public float getInterpolation(float input) {
				return easing.ease(input);
			}
		});
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				phaseX = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		// Nothing past index 0 shows until the first animation update raises phaseX.
		phaseX = 0f;
		animator.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled || data == null) {
			return false;
		}
		if (scaleEnabled) {
			// The detector sees every event; while two or more fingers are down the event is
			// consumed here, so a pinch neither highlights nor pans.
			scaleDetector.onTouchEvent(event);
			if (event.getPointerCount() > 1) {
				if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
					// When a finger lifts during a pinch, another finger's x becomes the drag
					// anchor, so the next move does not jump by the distance between fingers.
					lastTouchX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
				}
				return true;
			}
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = event.getX();
			highlightAt(event.getX());
			break;
		case MotionEvent.ACTION_MOVE:
			// Once zoomed in, and with dragging on, a one-finger move pans; otherwise it moves the
			// highlight along the line.
			if (dragEnabled && zoomX > 1f) {
				transX += event.getX() - lastTouchX;
				clampTranslation();
				invalidate();
			} else {
				highlightAt(event.getX());
			}
			lastTouchX = event.getX();
			break;
		default:
			break;
		}
		return true;
	}

	private void highlightAt(float x) {
		if (!highlightEnabled || xCount() == 0) {
			return;
		}
		float[] range = yRange();
		// The rectangle is rebuilt first so the inversion below uses the current view size and
		// axes.
		layoutContent(range[0], range[1]);
		// Inverts toX: remove the plot offset and pan, undo the zoom, divide by the point spacing
		// and round; x 250 with left 50, transX 0, zoom 1 and step 40 gives index 5.
		int index = Math.round((x - content.left - transX) / zoomX / xStep());
		// Clamped, so a touch left or right of the line picks the first or last point.
		highlightIndex = Math.max(0, Math.min(xCount() - 1, index));
		invalidate();
	}

	private void clampTranslation() {
		// Width 300 at zoom 2 gives a lower bound of -300, which puts the last point at
		// content.right; the upper bound 0 keeps the first point at content.left.
		transX = Math.max(content.width() * (1 - zoomX), Math.min(0f, transX));
	}

	private int xCount() {
		return data == null || data.getXVals() == null ? 0 : data.getXVals().size();
	}

	private float xStep() {
		// With a single label the step is the full width, but toX centres that point instead of
		// using the step.
		return xCount() > 1 ? content.width() / (xCount() - 1) : content.width();
	}

	private float toX(int index) {
		// Before zoom, index 0 sits at the left edge and the last index at the right edge; a
		// single point sits mid-plot.
		float x = xCount() > 1 ? index * xStep() : content.width() / 2;
		return content.left + x * zoomX + transX;
	}

	private float textHeight() {
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		return fm.descent - fm.ascent;
	}

	/**
	 * The values the chart spans: those of the data, from the axis' fixed start when one is set.
	 */
	private float[] yRange() {
		float yMin = data.getYMin();
		float yMax = data.getYMax();
		// The left axis's fixed start counts when that axis is enabled and has one; otherwise the
		// right axis's value is taken, which may be null too.
		Float fixedMin = axisLeft.isEnabled() && axisLeft.getAxisMinValue() != null ? axisLeft.getAxisMinValue()
				: axisRight.getAxisMinValue();
		if (fixedMin != null) {
			yMin = fixedMin;
		}
		// A flat or inverted range is widened to one unit so toY has a non-zero range to divide
		// by; values all equal to 5 give 5 to 6.
		if (yMax <= yMin) {
			yMax = yMin + 1;
		}
		return new float[] { yMin, yMax };
	}

	/**
	 * Places the plotting area inside the value labels, the x labels and the legend.
	 */
	private void layoutContent(float yMin, float yMax) {
		float pad = 8 * density;
		// Label width comes from the wider of the two extreme values as they will be printed, plus
		// padding.
		float labelWidth = Math.max(textPaint.measureText(valueFormat.format(yMax)),
				textPaint.measureText(valueFormat.format(yMin))) + pad;
		// Bottom space stacks rows: padding, the x labels if shown, then one row if the legend or
		// the description is shown.
		float bottomSpace = pad + (xAxis.isEnabled() ? textHeight() + pad : 0)
				+ (legend.isEnabled() || description.length() > 0 ? textHeight() + pad : 0);
		content.set(pad + (axisLeft.isEnabled() ? labelWidth : 0), pad,
				getWidth() - pad - (axisRight.isEnabled() ? labelWidth : 0), getHeight() - bottomSpace);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float pad = 8 * density;
		if (data == null || xCount() == 0) {
			textPaint.setColor(Color.GRAY);
			textPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText("No chart data", getWidth() / 2f, getHeight() / 2f, textPaint);
			return;
		}
		float[] range = yRange();
		float yMin = range[0];
		float yMax = range[1];
		layoutContent(yMin, yMax);
		// If the labels leave no room for a plot, nothing else is drawn.
		if (content.width() <= 0 || content.height() <= 0) {
			return;
		}
		// Clamped again because the content width may have changed since the last gesture.
		clampTranslation();

		if (drawGridBackground) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(GRID_BACKGROUND);
			canvas.drawRect(content, paint);
		}
		drawXAxis(canvas, pad);
		drawYAxis(canvas, axisLeft, yMin, yMax, content.left - pad / 2, Paint.Align.RIGHT);
		drawYAxis(canvas, axisRight, yMin, yMax, content.right + pad / 2, Paint.Align.LEFT);

		canvas.save();
		// Lines are clipped to the plot widened by half a pad on each side, so panned-off points
		// vanish while edge circles still show; the top reaches the view's edge so value labels
		// above the highest point stay visible.
		canvas.clipRect(content.left - pad / 2, 0, content.right + pad / 2, content.bottom);
		for (LineDataSet set : data.getDataSets()) {
			drawDataSet(canvas, set, yMin, yMax);
		}
		canvas.restore();
		// Drawn after the clip is restored, so the marker may spill outside the plot.
		drawHighlight(canvas, yMin, yMax);

		if (drawBorders) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(density);
			paint.setColor(Color.BLACK);
			canvas.drawRect(content, paint);
		}
		drawLegendAndDescription(canvas, pad);
	}

	private float toY(float value, float yMin, float yMax) {
		// yMin maps to content.bottom and yMax to content.top; range 0 to 10 on a 200 px plot puts
		// 5 at 100 px above the bottom.
		return content.bottom - (value - yMin) / (yMax - yMin) * content.height();
	}

	private void drawXAxis(Canvas canvas, float pad) {
		if (!xAxis.isEnabled()) {
			return;
		}
		List<String> labels = data.getXVals();
		float widest = 0;
		for (String label : labels) {
			widest = Math.max(widest, textPaint.measureText(label));
		}
		float space = widest + xAxis.getSpaceBetweenLabels() * textPaint.measureText("0");
		// Only every n-th label is drawn: n is the room a label needs divided by the zoomed gap
		// between points, rounded up; 60 px over 25 px gaps gives every 3rd label, and zooming in
		// lowers n.
		int every = Math.max(1, (int) Math.ceil(space / (xStep() * zoomX)));
		textPaint.setColor(xAxis.getTextColor());
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(density / 2);
		paint.setColor(Color.LTGRAY);
		float y = content.bottom + pad + textHeight() - textPaint.getFontMetrics().descent;
		for (int i = 0; i < labels.size(); i += every) {
			float x = toX(i);
			// Labels panned outside the plot are skipped, with a pixel of leeway at each edge.
			if (x < content.left - 1 || x > content.right + 1) {
				continue;
			}
			if (xAxis.isDrawGridLines()) {
				canvas.drawLine(x, content.top, x, content.bottom, paint);
			}
			float half = textPaint.measureText(labels.get(i)) / 2;
			if (xAxis.isAvoidFirstLastClipping()) {
				// Moves the label inwards to stay inside the view; the grid line above was already
				// drawn at the true position.
				x = Math.max(half, Math.min(getWidth() - half, x));
			}
			textPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(labels.get(i), x, y, textPaint);
		}
		paint.setColor(Color.GRAY);
		canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
	}

	private void drawYAxis(Canvas canvas, YAxis axis, float yMin, float yMax, float x, Paint.Align align) {
		if (!axis.isEnabled()) {
			return;
		}
		textPaint.setColor(axis.getTextColor());
		textPaint.setTextAlign(align);
		for (int i = 0; i < Y_LABEL_COUNT; i++) {
			// Evenly spaced values: range 0 to 100 gives 0, 25, 50, 75 and 100.
			float value = yMin + (yMax - yMin) * i / (Y_LABEL_COUNT - 1);
			// Lowering by a third of the text height puts the text roughly level with its value's
			// height.
			float y = toY(value, yMin, yMax) + textHeight() / 3;
			canvas.drawText(valueFormat.format(value), x, y, textPaint);
		}
	}

	private void drawDataSet(Canvas canvas, LineDataSet set, float yMin, float yMax) {
		List<Entry> entries = set.getEntries();
		// Indices above this are not drawn yet; 11 labels at phase 0.5 stop after index 5. The
		// loops break at the first entry past it, so they rely on entries being sorted by x index.
		float lastX = (xCount() - 1) * phaseX;
		path.reset();
		float firstX = 0, prevX = 0, prevY = 0;
		int drawn = 0;
		for (Entry e : entries) {
			if (e.getXIndex() > lastX) {
				break;
			}
			float x = toX(e.getXIndex());
			float y = toY(e.getVal(), yMin, yMax);
			if (drawn == 0) {
				path.moveTo(x, y);
				firstX = x;
			} else if (set.isDrawCubic()) {
				float mid = (prevX + x) / 2;
				// Both control points sit at the horizontal midpoint, one at the previous height
				// and one at the new, so each segment is a smooth S-shaped step.
				path.cubicTo(mid, prevY, mid, y, x, y);
			} else {
				path.lineTo(x, y);
			}
			prevX = x;
			prevY = y;
			drawn++;
		}
		if (drawn == 0) {
			return;
		}
		// The fill follows the line, then drops to the plot bottom under the last and first drawn
		// points; it needs two points to enclose any area.
		if (set.isDrawFilled() && drawn > 1) {
			Path fill = new Path(path);
			fill.lineTo(prevX, content.bottom);
			fill.lineTo(firstX, content.bottom);
			fill.close();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(set.getFillColor());
			// Alpha is set after the colour because setColor also replaces the alpha.
			paint.setAlpha(set.getFillAlpha());
			canvas.drawPath(fill, paint);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(set.getLineWidth() * density);
		paint.setColor(set.getColor());
		canvas.drawPath(path, paint);

		// A second pass puts circles and values on top of the line and fill.
		for (Entry e : entries) {
			if (e.getXIndex() > lastX) {
				break;
			}
			float x = toX(e.getXIndex());
			float y = toY(e.getVal(), yMin, yMax);
			if (set.isDrawCircles()) {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(set.getCircleColor());
				canvas.drawCircle(x, y, 3 * density, paint);
				if (set.isDrawCircleHole()) {
					paint.setColor(Color.WHITE);
					// A smaller white circle on top makes the hole.
					canvas.drawCircle(x, y, 1.5f * density, paint);
				}
			}
			if (set.isDrawValues()) {
				textPaint.setColor(set.getColor());
				textPaint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(valueFormat.format(e.getVal()), x, y - 5 * density, textPaint);
			}
		}
	}

	private void drawHighlight(Canvas canvas, float yMin, float yMax) {
		if (!highlightEnabled || highlightIndex < 0 || data.getDataSets().isEmpty()) {
			return;
		}
		// Only the first data set is highlighted and shown in the marker.
		LineDataSet set = data.getDataSets().get(0);
		Entry entry = null;
		// The loop does not stop at a match, so with repeated indices the last matching entry is
		// used.
		for (Entry e : set.getEntries()) {
			if (e.getXIndex() == highlightIndex) {
				entry = e;
			}
		}
		if (entry == null) {
			return;
		}
		float x = toX(entry.getXIndex());
		float y = toY(entry.getVal(), yMin, yMax);
		if (set.isDrawHighlightIndicators()) {
			canvas.save();
			canvas.clipRect(content.left - 4 * density, 0, content.right + 4 * density, content.bottom);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(density);
			paint.setColor(set.getColor());
			canvas.drawLine(x, content.top, x, content.bottom, paint);
			canvas.drawLine(content.left, y, content.right, y, paint);
			canvas.restore();
		}
		// The bubble shows only while its point is in or near the visible plot; a panned-off
		// highlight keeps its index but hides the bubble.
		if (markerView != null && x >= content.left - 4 * density && x <= content.right + 4 * density) {
			markerView.refreshContent(entry);
			// The marker is measured and laid out here at its preferred size, then drawn onto this
			// chart's canvas at a translated position.
			markerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
			// Centred above the point, then shifted to stay within the view's width and below its
			// top edge.
			float left = Math.max(0, Math.min(getWidth() - markerView.getWidth(), x - markerView.getWidth() / 2f));
			float top = Math.max(0, y - markerView.getHeight() - 4 * density);
			canvas.save();
			canvas.translate(left, top);
			markerView.draw(canvas);
			canvas.restore();
		}
	}

	private void drawLegendAndDescription(Canvas canvas, float pad) {
		// Legend and description share one baseline in the bottom row that layoutContent reserves.
		float baseline = getHeight() - pad - textPaint.getFontMetrics().descent;
		if (legend.isEnabled()) {
			float x = pad;
			float box = textHeight() * 0.7f;
			textPaint.setColor(legend.getTextColor());
			textPaint.setTextAlign(Paint.Align.LEFT);
			paint.setStyle(Paint.Style.FILL);
			for (LineDataSet set : data.getDataSets()) {
				paint.setColor(set.getColor());
				canvas.drawRect(x, baseline - box, x + box, baseline, paint);
				// Each entry moves x on by the colour box, half a pad, the label's width and a
				// full pad.
				x += box + pad / 2;
				String label = set.getLabel() == null ? "" : set.getLabel();
				canvas.drawText(label, x, baseline, textPaint);
				x += textPaint.measureText(label) + pad;
			}
		}
		if (description.length() > 0) {
			textPaint.setColor(Color.BLACK);
			textPaint.setTextAlign(Paint.Align.RIGHT);
			// Right-aligned, so the description ends one pad from the view's right edge.
			canvas.drawText(description, getWidth() - pad, baseline, textPaint);
		}
	}
}
