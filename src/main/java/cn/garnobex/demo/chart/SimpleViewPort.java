/*
 * Viewport whose override returns the demo's primaryDataSet.a().a() without a null check, so
 * primaryDataSet must be set first.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.f.p;

class SimpleViewPort extends p {

	final SimpleChartDemo demo;

	SimpleViewPort(SimpleChartDemo simpleChartDemo) {
		super();
		demo = simpleChartDemo;
	}
	@Override
	public int a(cn.garnobex.androidcharts.f.e viewRange) {
		return demo.primaryDataSet.a().a();
	}

}
