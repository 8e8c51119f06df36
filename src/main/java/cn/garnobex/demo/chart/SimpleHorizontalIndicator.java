/*
 * Horizontal indicator for SimpleChartDemo that ignores its argument and returns the demo's
 * viewPort and primarySeries, read on each call.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.o;
import cn.garnobex.androidcharts.b.q;

class SimpleHorizontalIndicator extends o {

	final SimpleChartDemo demo;

	SimpleHorizontalIndicator(SimpleChartDemo simpleChartDemo) {
		super();
		demo = simpleChartDemo;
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
