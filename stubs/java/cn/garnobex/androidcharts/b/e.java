// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): the previous close, a dashed line across the price pane at a(price).
package cn.garnobex.androidcharts.b;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.garnobex.androidcharts.diagram.GridChart;

public class e implements f {
	public static final int COLOR = 0xFFFFC125;
	private double price = Double.NaN;
	private final Paint paint = new Paint(0);

	public void a(double price) {
		this.price = price;
	}

	public double price() {
		return price;
	}

	@Override
	public void a(Canvas canvas, GridChart chart) {
		if (Double.isNaN(price)) {
			return;
		}
		RectF area = chart.pane(0);
		float y = chart.y(price, 0);
		paint.setColor(COLOR);
		paint.setStrokeWidth(1);
		paint.setPathEffect(new DashPathEffect(new float[] { 6, 4 }, 0));
		canvas.drawLine(area.left, y, area.right, y, paint);
	}
}
