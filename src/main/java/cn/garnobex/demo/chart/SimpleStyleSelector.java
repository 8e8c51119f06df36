/*
 * Any w series gets the demo's primaryDataSet; every other series, null included, gets
 * secondaryDataSet, both read from the demo on each call.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.w;

/**
 * 折线系列使用主数据集，其余系列使用辅数据集
 */
class SimpleStyleSelector extends cn.garnobex.androidcharts.e.b {

	final SimpleChartDemo demo;

	SimpleStyleSelector(SimpleChartDemo simpleChartDemo) {
		super();
		demo = simpleChartDemo;
	}
	@Override
	public cn.garnobex.androidcharts.g.b a(cn.garnobex.androidcharts.b.g series){
		if(series instanceof w) {
			return demo.primaryDataSet;
		}else {
			return demo.secondaryDataSet;
		}
	}
}
