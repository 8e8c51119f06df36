/*
 * Builds a combined chart. The constructor creates the series, viewport, axes, grids, indicators,
 * value range and style selector, and each helper object keeps this instance so it can read these
 * package-private fields when the library asks. The a() override scrolls the viewport to the last
 * 60 primary records, prepares the value range, hands the grids, range, viewport and three series
 * to styleSelector, and then configures the inherited a. Datasets arrive through setters, and
 * scrolling only happens if the primary dataset is set before a() runs.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.aa;
import cn.garnobex.androidcharts.b.n;
import cn.garnobex.androidcharts.b.o;
import cn.garnobex.androidcharts.b.r;
import cn.garnobex.androidcharts.b.s;
import cn.garnobex.androidcharts.b.u;
import cn.garnobex.androidcharts.b.v;
import cn.garnobex.androidcharts.b.x;
import cn.garnobex.androidcharts.b.y;
import cn.garnobex.androidcharts.c.a_2;
import cn.garnobex.androidcharts.f.i;
import cn.garnobex.androidcharts.f.j;
import cn.garnobex.androidcharts.f.p;
import cn.garnobex.androidcharts.f.q;

/**
 * 蜡烛K图 
 */
public class CombinedChartDemo extends a_2 {

	private q valueRange;
	
	p viewPort;

	private v dataGrid;
	private u secondaryGrid;

	// chart data series
	cn.garnobex.androidcharts.b.g primarySeries;
	cn.garnobex.androidcharts.b.g secondarySeries;
	private cn.garnobex.androidcharts.b.g indicatorSeries;

	n bottomAxis;
	x rightAxis;
	private n topAxis;
	private x leftAxis;

	private y verticalIndicator;
	private o horizontalIndicator;

	private cn.garnobex.androidcharts.e.b styleSelector;

	cn.garnobex.androidcharts.g.b primaryDataSet;
	cn.garnobex.androidcharts.g.b secondaryDataSet;

	j labelFormatter;
	i tickFormatter;

	/**
	 * initComponents runs before the two formatters are created, so tickFormatter and
	 * labelFormatter are still null while the helpers are built; the axes only read them later,
	 * through the demo reference.
	 */
	public CombinedChartDemo() {
		super();
		initComponents();

		labelFormatter = new j();
		tickFormatter = new i();

	}

	/**
	 * Empty; initComponents calls it last, after every component exists.
	 */
	private void initHook() {
	}

	private void prepareValueRange() {
		valueRange.a();
	}

	@Override
	public void a() {
		// Scrolling comes first, so the viewport start is already set when the value range is
		// prepared and the components are handed to styleSelector.
		scrollToLatest();

		prepareValueRange();

		// set something to render
		styleSelector.a(dataGrid);
		styleSelector.a(valueRange);
		styleSelector.a(viewPort);
		// All three series go to c, including indicatorSeries, which CombinedStyleSelector maps to
		// the primary dataset just as it maps the r series.
		styleSelector.c(primarySeries);
		styleSelector.c(secondarySeries);
		styleSelector.c(indicatorSeries);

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
		a.a();
		a.setSecondGrid(secondaryGrid);
	}

	public void setPrimaryDataSet(cn.garnobex.androidcharts.g.b primaryDataSet) {
		this.primaryDataSet = primaryDataSet;
	}

	public void setSecondaryDataSet(cn.garnobex.androidcharts.g.b secondaryDataSet) {
		this.secondaryDataSet = secondaryDataSet;
	}

	protected void initAxes() {
		// Each axis stores this instance and reads series and formatters from it on demand, so
		// fields assigned after construction, such as the formatters, are still seen.
		bottomAxis = new CombinedBottomAxis(this);
		rightAxis = new CombinedRightAxis(this);
		topAxis = new CombinedTopAxis(this);
		leftAxis = new CombinedLeftAxis(this);
	}

	protected void initIndicators() {
		// initiate indicators
		verticalIndicator = new CombinedVerticalIndicator(this);
		verticalIndicator.a(0);

		horizontalIndicator = new CombinedHorizontalIndicator(this);
		horizontalIndicator.a(0);
	}

	protected void initViewport() {
		viewPort = new CombinedViewPort(this);
	}

	/**
	 * 滚动到主数据集最新的60个数据
	 */
	public void scrollToLatest() {
		// Each link of the chain is null-checked, so a call made before any data is set does
		// nothing. Example: 100 records give start 40; 45 records give -15, which is clamped to 0.
		if (null != primaryDataSet && null != primaryDataSet.a()
				&& null != primaryDataSet.a().b()) {
			int startNum = primaryDataSet.a().b().size()
					- 60;
			if (startNum >= 0) {
				viewPort.a(startNum);
				
			}else{
				viewPort.a(0);
			}
		}
	}


	protected void initSeries() {
		primarySeries = new r();
		secondarySeries = new s();

		indicatorSeries = new aa();
		((aa) indicatorSeries).a(1);
	}

	protected void initGrid() {
		dataGrid = new CombinedDataGrid(this);

		secondaryGrid = new CombinedSecondaryGrid(this);
		secondaryGrid.a(false);
	}

	protected void initValueRange() {
		valueRange = new q();
		// The provider reads viewPort on each call, so viewPort has to exist before the range is
		// used; initComponents creates it earlier.
		valueRange.a(new CombinedRangeProvider(this));
	}

	public void initSelector() {
		styleSelector = new CombinedStyleSelector(this);
	}

	protected void initComponents() {
		// All components are created here, before any dataset is set; a() later passes these
		// fields to styleSelector and a.
		initSeries();
		initViewport();
		
		initAxes();
		initGrid();
		
		initIndicators();
		
		initValueRange();
		
		// 创建StyleSelector
		initSelector();
		// set some view area to insert subclass method.
		initHook();
	}
	public cn.garnobex.androidcharts.g.b getPrimaryDataSet() {
		return primaryDataSet;
	}
}
