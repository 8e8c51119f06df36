// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): the horizontal crosshair line, drawn at the value its series
// b(line) has at the index a(index) gave it, with that value written at the pane's left edge.
package cn.garnobex.androidcharts.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.garnobex.androidcharts.diagram.GridChart;
import cn.garnobex.androidcharts.f.e;

public abstract class o implements q {
	private int index;
	private final Paint paint = new Paint(0);

	public void a(int index) {
		this.index = index;
	}

	public abstract e a(q line);

	public abstract g b(q line);

	public void draw(Canvas canvas, GridChart chart) {
		g series = b(this);
		cn.garnobex.androidcharts.g.b data = series == null ? null : chart.dataOf(series);
		e port = a(this);
		if (data == null || index < port.d() || index >= port.f()) {
			return;
		}
		double value = series.valueAt(data, index);
		if (Double.isNaN(value)) {
			return;
		}
		RectF area = chart.pane(series.pane());
		float level = chart.y(value, series.pane());
		paint.setColor(y.COLOR);
		paint.setStrokeWidth(1);
		paint.setAntiAlias(false);
		canvas.drawLine(area.left, level, area.right, level, paint);
		paint.setAntiAlias(true);
		paint.setTextSize(n.TEXT_SIZE);
		canvas.drawText(String.format("%.2f", value), area.left + 2, level - 2, paint);
	}
}
