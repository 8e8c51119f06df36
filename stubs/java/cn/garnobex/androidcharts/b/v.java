// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): the grid of a pane: vertical lines at the time axis a(grid)'s
// ticks (c(false) hides them), horizontal ones at the value axis b(grid)'s divisions (a(false)
// hides them).
package cn.garnobex.androidcharts.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class v implements m {
	public static final int COLOR = 0xFF3A3A3A;
	private boolean horizontal = true;
	private boolean vertical = true;
	private final Paint paint = new Paint(0);

	public abstract n a(m grid);

	public abstract x b(m grid);

	public void a(boolean shown) {
		horizontal = shown;
	}

	public void c(boolean shown) {
		vertical = shown;
	}

	public void draw(Canvas canvas, RectF area) {
		paint.setColor(COLOR);
		paint.setStrokeWidth(1);
		n time = a(this);
		if (vertical && time != null) {
			for (int t = 0; t <= time.divisions; t++) {
				float x = time.tickX(area, t);
				canvas.drawLine(x, area.top, x, area.bottom, paint);
			}
		}
		x value = b(this);
		if (horizontal && value != null) {
			for (int i = 0; i <= value.divisions; i++) {
				float y = area.top + i * area.height() / value.divisions;
				canvas.drawLine(area.left, y, area.right, y, paint);
			}
		}
	}
}
