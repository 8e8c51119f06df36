/*
 * Dataset subclass that only stores the LineChartDemo it is created for.
 */
package cn.garnobex.demo.chart;

/**
 * 数据集1解析类
 */
public class SecondaryDataSet extends cn.garnobex.androidcharts.g.b {

	final LineChartDemo demo;

	public SecondaryDataSet(LineChartDemo lineChartDemo) {
		super();
		demo = lineChartDemo;
	}

}
