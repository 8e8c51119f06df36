/*
 * Builds a basic chart. The constructor creates the series, viewport, axes, grid, indicators,
 * value range and style selector, and each helper keeps this instance to read fields on demand.
 * a() passes the grid, range, viewport and both series to styleSelector, then configures the
 * inherited a. Unlike the other demos it has no scroll step and sets no divided margins or border.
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
 * 功能：
 * 1.完成一个基本的线图（主图、附图）
 */
public class SimpleChartDemo extends a_2 {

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

	/**
	 * SimpleStyleSelector and SimpleViewPort read these through the demo reference, at the time
	 * they are called.
	 */
	cn.garnobex.androidcharts.g.b primaryDataSet;
	cn.garnobex.androidcharts.g.b secondaryDataSet;

	public SimpleChartDemo() {
		super();
		initComponents();
	}

	@Override
	public void a() {
		styleSelector.a(dataGrid);
		styleSelector.a(valueRange);	
		styleSelector.a(viewPort);
		styleSelector.c(primarySeries);
		styleSelector.c(secondarySeries);

		a.a(styleSelector);
		a.setDataGrid(dataGrid);
		a.setBottomAxis(bottomAxis);
		a.setRightAxis(rightAxis);
		a.setLeftAxis(leftAxis);
		a.setTopAxis(topAxis);
		a.setVerticalIndicator(verticalIndicator);
		a.setHorizontalIndicator(horizontalIndicator);
	}

	protected void initAxes() {
		bottomAxis = new SimpleBottomAxis(this);
		rightAxis = new SimpleRightAxis(this);
		topAxis = new SimpleTopAxis(this);
		leftAxis = new SimpleLeftAxis(this);
	}

	protected void initIndicators() {
		verticalIndicator = new SimpleVerticalIndicator(this);
		verticalIndicator.a(0);
		horizontalIndicator = new SimpleHorizontalIndicator(this);
		horizontalIndicator.a(0);
	}

	protected void initViewport() {
		viewPort = new SimpleViewPort(this); 
	}

	protected void initSeries() {
		primarySeries = new w();
		secondarySeries = new s();
	}

	protected void initGrid() {
		dataGrid = new SimpleDataGrid(this);
	}

	protected void initValueRange() {
		valueRange = new q();
		valueRange.a(new SimpleRangeProvider(this));
	}

	public void initSelector() {
		styleSelector = new SimpleStyleSelector(this);
	}

	/**
	 * viewPort and the series are assigned before the helpers that read them are built and before
	 * a() hands them on.
	 */
	protected void initComponents() {
		initSeries();
		initViewport();
		initAxes();
		initGrid();
		initIndicators();

		initValueRange();
		// 创建StyleSelector
		initSelector();
	}
}
