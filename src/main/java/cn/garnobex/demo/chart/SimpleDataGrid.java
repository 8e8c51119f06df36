/*
 * Main grid for SimpleChartDemo; both overrides ignore their argument and return the demo's
 * bottomAxis and rightAxis, read on each call.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.m;
import cn.garnobex.androidcharts.b.n;
import cn.garnobex.androidcharts.b.v;
import cn.garnobex.androidcharts.b.x;

class SimpleDataGrid extends v {

	final SimpleChartDemo demo;

	SimpleDataGrid(SimpleChartDemo simpleChartDemo) {
		super();
		demo = simpleChartDemo;
	}

	@Override
	public n a(m kind) {
		return demo.bottomAxis;
	}

	@Override
	public x b(m kind) {
		return demo.rightAxis;
	}

}
