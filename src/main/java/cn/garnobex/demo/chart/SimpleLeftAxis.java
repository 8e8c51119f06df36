/*
 * Left axis for SimpleChartDemo that takes the demo's secondarySeries and returns a newly created
 * j from the k-typed override on every call.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.x;
import cn.garnobex.androidcharts.f.j;
import cn.garnobex.androidcharts.f.k;

class SimpleLeftAxis extends x {

	final SimpleChartDemo demo;

	SimpleLeftAxis(SimpleChartDemo simpleChartDemo) {
		super();
		demo = simpleChartDemo;
	}

	@Override
	public k a(cn.garnobex.androidcharts.b.d kind) {
		return new j();
	}

	@Override
	public cn.garnobex.androidcharts.b.g b(cn.garnobex.androidcharts.b.d kind) {
		return demo.secondarySeries;
	}

}
