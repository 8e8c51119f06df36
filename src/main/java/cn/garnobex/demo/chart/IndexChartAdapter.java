package cn.garnobex.demo.chart;

/**
 * 指标(成交量 K 线)图的适配器。行情详情页只创建它, 不给它数据也不绑定图表。
 */
public class IndexChartAdapter {
}
