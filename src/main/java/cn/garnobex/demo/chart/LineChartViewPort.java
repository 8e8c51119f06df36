/*
 * Viewport whose override returns the demo's dataSet.a().a() without any null check, so dataSet
 * must be set first.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.f.p;

class LineChartViewPort extends p {

	final LineChartDemo demo;

	LineChartViewPort(LineChartDemo lineChartDemo) {
		super();
		demo = lineChartDemo;
	}

	@Override
	public int a(cn.garnobex.androidcharts.f.e viewRange) {
		return demo.dataSet.a().a();
	}
}
