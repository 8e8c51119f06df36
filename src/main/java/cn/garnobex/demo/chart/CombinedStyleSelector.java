/*
 * Any series that is an instance of r or aa, subclasses included, gets primaryDataSet. Anything
 * else, null included, gets secondaryDataSet. Both are read from the demo on each call.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.aa;
import cn.garnobex.androidcharts.b.r;

/**
 * 蜡烛系列和指标系列使用主数据集，其余系列使用辅数据集
 */
class CombinedStyleSelector extends cn.garnobex.androidcharts.e.b {

	final CombinedChartDemo demo;

	CombinedStyleSelector(CombinedChartDemo combinedChartDemo) {
		super();
		demo = combinedChartDemo;
	}
	@Override
	public cn.garnobex.androidcharts.g.b a(cn.garnobex.androidcharts.b.g series){
		if(series instanceof r || series instanceof aa) {
			return demo.primaryDataSet;
		}else {
			return demo.secondaryDataSet;
		}
	}

}
