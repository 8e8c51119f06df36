// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): the data set's lines (moving averages, a price line), each in
// its colour, or its highlight colour while the crosshair is shown; points without a value (NaN)
// break the line.
package cn.garnobex.androidcharts.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

import cn.garnobex.androidcharts.diagram.GridChart;
import cn.garnobex.androidcharts.g.a_2;
import cn.garnobex.androidcharts.g.j;

public class s extends g {
	final Paint paint = new Paint(0);

	@Override
	public void extend(cn.garnobex.androidcharts.g.b data, int from, int to,
			cn.garnobex.androidcharts.f.q range) {
		for (j line : data.lines()) {
			List<a_2> points = line.b();
			for (int i = from; points != null && i < Math.min(to, points.size()); i++) {
				range.extend(points.get(i).value());
			}
		}
	}

	@Override
	void draw(Canvas canvas, GridChart chart, cn.garnobex.androidcharts.g.b data) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		for (j line : data.lines()) {
			paint.setColor(line.color(chart.crosshairShown()));
			canvas.drawPath(path(chart, line), paint);
		}
	}

	/** The line through the shown points, with a gap at each point that has no value. */
	Path path(GridChart chart, j line) {
		Path path = new Path();
		cn.garnobex.androidcharts.f.p port = chart.viewPort();
		List<a_2> points = line.b();
		boolean open = false;
		for (int i = port.d(); points != null && i < Math.min(port.f(), points.size()); i++) {
			double value = points.get(i).value();
			if (Double.isNaN(value)) {
				open = false;
				continue;
			}
			float x = chart.x(i);
			float y = chart.y(value, pane);
			if (open) {
				path.lineTo(x, y);
			} else {
				path.moveTo(x, y);
				open = true;
			}
		}
		return path;
	}

	@Override
	public double valueAt(cn.garnobex.androidcharts.g.b data, int index) {
		if (data.lines().isEmpty() || data.lines().get(0).b() == null) {
			return Double.NaN;
		}
		List<a_2> points = data.lines().get(0).b();
		return index >= 0 && index < points.size() ? points.get(index).value() : Double.NaN;
	}
}
