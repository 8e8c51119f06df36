/*
 * Builds a line chart. initComponents creates the series, viewport, axes, grid, indicators, value
 * range and style selector, and each helper keeps this instance. primaryDataSet and
 * secondaryDataSet are created as fields and handed out by LineChartStyleSelector, while
 * scrollToLatest and LineChartViewPort read the separate dataSet field. a() scrolls, passes the
 * grid, range, viewport and both series to styleSelector, then configures the inherited a.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.n;
import cn.garnobex.androidcharts.b.o;
import cn.garnobex.androidcharts.b.s;
import cn.garnobex.androidcharts.b.v;
import cn.garnobex.androidcharts.b.w;
import cn.garnobex.androidcharts.b.x;
import cn.garnobex.androidcharts.b.y;
import cn.garnobex.androidcharts.c.a_2;
import cn.garnobex.androidcharts.f.p;
import cn.garnobex.androidcharts.f.q;

/**
 * 线图
 */
public class LineChartDemo extends a_2 {
	
	q valueRange;
	p viewPort;
	
	v dataGrid; 
	
	cn.garnobex.androidcharts.b.g primarySeries;
	cn.garnobex.androidcharts.b.g secondarySeries;
	
	n bottomAxis;
	x rightAxis;
	n topAxis;
	x leftAxis;
	
	y verticalIndicator;
	o horizontalIndicator;
	
	cn.garnobex.androidcharts.e.b styleSelector;
	
	cn.garnobex.androidcharts.g.b dataSet;
	
	/**
	 * Field initializers run before the constructor body, so both datasets exist before
	 * initComponents creates the selector that returns them.
	 */
	PrimaryDataSet primaryDataSet = new PrimaryDataSet(this);
	SecondaryDataSet secondaryDataSet = new SecondaryDataSet(this);
	public LineChartDemo() {
		super();
		initComponents();
	}
	@Override
	public void a() {
		// If dataSet or its chain is null, this call does nothing and the viewport keeps its
		// start.
		scrollToLatest();
		
		//--------设置MainChart各部件属性------------------------------
		styleSelector.a(dataGrid);
		styleSelector.a(valueRange);
		styleSelector.a(viewPort);
		styleSelector.c(primarySeries);
		styleSelector.c(secondarySeries);
		
		a.setDividedLeft(5);
		a.setDividedTop(5);
		a.setDividedRight(5);
		a.setDividedBottom(5);
		a.setDisplayBorder(false);
		
		a.a(styleSelector);   
		a.setDataGrid(dataGrid);
		a.setBottomAxis(bottomAxis);
		a.setRightAxis(rightAxis);
		a.setLeftAxis(leftAxis);
		a.setTopAxis(topAxis);
		a.setVerticalIndicator(verticalIndicator);
		a.setHorizontalIndicator(horizontalIndicator);
	}
	
	protected void initAxes(){//初始化各类axes
		bottomAxis = new LineChartBottomAxis(this);
		rightAxis = new LineChartRightAxis(this);
		rightAxis.b(3);
		topAxis = new LineChartTopAxis(this);
		leftAxis = new LineChartLeftAxis(this);
	}
	protected void initIndicators(){//初始化指示器
		verticalIndicator = new LineChartVerticalIndicator(this);
		verticalIndicator.a(0);
		horizontalIndicator = new LineChartHorizontalIndicator(this);
		horizontalIndicator.a(0);
	}
	protected void initViewport(){
		viewPort = new LineChartViewPort(this);
	}
	
	protected void initSeries(){
		primarySeries = new w();
		secondarySeries = new s();
	}
	
	protected void initGrid(){
		dataGrid = new LineChartDataGrid(this);
	}
	
	protected void initValueRange(){
		valueRange = new q();
		valueRange.a(new LineChartRangeProvider(this));
	}
	
	public void initSelector(){
		styleSelector = new LineChartStyleSelector(this);
	}
	
	/**
	 * There is no secondary grid and no hook call here; the order still assigns viewPort and the
	 * series before the helpers and a() use them.
	 */
	protected void initComponents(){
		initSeries();
		initViewport();
		initAxes();
		initGrid();
		
		initIndicators();
		
		initValueRange();
		// 创建StyleSelector
		initSelector();
	}
	
	/**
	 * 滚动到最新的60个数据
	 */
	public void scrollToLatest() {
		// Example: 75 records start the viewport at 15; 30 records give -30, so it starts at 0.
		if (null != dataSet && null != dataSet.a() && null != dataSet.a().b() ) {
			int startNum = dataSet.a().b().size() - 60;
			if (startNum >= 0) {
				viewPort.a(startNum);
			}else{
				viewPort.a(0);
			}
		}
	}
	
}
