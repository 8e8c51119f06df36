/*
 * Bottom axis for SimpleChartDemo that takes the demo's primarySeries and returns a newly created
 * i from the k-typed override on every call.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.n;
import cn.garnobex.androidcharts.f.i;
import cn.garnobex.androidcharts.f.k;

class SimpleBottomAxis extends n {

	final SimpleChartDemo demo;

	SimpleBottomAxis(SimpleChartDemo simpleChartDemo) {
		super();
		demo = simpleChartDemo;
	}

	@Override
	public k a(cn.garnobex.androidcharts.b.d kind) {
		return new i();
	}

	@Override
	public cn.garnobex.androidcharts.b.g b(cn.garnobex.androidcharts.b.d kind) {
		return demo.primarySeries;
	}

}
