/*
 * Shows a combination's net worth history as a filled line chart. Creating the view reads group_id
 * from the arguments, registers a change observer and requests the history. A non-empty response
 * calls initChart, which sets up the axes and the marker on the calling thread and then hands
 * setChartData to the thread pool. setChartData turns each point into its offset above the lowest
 * net worth, in units of SCALE, and posts the finished data to the chart through the handler. A
 * change notification only sets a flag, and the reload happens on the next onResume.
 */
package net.torletor.optional.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.torletor.R;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.ResultBean;
import net.torletor.base.thread.ThreadPool;
import net.torletor.countrydata.component.mpchart.animation.Easing;
import net.torletor.countrydata.component.mpchart.data.Entry;
import net.torletor.countrydata.component.mpchart.data.LineData;
import net.torletor.countrydata.component.mpchart.data.LineDataSet;
import net.torletor.countrydata.component.mpchart.charts.CurrencyMarkerView;
import net.torletor.countrydata.component.mpchart.charts.LineChart;
import net.torletor.countrydata.component.mpchart.components.XAxis;
import net.torletor.countrydata.component.mpchart.components.YAxis;
import net.torletor.market.controller.StockHttpController;
import net.torletor.optional.model.NetWorth;
import net.torletor.optional.observer.CombChangeObservable;

/**
 * 组合净值走势
 */
public class TrendsFragment extends AbstractBaseFragment {

	/**
	 * Divisor that turns net worth differences into units of ten thousand: a point 20000 above the
	 * lowest value plots as 2.0.
	 */
	private final int SCALE = 10000;

	/**
	 * Latest history from the request, replaced on each successful load and read by setChartData
	 * on a thread pool thread.
	 */
	List<NetWorth> data;
	LineChart mChart;
	/**
	 * Set by the observer and cleared in onResume, so any number of notifications while paused
	 * lead to a single reload.
	 */
	boolean hasDataChanged;
	/**
	 * Zero counts as unset. The value is reset and recomputed from the current data on each load.
	 */
	private float lowest;
	private CurrencyMarkerView currencyMarkerView;
	/**
	 * Kept in a field so onDestroyView can remove the same instance that initListener registered.
	 */
	private Observer observer;

	/**
	 * Stays 0 when there are no arguments, and Bundle.getInt also gives 0 when the key is missing.
	 */
	private int group_id;
	private String group_name;
	private static final int FIRST_PAGE_INDEX = 1;

	// 计算最小净值
	private void caculateLowestPrice() {
		// Reset before the scan, so a null list, an empty list or a list of only null entries
		// leaves lowest at 0 and the points are plotted unshifted.
		lowest = 0;
		if (data != null && data.size() > 0) {
			for (NetWorth netWorth : data) {
				if (netWorth != null) {
					if (lowest == 0 || lowest > netWorth.net_worth) {
						lowest = netWorth.net_worth;
					}
				}
			}
		}
	}

