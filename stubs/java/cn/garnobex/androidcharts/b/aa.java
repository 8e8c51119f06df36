// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): volume bars of the data set's point list, from zero up to each
// point's volume, red or green as the price rose or fell; a(pane) puts them in a pane (1 = under
// the second grid).
package cn.garnobex.androidcharts.b;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.garnobex.androidcharts.diagram.GridChart;
import cn.garnobex.androidcharts.g.a_2;
import cn.garnobex.androidcharts.g.l;

public class aa extends g {
	private final Paint paint = new Paint(0);

	public void a(int pane) {
		this.pane = pane;
	}

	@Override
	public void extend(cn.garnobex.androidcharts.g.b data, int from, int to,
			cn.garnobex.androidcharts.f.q range) {
		range.extend(0);
		for (int i = from; i < Math.min(to, data.a().a()); i++) {
			range.extend(data.a().a(i).volume());
		}
	}

	@Override
	void draw(Canvas canvas, GridChart chart, cn.garnobex.androidcharts.g.b data) {
		cn.garnobex.androidcharts.f.p port = chart.viewPort();
		float half = Math.max(0.5f, chart.slot() * 0.35f);
		float zero = chart.y(0, pane);
		for (int i = port.d(); i < Math.min(port.f(), data.a().a()); i++) {
			a_2 point = data.a().a(i);
			a_2 before = data.a().a(i - 1);
			boolean rise = point instanceof l ? ((l) point).h() >= ((l) point).b()
					: before == null || point.value() >= before.value();
			paint.setColor(rise ? r.RISE : r.FALL);
			float x = chart.x(i);
			canvas.drawRect(x - half, chart.y(point.volume(), pane), x + half, zero, paint);
		}
	}

	@Override
	public double valueAt(cn.garnobex.androidcharts.g.b data, int index) {
		a_2 point = data.a().a(index);
		return point == null ? Double.NaN : point.volume();
	}
}
