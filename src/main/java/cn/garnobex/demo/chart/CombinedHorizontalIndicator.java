/*
 * Horizontal indicator for CombinedChartDemo that ignores its argument and returns the demo's
 * shared viewPort and primarySeries, both read on each call.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.o;
import cn.garnobex.androidcharts.b.q;

class CombinedHorizontalIndicator extends o {

	final CombinedChartDemo demo;

	CombinedHorizontalIndicator(CombinedChartDemo combinedChartDemo) {
		super();
		demo = combinedChartDemo;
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
