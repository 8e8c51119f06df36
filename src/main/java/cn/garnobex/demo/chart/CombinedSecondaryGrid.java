/*
 * Secondary grid for CombinedChartDemo that shares the demo's bottomAxis with the main grid and
 * returns null from the other override, whatever argument it gets.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.m;
import cn.garnobex.androidcharts.b.n;
import cn.garnobex.androidcharts.b.u;
import cn.garnobex.androidcharts.b.x;

class CombinedSecondaryGrid extends u {

	final CombinedChartDemo demo;

	CombinedSecondaryGrid(CombinedChartDemo combinedChartDemo) {
		super();
		demo = combinedChartDemo;
	}

	@Override
	public n a(m kind) {
		return demo.bottomAxis;
	}

	@Override
	public x b(m kind) {
		// 辅助网格不使用右轴
		return null;
	}

}
