// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): a value axis on the right (or left) edge of its series' pane:
// b(n) divisions from the range's maximum at the top to its minimum at the bottom, labelled by
// a(axis) in colour d and text size e, inside the pane.
package cn.garnobex.androidcharts.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

import cn.garnobex.androidcharts.diagram.GridChart;
import cn.garnobex.androidcharts.f.k;
import cn.garnobex.androidcharts.f.o;
import cn.garnobex.androidcharts.g.a_2;

public abstract class x implements d {
	protected int d = 0xFF999999;
	protected float e = 16;
	int divisions = 4;
	private GridChart chart;
	private boolean left;
	private final Paint paint = new Paint(0);

	public abstract k a(d axis);

	public abstract g b(d axis);

	/** Called by the chart this axis is set on. */
	public void attach(GridChart chart, boolean left) {
		this.chart = chart;
		this.left = left;
	}

	public void b(int divisions) {
		this.divisions = Math.max(1, divisions);
	}

	public k b() {
		return a(this);
	}

	private int pane() {
		g series = b(this);
		return series == null ? 0 : series.pane();
	}

	/** The x the labels stand against: the pane's right edge, or its left one for a left axis. */
	public float n() {
		RectF area = chart.pane(pane());
		return left ? area.left : area.right;
	}

	/** The y of division line i, 0 at the top. */
	public float c(int i) {
		RectF area = chart.pane(pane());
		return area.top + i * area.height() / divisions;
	}

	@Override
	public int ticks() {
		o range = chart == null ? null : chart.range(pane());
		return range == null || range.max() < range.min() ? 0 : divisions + 1;
	}

	@Override
	public double value(int tick) {
		o range = chart.range(pane());
		return range.max() - tick * (range.max() - range.min()) / divisions;
	}

	@Override
	public a_2 point(int tick) {
		return null;
	}

	public void b(Canvas canvas) {
		k formatter = b();
		List<String> labels = formatter == null ? null : formatter.a(this);
		if (labels == null) {
			return;
		}
		paint.setAntiAlias(true);
		paint.setColor(d);
		paint.setTextSize(e);
		paint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
		float x = left ? n() + 2 : n() - 2;
		for (int i = 0; i < labels.size(); i++) {
			canvas.drawText(labels.get(i), x, i == 0 ? c(i) + e : c(i) - 2, paint);
		}
	}
}
