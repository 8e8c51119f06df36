/*
 * Vertical indicator for LineChartDemo that ignores its argument and returns the demo's viewPort
 * and primarySeries, read on each call.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.q;
import cn.garnobex.androidcharts.b.y;

class LineChartVerticalIndicator extends y {

	final LineChartDemo demo;

	LineChartVerticalIndicator(LineChartDemo lineChartDemo) {
		super();
		demo = lineChartDemo;
	}

	@Override
	public cn.garnobex.androidcharts.f.e a(q kind) {
		return demo.viewPort;
	}

	@Override
	public cn.garnobex.androidcharts.b.g b(q kind) {
		return demo.primarySeries;
	}

}