	private void handleArgment() {
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			group_id = bundle.getInt("group_id");
			group_name = bundle.getString("group_name");
		}
	}

	private void initListener() {
		observer = new Observer() {

			@Override
			public void update(Observable observable, Object data) {
				// 观察到通知后，将更新标志位置为true
				hasDataChanged = true;
			}
		};
		// Each onCreateView registers a new observer, and onDestroyView removes it.
		CombChangeObservable.getInstance().addObserver(observer);
	}

	private void initView(View view) {
		handleArgment();
		mChart = (LineChart) view.findViewById(R.id.comb_line_chart);
		initListener();
		// Initial request; later reloads come only from onResume after a change notification.
		loadData(FIRST_PAGE_INDEX, false);
	}

	/**
	 * 处理坐标点
	 */
	final void setChartData() {
		// Recomputed here because data may have been replaced since initChart computed lowest.
		caculateLowestPrice();
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		if (data != null) {
			int size = data.size();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					// The x label is the first ten characters of create_time, so a shorter string
					// throws StringIndexOutOfBoundsException.
					xVals.add(data.get(i).create_time.substring(0, 10));
					// 单位为万元
					float val = (data.get(i).net_worth - lowest)
							/ ((float) SCALE);
					// The x index i ties each point to xVals[i]. With net worths 1020000 and
					// 1000000, lowest is 1000000 and the y values are 2.0 and 0.0.
					yVals.add(new Entry(val, i));
				}
			}
		}
		// create a dataset and give it a type
		LineDataSet set1 = new LineDataSet(yVals, "历史净值(万)");
		// 折线外是否填充
		set1.setDrawCubic(false);
		// 不绘制坐标点
		set1.setDrawCircles(false);
		// 点是否是空心
		set1.setDrawCircleHole(false);
		// 不绘制点上数值
		set1.setDrawValues(false);
		// 不绘制折线上数值
		set1.setDrawHighlightIndicators(false);
		// 折线宽度
		set1.setLineWidth(1f);
		// 折线颜色
		set1.setColor(Color.WHITE);
		// 填充折线下方区域
		set1.setDrawFilled(true);
		// 折线下方区域的透明度
		set1.setFillAlpha(255);
		// 区域颜色
		set1.setFillColor(Color.parseColor("#8595BC"));

		set1.setCircleColor(Color.WHITE);
		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(set1); // add the datasets
		// From here on in this method, data is this LineData and no longer the field.
		final LineData data = new LineData(xVals, dataSets);
		// All changes to the chart go through the handler, while the value computation above runs
		// on the pool thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
				mChart.getLegend().setEnabled(false);
				mChart.setData(data);
			}
		});
	}

	/**
	 * Wraps setChartData so initChart can submit it to ThreadPool.
	 */
	private Runnable calcateValue = new Runnable() {

		@Override
		public void run() {
			setChartData();
		}
	};

	/**
	 * 配置折线图参数：X、Y轴文字颜色 #67686c
	 */
	@SuppressLint("ResourceAsColor")
	public void initChart() {
		mChart.setDrawGridBackground(false);

		mChart.setDescription("");

		mChart.setHighlightEnabled(true);

		mChart.setTouchEnabled(true);

		mChart.setDragEnabled(true);
		mChart.setScaleEnabled(false);
		mChart.setDrawBorders(false);

		// if disabled, scaling can be done on x- and y-axis separately
		mChart.setPinchZoom(true);

		// create a custom MarkerView (extend MarkerView) and specify the layout
		// to use for it
		currencyMarkerView = new CurrencyMarkerView(getActivity(),
				R.layout.custom_marker_view);
		// The marker gets the same offset in units of SCALE, so a lowest value of 1000000 is
		// passed as 100.
		caculateLowestPrice();
		currencyMarkerView.setLowest(((float) (lowest)) / SCALE);

		// 设置标注控件
		// set the marker to the chart
		mChart.setMarkerView(currencyMarkerView);

		int textColor = Color.parseColor("#67686c");

		XAxis xAxis = mChart.getXAxis();
		// 行情趋势图X轴显示于底部
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

		xAxis.setAvoidFirstLastClipping(true);

		xAxis.setSpaceBetweenLabels(10);

		xAxis.setDrawGridLines(true);

		xAxis.setTextColor(textColor);

		YAxis leftAxis = mChart.getAxisLeft();

		// 左侧坐标轴不绘制
		leftAxis.setEnabled(false);
		// 设置坐标轴显示颜色
		leftAxis.setTextColor(textColor);
		// The minimum of 0 matches the data, because subtracting lowest makes the smallest plotted
		// value 0.
		leftAxis.setAxisMinValue(0);

		YAxis rightAxis = mChart.getAxisRight();

		rightAxis.setEnabled(true);

		rightAxis.setTextColor(textColor);

		rightAxis.setAxisMinValue(0);

		// Runs after the axis and marker setup, so the data is computed with the chart already
		// configured.
		ThreadPool.execute(calcateValue);

	}

	/**
	 * 请求某一分组历史净值
	 */
	protected void loadData(int page, boolean isRefresh) {
		StockHttpController
				.requestGroupNetWorth(
						FIRST_PAGE_INDEX,
						group_id,
						new BeanResultCallback<ResultBean<List<NetWorth>>>() {

							@Override
							public void onEmpty() {
								super.onEmpty();
							}

							@Override
							public void onFailure(int statusCode,
									String errorMsg) {
								// On failure only a toast is shown, and the current list and chart
								// stay as they are.
								Toast.makeText(context, R.string.handling_failure,
										Toast.LENGTH_LONG).show();
							}

							@Override
							public void handleResult(ResultBean<List<NetWorth>> data) {
								// Replaces the list even when the response is empty or null, but
								// the chart is rebuilt only for a non-empty list.
								TrendsFragment.this.data = data.data;
								if (TrendsFragment.this.data != null
										&& TrendsFragment.this.data.size() > 0) {
									initChart();
								}
							}

							@Override
							public void onFinish() {
								super.onFinish();
							}
						});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_trends, container, false);
		initView(view);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Removing the observer here stops change flags from being set for a view that no longer
		// exists.
		CombChangeObservable.getInstance().deleteObserver(observer);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing the flag before loading means a notification that arrives during the load sets
		// it again for the next resume.
		if (hasDataChanged) {
			hasDataChanged = false;
			loadData(FIRST_PAGE_INDEX, false);
		}
	}
}
