package cn.garnobex.demo.chart;

/**
 * 成交量图的适配器。行情详情页只创建它, 不给它数据也不绑定图表; K 线图(CombinedChartDemo)
 * 的下方窗格已经画出成交量。
 */
public class VolumeChartAdapter {
}
