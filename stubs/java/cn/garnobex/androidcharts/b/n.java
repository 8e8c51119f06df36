// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): a time axis along the bottom (or top) of the price pane. Its
// ticks split the view port into equal parts; a(axis) labels them, b(axis) is the series whose
// points they show. The grid draws its vertical lines at the same ticks.
package cn.garnobex.androidcharts.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

import cn.garnobex.androidcharts.diagram.GridChart;
import cn.garnobex.androidcharts.f.k;
import cn.garnobex.androidcharts.g.a_2;

public abstract class n implements d {
	public static final float TEXT_SIZE = 16;
	final int divisions = 4;
	private GridChart chart;
	private boolean top;
	private final Paint paint = new Paint(0);

	public abstract k a(d axis);

	public abstract g b(d axis);

	/** Called by the chart this axis is set on. */
	public void attach(GridChart chart, boolean top) {
		this.chart = chart;
		this.top = top;
	}

	@Override
	public int ticks() {
		return chart == null || chart.viewPort() == null ? 0 : divisions + 1;
	}

	@Override
	public double value(int tick) {
		cn.garnobex.androidcharts.f.p port = chart.viewPort();
		return port.d() + Math.min(port.e() - 1, tick * port.e() / divisions);
	}

	@Override
	public a_2 point(int tick) {
		g series = b(this);
		cn.garnobex.androidcharts.g.b data = series == null ? null : chart.dataOf(series);
		int index = (int) value(tick);
		return data == null || index >= chart.viewPort().f() ? null : data.a().a(index);
	}

	public float tickX(RectF area, int tick) {
		return area.left + tick * area.width() / divisions;
	}

	public void b(Canvas canvas) {
		k formatter = a(this);
		List<String> labels = formatter == null ? null : formatter.a(this);
		if (labels == null) {
			return;
		}
		RectF area = chart.pane(0);
		paint.setAntiAlias(true);
		paint.setColor(0xFF999999);
		paint.setTextSize(TEXT_SIZE);
		float y = top ? area.top - 3 : area.bottom + TEXT_SIZE;
		for (int t = 0; t < labels.size(); t++) {
			paint.setTextAlign(t == 0 ? Paint.Align.LEFT
					: t == labels.size() - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
			canvas.drawText(labels.get(t), tickX(area, t), y, paint);
		}
	}
}
