/*
 * Right axis for LineChartDemo. It takes primarySeries from the demo and a newly created j on each
 * call. Its drawing override right-aligns labels 2 pixels left of n(), lifts the first label 2
 * above c(0), and lowers each later label by half the text size.
 */
package cn.garnobex.demo.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.garnobex.androidcharts.b.x;
import cn.garnobex.androidcharts.f.j;
import cn.garnobex.androidcharts.f.k;

import java.util.List;

class LineChartRightAxis extends x {

	final LineChartDemo demo;

	LineChartRightAxis(LineChartDemo lineChartDemo) {
		super();
		demo = lineChartDemo;
	}

	@Override
	public k a(cn.garnobex.androidcharts.b.d kind) {
		// A new j is created on every call and is not shared with the demo.
		return new j();
	}

	@Override
	public cn.garnobex.androidcharts.b.g b(cn.garnobex.androidcharts.b.d kind) {
		return demo.primarySeries;
	}
	
	@Override
	public void b(Canvas canvas){
		k labelProvider = b();
		if (null != labelProvider) {
			List<String> labels = labelProvider.a(this);
			if (null != labels && !labels.isEmpty()) {
				// draw labels start
				Paint tPaint = new Paint();
				tPaint.setColor(d);
				tPaint.setTextSize(e);
				tPaint.setAntiAlias(true);
				tPaint.setTextAlign(Paint.Align.RIGHT);

				float xTam = n() - 2;
				// the first label can display completely
				for (int i = 0; i < labels.size(); i++) {
					// Example: with e = 30 and c(i) = 200, label 0 is drawn at 198 and any later
					// label at 215.
					if (i == 0) {
						canvas.drawText(labels.get(i), xTam, c(i) - 2,
								tPaint);
					} else {
						// other axis label are center on the dividing line.
						canvas.drawText(labels.get(i), xTam, c(i)
								+ e / 2.0F, tPaint);
					}
				}
				// draw labels end
			}
		}
	}

}
