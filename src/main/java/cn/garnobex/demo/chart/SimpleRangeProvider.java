/*
 * Gives the value range its two bounds from SimpleChartDemo's viewPort, returning viewPort.d() and
 * viewPort.f(), read on every call.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.f.m;
import cn.garnobex.androidcharts.f.o;

/**
 * 按SimpleChartDemo的ViewPort提供显示范围
 */
class SimpleRangeProvider extends m {

	final SimpleChartDemo demo;

	SimpleRangeProvider(SimpleChartDemo simpleChartDemo) {
		super();
		demo = simpleChartDemo;
	}

	@Override
	public int a(o rangeTarget) {
		return demo.viewPort.d();
	}

	@Override
	public int b(o rangeTarget) {
		return demo.viewPort.f();
	}

}
