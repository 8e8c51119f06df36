package cn.garnobex.demo.chart;

/**
 * 面积图的控制器。国家数据的两个详情页只声明这个字段, 图用的是它们自己的折线图。
 */
public class AreaChartController {
}
