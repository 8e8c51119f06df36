/*
 * Gives the value range its two bounds from the demo's viewPort, returning viewPort.d() and
 * viewPort.f(), read on every call rather than cached.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.f.m;
import cn.garnobex.androidcharts.f.o;

/**
 * 按CombinedChartDemo的ViewPort提供显示范围
 */
class CombinedRangeProvider extends m {

	final CombinedChartDemo demo;

	CombinedRangeProvider(CombinedChartDemo combinedChartDemo) {
		super();
		demo = combinedChartDemo;
	}

	@Override
	public int a(o target) {
		return demo.viewPort.d();
	}

	@Override
	public int b(o target) {
		return demo.viewPort.f();
	}

}
