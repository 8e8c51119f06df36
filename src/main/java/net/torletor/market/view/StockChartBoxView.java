/*
 * Hosts a GridChart and draws either time-share data or K-line data on it. initView builds every
 * series, line and renderer once. setTimeData and setKLineData reuse them: each calls chart.b(),
 * loads the new points, passes the chart to the matching renderer, and invalidates to redraw.
 * setPreClosePrice only stores a value, which the next setTimeData hands to the time-share
 * renderer.
 */
package net.torletor.market.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.garnobex.androidcharts.diagram.GridChart;
import cn.garnobex.androidcharts.g.a_2;
import cn.garnobex.androidcharts.g.c;
import cn.garnobex.androidcharts.g.j;
import cn.garnobex.demo.chart.CombinedChartDemo;

import net.torletor.R;

import java.util.List;

/**
 * 图表
 * 
 */
public class StockChartBoxView extends RelativeLayout{
	
	private GridChart chart;
	
	//分时
	private cn.garnobex.androidcharts.g.b highSeries;
	private j highLine;
	private cn.garnobex.demo.chart.FenshiChartAdapter highRenderer;
	
	//K线
	private CombinedChartDemo klineRenderer;
	private cn.garnobex.androidcharts.g.b klineSeries, maSeries;
	private j ma5Line, ma10Line, ma25Line;
	
	//上一个收盘价
	private double preClosePrice;

	public StockChartBoxView(Context context) {
		super(context);
		initView();
	}

	public StockChartBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public StockChartBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView(){
		// The layout is inflated with a null root and then attached by addView, so the root's own
		// layout_ attributes are not applied and default params are used.
		View parent = LayoutInflater.from(getContext()).inflate(R.layout.stockchart_box_layout, null);
		chart = (GridChart) parent.findViewById(R.id.chart);

		highSeries = new cn.garnobex.androidcharts.g.b();//分时图数据
		//分时线
		highLine = new j();
		highLine.a("HIGH");
		highLine.b(Color.WHITE);
		highLine.c(getResources().getColor(R.color.chart_red_line));
		highSeries.a(highLine);
		//渲染类
		highRenderer = new cn.garnobex.demo.chart.FenshiChartAdapter();
		highRenderer.a(highSeries);
		
		maSeries = new cn.garnobex.androidcharts.g.b();//K线的MA均线
		//MA5
		ma5Line = new j();
		ma5Line.a("MA5");
		ma5Line.b(Color.WHITE);
		maSeries.a(ma5Line);
		//MA10
		ma10Line = new j();
		ma10Line.a("MA10");
		ma10Line.b(Color.CYAN);
		maSeries.a(ma10Line);
		//MA25
		ma25Line = new j();
		ma25Line.a("MA25");
		ma25Line.b(Color.BLUE);
		maSeries.a(ma25Line);
		
		klineSeries = new cn.garnobex.androidcharts.g.b();//K线数据
		//渲染类
		klineRenderer = new CombinedChartDemo();
		// The K-line renderer keeps klineSeries from here on, so setKLineData refills this same
		// object rather than replacing it.
		klineRenderer.setPrimaryDataSet(klineSeries);
		
		addView(parent);
	}

	/**
	 * 显示分时数据
	 */
	public void setTimeData(List<a_2> data){
		// The null branch covers the first call, when highLine.b() returns null and the caller's
		// list is passed in directly; later calls append with addAll to the list that highLine.b()
		// returns.
		chart.b();
		highLine.c();
		if(highLine.b() == null){
			highLine.b(data);
		}else{
			highLine.b().addAll(data);
		}
		
		// preClosePrice is read at this point, so setPreClosePrice must be called before
		// setTimeData to take effect; until then the value is 0.0.
		highRenderer.a(preClosePrice);
		
		highRenderer.a(chart);
		
		chart.invalidate();
	}

	/**
	 * 显示K线数据
	 */
	public void setKLineData(List<a_2> data){
		chart.b();
		
		//数据集
		klineSeries.c();
		klineSeries.a(new c(data));
		// The MA lines are rebuilt from the same data list on every call and set as the secondary
		// data set before rendering.
		klineRenderer.setSecondaryDataSet(buildMaSeries(data));//均线
		
		klineRenderer.a(chart);
		
		chart.invalidate();
	}

	/**
	 * 计算均线数据
	 */
	public cn.garnobex.androidcharts.g.b buildMaSeries(List<a_2> datas) {

		// Each of the three lines is filled from cn.garnobex.androidcharts.a.a_2.a, called with
		// the number in its label (5, 10 or 25) and the same datas. The null check picks between
		// passing the result in and appending it to the existing list. The same maSeries object is
		// returned every time.
		if (ma5Line.b() != null) {
			ma5Line.c();
			ma5Line.b().addAll(cn.garnobex.androidcharts.a.a_2.a(5, datas));
		} else {
			ma5Line.b(cn.garnobex.androidcharts.a.a_2.a(5, datas));
		}

		if (ma10Line.b() != null) {
			ma10Line.c();
			ma10Line.b().addAll(cn.garnobex.androidcharts.a.a_2.a(10, datas));
		} else {
			ma10Line.b(cn.garnobex.androidcharts.a.a_2.a(10, datas));
		}

		if (ma25Line.b() != null) {
			ma25Line.c();
			ma25Line.b().addAll(cn.garnobex.androidcharts.a.a_2.a(25, datas));
		} else {
			ma25Line.b(cn.garnobex.androidcharts.a.a_2.a(25, datas));
		}
		return maSeries;
	}
	
	/**
	 * 设置上一个收盘价
	 */
	public void setPreClosePrice(double preClosePrice){
		this.preClosePrice = preClosePrice;
	}
}
