// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): a line chart's series: the lines as s draws them, the first one
// over a translucent area that fills down to the bottom of the pane.
package cn.garnobex.androidcharts.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import cn.garnobex.androidcharts.diagram.GridChart;
import cn.garnobex.androidcharts.g.j;

public class w extends s {
	private final Paint fill = new Paint(0);

	@Override
	void draw(Canvas canvas, GridChart chart, cn.garnobex.androidcharts.g.b data) {
		if (!data.lines().isEmpty()) {
			j first = data.lines().get(0);
			Path line = path(chart, first);
			RectF bounds = new RectF();
			line.computeBounds(bounds, false);
			Path area = new Path(line);
			area.lineTo(bounds.right, chart.pane(pane).bottom);
			area.lineTo(bounds.left, chart.pane(pane).bottom);
			area.close();
			fill.setStyle(Paint.Style.FILL);
			fill.setColor(first.color(false) & 0x00FFFFFF | 0x30000000);
			canvas.drawPath(area, fill);
		}
		super.draw(canvas, chart, data);
	}
}
