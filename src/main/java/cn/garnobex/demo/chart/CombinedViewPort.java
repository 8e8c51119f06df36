/*
 * Viewport for CombinedChartDemo whose override returns primaryDataSet.a().a() without the null
 * checks scrollToLatest makes, so primaryDataSet must be set before the library calls it.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.f.p;

class CombinedViewPort extends p {

	final CombinedChartDemo demo;

	CombinedViewPort(CombinedChartDemo combinedChartDemo) {
		super();
		demo = combinedChartDemo;
	}
	@Override
	public int a(cn.garnobex.androidcharts.f.e viewRange) {
		return demo.primaryDataSet.a().a();
	}

	@Override
	public void a(int start) {
		// Only forwards to super.
		super.a(start);
	}

}
