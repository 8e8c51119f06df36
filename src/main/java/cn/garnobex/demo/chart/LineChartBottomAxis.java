/*
 * Bottom axis for LineChartDemo: it takes the demo's primarySeries and returns null from the
 * k-typed override, where SimpleBottomAxis returns a new i.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.n;
import cn.garnobex.androidcharts.f.k;

class LineChartBottomAxis extends n {

	final LineChartDemo demo;

	LineChartBottomAxis(LineChartDemo lineChartDemo) {
		super();
		demo = lineChartDemo;
	}

	@Override
	public k a(cn.garnobex.androidcharts.b.d kind) {
		return null;
	}

	@Override
	public cn.garnobex.androidcharts.b.g b(cn.garnobex.androidcharts.b.d kind) {
		return demo.primarySeries;
	}


}
