/*
 * Sets up a candlestick chart on top of the inherited base class. The overridden a() runs
 * adjustViewPort, then resets the renderer and passes it candleWidth. It then registers the grid,
 * renderer, viewPort and series with components, and finally hands components, the four axes, both
 * indicators and closePrice to the inherited a. adjustViewPort can also be called alone to re-fit
 * viewPort after the data length changes.
 */
package cn.garnobex.demo.chart;

import cn.garnobex.androidcharts.b.n;
import cn.garnobex.androidcharts.b.o;
import cn.garnobex.androidcharts.b.v;
import cn.garnobex.androidcharts.b.x;
import cn.garnobex.androidcharts.b.y;
import cn.garnobex.androidcharts.f.p;
import cn.garnobex.androidcharts.f.q;

public class KLineDemo extends cn.garnobex.androidcharts.c.a_2 {
	q renderer;
	
	p viewPort;
	v dataGrid;
	
	cn.garnobex.androidcharts.b.g series;
	
	n bottomAxis;
	x rightAxis;
	n topAxis;
	x leftAxis;
	
	y verticalIndicator;
	o horizontalIndicator;
	
	cn.garnobex.androidcharts.e.d components;
	cn.garnobex.androidcharts.g.b dataSource;
	private cn.garnobex.androidcharts.b.e closePrice;
    private double candleWidth;
	
	private void resetRenderer() {
		renderer.a();
	}

	@Override
    public void a() {
    	adjustViewPort();
    	resetRenderer();
    	//设置蜡烛宽度
    	renderer.d(candleWidth);
		// 添加实体对象到列表
		components.a(dataGrid);
		components.a(renderer);
		components.a(viewPort);
		// The cast throws ClassCastException unless the series object also implements b.f.
		components.a((cn.garnobex.androidcharts.b.f) series);
		a.setDividedLeft(1);
		a.setDividedTop(1);
		a.setDividedRight(1);
		a.setDisplayBorder(false);
		dataGrid.c(false);
		dataGrid.a(true);
		a.a(components);
		a.setDataGrid(dataGrid);
		a.setBottomAxis(bottomAxis);
		a.setRightAxis(rightAxis);
		a.setLeftAxis(leftAxis);
		a.setTopAxis(topAxis);
		a.setVerticalIndicator(verticalIndicator);
		a.setHorizontalIndicator(horizontalIndicator);
		a.setClosePrice(closePrice);
    }
	
	public void adjustViewPort() {
		// The length passed to viewPort.b is never below 60, even with fewer data entries.
		int initialCount = 60;// 初始化显示长度
    	// If the data source or either nested result is null, viewPort keeps its previous
    	// settings.
    	if (dataSource != null
    			&& dataSource.a() != null
    			&& dataSource.a().b() != null) {
    		int len = dataSource.a().b().size();//数据长度
    		// With 40 entries viewPort.b gets 60, and with 100 entries it gets 100.
    		viewPort.b(len > initialCount ? len : initialCount);
    		int start = len - viewPort.e();
    		// A negative difference, where viewPort.e() exceeds the data length, is clamped to 0.
    		if (start >= 0) {
    			viewPort.a(start);
    		} else {
    			viewPort.a(0);
    		}
    	} 
	}
}
