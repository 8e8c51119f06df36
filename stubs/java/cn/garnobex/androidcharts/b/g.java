// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): a data series. The chart asks its component list for the
// series' data set, widens the pane's value range over the shown indexes, then the series draws
// itself clipped to its pane (0 = price pane, 1 = the lower pane under the second grid).
package cn.garnobex.androidcharts.b;

import android.graphics.Canvas;
import android.graphics.RectF;

import cn.garnobex.androidcharts.diagram.GridChart;
import cn.garnobex.androidcharts.g.a_2;

public abstract class g implements f {
	int pane;

	public int pane() {
		return pane;
	}

	/** Widens range with the values drawn at indexes from (inclusive) to to (exclusive). */
	public abstract void extend(cn.garnobex.androidcharts.g.b data, int from, int to,
			cn.garnobex.androidcharts.f.q range);

	abstract void draw(Canvas canvas, GridChart chart, cn.garnobex.androidcharts.g.b data);

	/** The value the crosshair marks at index, NaN where there is none. */
	public double valueAt(cn.garnobex.androidcharts.g.b data, int index) {
		a_2 point = data.a().a(index);
		return point == null ? Double.NaN : point.value();
	}

	@Override
	public void a(Canvas canvas, GridChart chart) {
		cn.garnobex.androidcharts.g.b data = chart.dataOf(this);
		RectF area = chart.pane(pane);
		if (data == null || area.isEmpty()) {
			return;
		}
		canvas.save();
		canvas.clipRect(area);
		draw(canvas, chart, data);
		canvas.restore();
	}
}
