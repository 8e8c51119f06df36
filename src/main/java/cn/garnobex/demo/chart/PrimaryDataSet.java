/*
 * Dataset subclass that only stores the LineChartDemo it is created for.
 */
package cn.garnobex.demo.chart;

/**
 * 数据集0解析类
 */
public class PrimaryDataSet extends cn.garnobex.androidcharts.g.b {

	final LineChartDemo demo;

	public PrimaryDataSet(LineChartDemo lineChartDemo) {
		super();
		demo = lineChartDemo;
	}

}
