// Stands in for the chart library cn.garnobex.androidcharts (written for this project, names as its
// callers use them): a chart adapter. a(chart) binds it to a chart view and runs a(),
// which sets the chart's components (kept in field a) from the adapter's data.
package cn.garnobex.androidcharts.c;

import cn.garnobex.androidcharts.diagram.GridChart;

public abstract class a_2 {
	protected GridChart a;

	public abstract void a();

	public void a(GridChart chart) {
		a = chart;
		a();
	}
}
