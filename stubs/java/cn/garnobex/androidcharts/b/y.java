// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): the vertical crosshair line. The chart moves it to the slot under
// the finger (a(index) sets it directly); a(line) is the view port it maps slots through.
package cn.garnobex.androidcharts.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.garnobex.androidcharts.diagram.GridChart;
import cn.garnobex.androidcharts.f.e;

public abstract class y implements q {
	public static final int COLOR = 0xFFFF8C00;
	private int index;
	private final Paint paint = new Paint(0);

	public void a(int index) {
		this.index = index;
	}

	public abstract e a(q line);

	public abstract g b(q line);

	/** Moves to the shown slot under x and returns its index, or -1 when no data is shown. */
	public int locate(RectF area, float x) {
		e port = a(this);
		if (port.f() <= port.d()) {
			return -1;
		}
		int slot = (int) Math.floor((x - area.left) / (area.width() / port.e()));
		index = Math.max(port.d(), Math.min(port.f() - 1, port.d() + slot));
		return index;
	}

	public void draw(Canvas canvas, RectF area, float bottom) {
		e port = a(this);
		float x = area.left + (index - port.d() + 0.5f) * area.width() / port.e();
		paint.setColor(COLOR);
		paint.setStrokeWidth(1);
		canvas.drawLine(x, area.top, x, bottom, paint);
	}
}
