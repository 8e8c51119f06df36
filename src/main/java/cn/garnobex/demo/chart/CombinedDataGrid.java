/*
 * Main data grid for CombinedChartDemo; both overrides ignore their argument and return the demo's
 * bottomAxis and rightAxis, read from the demo on each call.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.m;
import cn.garnobex.androidcharts.b.n;
import cn.garnobex.androidcharts.b.v;
import cn.garnobex.androidcharts.b.x;

/**
 * 主图DataGrid的底边/右边依赖 BottomAxis/RightAxis
 */
class CombinedDataGrid extends v {

	final CombinedChartDemo demo;

	CombinedDataGrid(CombinedChartDemo combinedChartDemo) {
		super();
		demo = combinedChartDemo;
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
