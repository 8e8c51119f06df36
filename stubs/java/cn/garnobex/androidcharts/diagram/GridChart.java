// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): the chart view. An adapter gives it components (grid, axes, value range, view
// port, series, crosshair lines, previous close); each draw lays out the price pane (and under the
// second grid a lower pane), sizes the value ranges to the shown data, then draws grid, series,
// axis labels and the crosshair. A quick horizontal drag moves the view port; a press (or a slow
// move) shows the crosshair on the slot under the finger and reports its index to the listener.
package cn.garnobex.androidcharts.diagram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.garnobex.androidcharts.b.g;
import cn.garnobex.androidcharts.b.n;
import cn.garnobex.androidcharts.b.u;
import cn.garnobex.androidcharts.b.v;
import cn.garnobex.androidcharts.b.x;
import cn.garnobex.androidcharts.b.y;
import cn.garnobex.androidcharts.f.o;
import cn.garnobex.androidcharts.f.p;
import cn.garnobex.androidcharts.f.q;

public class GridChart extends View {
	/** Share of the height (less the time labels) the price pane takes when there are two panes. */
	static final float PRICE_SHARE = 0.72f;

	private int dividedLeft = 5, dividedTop = 5, dividedRight = 5, dividedBottom = 5;
	private boolean displayBorder = true;
	private cn.garnobex.androidcharts.e.d components;
	private v dataGrid;
	private u secondGrid;
	private n bottomAxis, topAxis;
	private x leftAxis, rightAxis;
	private y verticalIndicator;
	private cn.garnobex.androidcharts.b.o horizontalIndicator;
	private cn.garnobex.androidcharts.b.e closePrice;
	private b listener;

	private final RectF main = new RectF();
	private final RectF second = new RectF();
	private final q secondRange = new q();
	private final Paint border = new Paint(0);
	private boolean crosshair, dragging;
	private float downX;
	private long downTime;
	private int dragStart;

	public GridChart(Context context) {
		super(context);
	}

	public GridChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDividedLeft(int px) {
		dividedLeft = px;
	}

	public void setDividedTop(int px) {
		dividedTop = px;
	}

	public void setDividedRight(int px) {
		dividedRight = px;
	}

	public void setDividedBottom(int px) {
		dividedBottom = px;
	}

	public void setDisplayBorder(boolean display) {
		displayBorder = display;
	}

	public void a(cn.garnobex.androidcharts.e.d components) {
		this.components = components;
	}

	public void setDataGrid(v grid) {
		dataGrid = grid;
	}

	public void setSecondGrid(u grid) {
		secondGrid = grid;
	}

	public void setBottomAxis(n axis) {
		bottomAxis = axis;
		axis.attach(this, false);
	}

	public void setTopAxis(n axis) {
		topAxis = axis;
		axis.attach(this, true);
	}

	public void setLeftAxis(x axis) {
		leftAxis = axis;
		axis.attach(this, true);
	}

	public void setRightAxis(x axis) {
		rightAxis = axis;
		axis.attach(this, false);
	}

	public void setVerticalIndicator(y line) {
		verticalIndicator = line;
	}

	public void setHorizontalIndicator(cn.garnobex.androidcharts.b.o line) {
		horizontalIndicator = line;
	}

	public void setClosePrice(cn.garnobex.androidcharts.b.e line) {
		closePrice = line;
	}

	public void setOnPositonChangeListener(b listener) {
		this.listener = listener;
	}

	/** Takes the components as they are now set: hides the crosshair and redraws. */
	public void a() {
		crosshair = false;
		invalidate();
	}

	/** Drops what the last adapter set, for the next one to set its own. */
	public void b() {
		components = null;
		dataGrid = null;
		secondGrid = null;
		bottomAxis = topAxis = null;
		leftAxis = rightAxis = null;
		verticalIndicator = null;
		horizontalIndicator = null;
		closePrice = null;
		crosshair = false;
	}

	public RectF pane(int index) {
		return index == 1 ? second : main;
	}

	public p viewPort() {
		return components == null ? null : components.viewPort();
	}

	public q valueRange() {
		return components == null ? null : components.valueRange();
	}

	public o range(int pane) {
		return pane == 1 ? secondRange : valueRange();
	}

	public float slot() {
		return main.width() / viewPort().e();
	}

	/** The x of the middle of the slot that shows index. */
	public float x(int index) {
		return main.left + (index - viewPort().d() + 0.5f) * slot();
	}

