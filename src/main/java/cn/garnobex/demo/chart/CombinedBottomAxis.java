/*
 * Bottom axis for CombinedChartDemo that answers both overrides from the demo it holds:
 * tickFormatter for the k-typed one and primarySeries for the other, read on each call.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.n;
import cn.garnobex.androidcharts.f.k;

class CombinedBottomAxis extends n {

	final CombinedChartDemo demo;

	CombinedBottomAxis(CombinedChartDemo combinedChartDemo) {
		super();
		demo = combinedChartDemo;
	}

	@Override
	public k a(cn.garnobex.androidcharts.b.d kind) {
		return demo.tickFormatter;
	}

	@Override	
	public cn.garnobex.androidcharts.b.g b(cn.garnobex.androidcharts.b.d kind) {
		return demo.primarySeries;
	}

}
