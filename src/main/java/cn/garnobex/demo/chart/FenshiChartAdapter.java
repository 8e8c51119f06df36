/*
 * Builds and wires the parts of an intraday chart. initComponents creates every part once, as
 * anonymous subclasses that return one another, priceSeries or the dataSet field. a(dataSet)
 * stores the data and a(double) passes the previous close to closePrice. a() then sizes the view
 * port from the data, gives the grid, value range, port and series to the style selector, and
 * passes each part to the inherited field a before calling a.a(). a() dereferences dataSet, so
 * a(dataSet) must come first or a NullPointerException follows.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.d;
import cn.garnobex.androidcharts.b.e;
import cn.garnobex.androidcharts.b.m;
import cn.garnobex.androidcharts.b.n;
import cn.garnobex.androidcharts.b.o;
import cn.garnobex.androidcharts.b.q;
import cn.garnobex.androidcharts.b.v;
import cn.garnobex.androidcharts.b.w;
import cn.garnobex.androidcharts.b.x;
import cn.garnobex.androidcharts.b.y;
import cn.garnobex.androidcharts.c.a_2;
import cn.garnobex.androidcharts.f.i;
import cn.garnobex.androidcharts.f.j;
import cn.garnobex.androidcharts.f.k;
import cn.garnobex.androidcharts.f.p;

/**
 * 分时图: 价格线(数据集的第一条线)和昨收虚线, 一个交易日的 241 分钟占满横轴。
 * 数据集只有线时, 它的点列表就是第一条线的点, 十字线和时间轴都读这些点。
 */
public class FenshiChartAdapter extends a_2 {

	/** 09:30-11:30 和 13:00-15:00 每分钟一个点 */
	static final int MINUTES_OF_DAY = 241;

	private cn.garnobex.androidcharts.f.q valueRange;
	private p viewPort;
	private v dataGrid;

	private cn.garnobex.androidcharts.b.g priceSeries;

	private n bottomAxis;
	private x rightAxis;

	private y verticalIndicator;
	private o horizontalIndicator;

	private cn.garnobex.androidcharts.e.b styleSelector;

	private e closePrice;

	/** Stays null until a(g.b) runs; the view port reads it when the chart draws. */
	private cn.garnobex.androidcharts.g.b dataSet;

	public FenshiChartAdapter() {
		super();
		initComponents();
	}

	/**
	 * 昨收价
	 */
	public void a(double preClosePrice) {
		closePrice.a(preClosePrice);
	}

	public void a(cn.garnobex.androidcharts.g.b dataSet) {
		this.dataSet = dataSet;
	}

	public cn.garnobex.androidcharts.g.b o() {
		return dataSet;
	}

	@Override
	public void a() {
		// 当天的点不超过一天的分钟数时从开盘画起
		viewPort.b(Math.max(MINUTES_OF_DAY, dataSet.a().a()));
		viewPort.a(0);
		valueRange.a();

		styleSelector.a(dataGrid);
		styleSelector.a(valueRange);
		styleSelector.a(viewPort);
		styleSelector.c(priceSeries);

		a.setDisplayBorder(true);
		a.a(styleSelector);
		a.setDataGrid(dataGrid);
		a.setBottomAxis(bottomAxis);
		a.setRightAxis(rightAxis);
		a.setVerticalIndicator(verticalIndicator);
		a.setHorizontalIndicator(horizontalIndicator);
		a.setClosePrice(closePrice);
		// Runs after all the setters above, so every part is in place when it is called.
		a.a();
	}

	/**
	 * Called once from the constructor. The overrides read the fields when they are called, not
	 * when they are created, so the creation order of these parts does not matter.
	 */
	protected void initComponents() {
		priceSeries = new w();
		closePrice = new e();
		viewPort = new p() {
			@Override
			public int a(cn.garnobex.androidcharts.f.e port) {
				// Reads the dataSet field on each call, so a data set stored later by a(dataSet)
				// is picked up.
				return dataSet.a().a();
			}
		};
		valueRange = new cn.garnobex.androidcharts.f.q();
		bottomAxis = new n() {
			@Override
			public k a(d axis) {
				return new i();
			}

			@Override
			public cn.garnobex.androidcharts.b.g b(d axis) {
				return priceSeries;
			}
		};
		rightAxis = new x() {
			@Override
			public k a(d axis) {
				return new j();
			}

			@Override
			public cn.garnobex.androidcharts.b.g b(d axis) {
				return priceSeries;
			}
		};
		// The grid always hands back these same two axis instances.
		dataGrid = new v() {
			@Override
			public n a(m grid) {
				return bottomAxis;
			}

			@Override
			public x b(m grid) {
				return rightAxis;
			}
		};
		// Both indicators use the shared viewPort and priceSeries.
		verticalIndicator = new y() {
			@Override
			public cn.garnobex.androidcharts.f.e a(q line) {
				return viewPort;
			}

			@Override
			public cn.garnobex.androidcharts.b.g b(q line) {
				return priceSeries;
			}
		};
		horizontalIndicator = new o() {
			@Override
			public cn.garnobex.androidcharts.f.e a(q line) {
				return viewPort;
			}

			@Override
			public cn.garnobex.androidcharts.b.g b(q line) {
				return priceSeries;
			}
		};
		// Maps any series to the current dataSet.
		styleSelector = new cn.garnobex.androidcharts.e.b() {
			@Override
			public cn.garnobex.androidcharts.g.b a(cn.garnobex.androidcharts.b.g series) {
				return dataSet;
			}
		};
	}
}