	public float y(double value, int pane) {
		RectF area = pane(pane);
		o range = range(pane);
		double span = range.max() - range.min();
		return (float) (area.top + (span > 0 ? (range.max() - value) / span : 0.5) * area.height());
	}

	public cn.garnobex.androidcharts.g.b dataOf(g series) {
		return components instanceof cn.garnobex.androidcharts.e.b
				? ((cn.garnobex.androidcharts.e.b) components).a(series) : null;
	}

	public boolean crosshairShown() {
		return crosshair;
	}

	private void layoutPanes() {
		float left = dividedLeft, top = dividedTop;
		float right = getWidth() - dividedRight, bottom = getHeight() - dividedBottom;
		float labels = bottomAxis == null ? 0 : n.TEXT_SIZE + 4;
		if (secondGrid != null) {
			float split = top + (bottom - top - labels) * PRICE_SHARE;
			main.set(left, top, right, split);
			second.set(left, split + labels, right, bottom);
		} else {
			main.set(left, top, right, bottom - labels);
			second.setEmpty();
		}
	}

	/** Sizes the price range (padded) and the lower pane's range to the data the view port shows. */
	private void fitRanges(p port, q range) {
		range.a();
		secondRange.a();
		for (cn.garnobex.androidcharts.b.f part : components.parts()) {
			cn.garnobex.androidcharts.g.b data = part instanceof g ? dataOf((g) part) : null;
			if (data == null) {
				continue;
			}
			g series = (g) part;
			if (series.pane() == 1) {
				series.extend(data, port.d(), port.f(), secondRange);
			} else {
				series.extend(data, range.from(port.d()), range.to(port.f()), range);
			}
		}
		if (closePrice != null) {
			range.extend(closePrice.price());
		}
		range.pad();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		layoutPanes();
		v grid = dataGrid != null || components == null ? dataGrid : components.grid();
		if (grid != null) {
			grid.draw(canvas, main);
		}
		if (secondGrid != null) {
			secondGrid.draw(canvas, second);
		}
		p port = viewPort();
		q range = valueRange();
		if (port != null && range != null) {
			fitRanges(port, range);
			if (!range.isEmpty()) {
				if (closePrice != null) {
					closePrice.a(canvas, this);
				}
				for (cn.garnobex.androidcharts.b.f part : components.parts()) {
					part.a(canvas, this);
				}
				if (leftAxis != null) {
					leftAxis.b(canvas);
				}
				if (rightAxis != null) {
					rightAxis.b(canvas);
				}
				if (topAxis != null) {
					topAxis.b(canvas);
				}
				if (bottomAxis != null) {
					bottomAxis.b(canvas);
				}
				if (crosshair && verticalIndicator != null) {
					verticalIndicator.draw(canvas, main, second.isEmpty() ? main.bottom : second.bottom);
				}
				if (crosshair && horizontalIndicator != null) {
					horizontalIndicator.draw(canvas, this);
				}
			}
		}
		if (displayBorder) {
			border.setStyle(Paint.Style.STROKE);
			border.setColor(v.COLOR);
			canvas.drawRect(main, border);
			if (!second.isEmpty()) {
				canvas.drawRect(second, border);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		p port = viewPort();
		if (port == null || verticalIndicator == null) {
			return super.onTouchEvent(event);
		}
		layoutPanes();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downTime = event.getEventTime();
			dragStart = port.d();
			dragging = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			showCrosshair(event.getX());
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& event.getEventTime() - downTime < ViewConfiguration.getLongPressTimeout()) {
				dragging = true;
				hideCrosshair();
			}
			if (dragging) {
				port.a(dragStart + Math.round((downX - event.getX()) / slot()));
				invalidate();
			} else {
				showCrosshair(event.getX());
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			hideCrosshair();
			break;
		default:
			break;
		}
		return true;
	}

	private void showCrosshair(float x) {
		int index = verticalIndicator.locate(main, x);
		if (index < 0) {
			return;
		}
		crosshair = true;
		if (horizontalIndicator != null) {
			horizontalIndicator.a(index);
		}
		if (listener != null) {
			listener.a(index);
		}
		invalidate();
	}

	private void hideCrosshair() {
		if (crosshair) {
			crosshair = false;
			if (listener != null) {
				listener.a();
			}
			invalidate();
		}
	}
}
