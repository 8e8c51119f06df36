// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): a part the chart draws on its canvas.
package cn.garnobex.androidcharts.b;

import android.graphics.Canvas;

import cn.garnobex.androidcharts.diagram.GridChart;

public interface f {
	void a(Canvas canvas, GridChart chart);
}
