// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): candlesticks from the K bars (g.l) of the data set's point list:
// a wick from high to low and a body from open to close, red where the close is not below the
// open, green where it is.
package cn.garnobex.androidcharts.b;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.garnobex.androidcharts.diagram.GridChart;
import cn.garnobex.androidcharts.g.l;

public class r extends g {
	public static final int RISE = 0xFFEE3B3B;
	public static final int FALL = 0xFF1DB954;
	private final Paint paint = new Paint(0);

	@Override
	public void extend(cn.garnobex.androidcharts.g.b data, int from, int to,
			cn.garnobex.androidcharts.f.q range) {
		for (int i = from; i < to; i++) {
			if (data.a().a(i) instanceof l) {
				l bar = (l) data.a().a(i);
				range.extend(bar.g());
				range.extend(bar.c());
			}
		}
	}

	@Override
	void draw(Canvas canvas, GridChart chart, cn.garnobex.androidcharts.g.b data) {
		cn.garnobex.androidcharts.f.p port = chart.viewPort();
		double fixed = chart.valueRange().candleWidth();
		float half = (float) Math.max(0.5, (fixed > 0 ? fixed : chart.slot() * 0.7) / 2);
		for (int i = port.d(); i < port.f(); i++) {
			if (!(data.a().a(i) instanceof l)) {
				continue;
			}
			l bar = (l) data.a().a(i);
			float x = chart.x(i);
			paint.setColor(bar.h() >= bar.b() ? RISE : FALL);
			paint.setStrokeWidth(1);
			canvas.drawLine(x, chart.y(bar.g(), pane), x, chart.y(bar.c(), pane), paint);
			float top = chart.y(Math.max(bar.b(), bar.h()), pane);
			float bottom = Math.max(top + 1, chart.y(Math.min(bar.b(), bar.h()), pane));
			canvas.drawRect(x - half, top, x + half, bottom, paint);
		}
	}
}
