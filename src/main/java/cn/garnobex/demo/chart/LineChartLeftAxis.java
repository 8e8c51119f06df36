/*
 * Left axis for LineChartDemo: it takes the demo's secondarySeries and returns null from the
 * k-typed override, whatever argument it gets.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.x;
import cn.garnobex.androidcharts.f.k;

class LineChartLeftAxis extends x {

	final LineChartDemo demo;

	LineChartLeftAxis(LineChartDemo lineChartDemo) {
		super();
		demo = lineChartDemo;
	}

	@Override
	public k a(cn.garnobex.androidcharts.b.d kind) {
		return null;
	}

	@Override
	public cn.garnobex.androidcharts.b.g b(cn.garnobex.androidcharts.b.d kind) {
		return demo.secondarySeries;
	}

}
