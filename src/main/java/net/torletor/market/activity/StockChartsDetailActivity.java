/*
 * Shows one stock's price header above a single main chart that switches between an intraday
 * (fenshi) view and K-line candles for minute, day, week and month periods. start() packs the
 * stock and the first tab into the launch intent. onCreate reads them back, wires the views and
 * fakes a click on the default tab, so the first chart loads the same way a user tap does. Each
 * tab either draws a list already in dataCache or asks StockHttpController for it, with ShowType
 * ordinals as keys. requestedKey holds the latest choice, so late replies are cached but not
 * drawn. Touching the chart calls refreshChart, which fills an info panel for the touched point.
 */
package net.torletor.market.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.garnobex.androidcharts.diagram.GridChart;
import cn.garnobex.androidcharts.g.a_2;
import cn.garnobex.androidcharts.g.l;
import cn.garnobex.demo.chart.CombinedChartDemo;
import cn.garnobex.demo.chart.IndexChartAdapter;
import cn.garnobex.demo.common.BaseActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.torletor.R;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.model.ResultBean;
import net.torletor.base.model.StockInfo;
import net.torletor.market.controller.ShowTypeController;
import net.torletor.market.controller.StockHttpController;
import net.torletor.market.view.FunctionClickListener;
import net.torletor.market.view.GridChartFunctionFS;
import net.torletor.market.view.GridChartFunctionK;
import net.torletor.news.widget.LoadingDialog;

public class StockChartsDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Only the ordinals are used, as dataCache keys and in requestedKey, so adding or reordering
	 * constants moves them; fenshi is 5, day_K 7, week_K 8 and month_K 9.
	 */
	public enum ShowType {
		k_1m, k_15m, k_30m, k_1h, k_4h, fenshi, day_5, day_K, week_K, month_K, month_1, month_6, year_3, all
	};

	/**
	 * Kept so the anonymous HTTP callbacks can build toasts, since this inside them is the
	 * callback object, not the activity.
	 */
	Context context;

	private GridChart mainChart;

	private CombinedChartDemo kLineAdapter;
	private cn.garnobex.demo.chart.FenshiChartAdapter fenshiAdapter;
	private cn.garnobex.demo.chart.VolumeChartAdapter volumeAdapter;
	private IndexChartAdapter indexAdapter; /* Volume KLine */
	private GridChart volumeChart;

	/**
	 * Two fixed decimals for header numbers, so 12.5 prints as 12.50.
	 */
	private DecimalFormat df = new DecimalFormat("0.00");

	/* header */
	private TextView stockNameText;
	private TextView priceText;
	private TextView marketValueText;
	private TextView updateTimeText;

	/* KLine */
	private TextView highText;
	private TextView lowText;
	private TextView closeText;
	private TextView dateText;
	/* Bar, line */
	private TextView barNameText;
	private TextView barOpenText;
	private TextView barHighText;
	private TextView barLowText;
	private TextView barCloseText;
	private TextView barVolumeText;

	private RadioButton fenshiButton;
	private RadioButton showDayKButton;
	private RadioButton show15MinButton;
	private RadioButton show60MinButton;
	private RadioButton dayKButton;
	private RadioButton weekKButton;
	private RadioButton yearKButton;
	private RadioButton monthKButton;
	private RadioButton allKButton;
	private View dataPanel;
	private View klinePanel;
	private View messagePanel;
	private View backButton;

	private LoadingDialog loadingDialog;

	/**
	 * Built in initChartListener: its a(int) passes a chart position to refreshChart and its a()
	 * brings back the header data panel. initFenshiChart registers it on mainChart, so it must be
	 * created first.
	 */
	private cn.garnobex.androidcharts.diagram.b positionListener;

	/**
	 * When true, the fenshi tab shows and K-lines come from requestDayK; when false, the fenshi
	 * tab is hidden and requestForeignDayK is used.
	 */
	private boolean isInternal;
	/**
	 * 0 while the fenshi tab is selected and 1 for any K-line tab; it is not a ShowType ordinal.
	 * It picks the default tab and which info panel refreshChart fills.
	 */
	private int showType;
	private StockInfo stockInfo;

	/**
	 * Shared by the fenshi and K-line paths under distinct ordinals and kept until onDestroy, so a
	 * stored list is reused on later taps. A stored null looks like a miss to HashMap.get and
	 * leads to a new request.
	 */
	HashMap<Integer, List<a_2>> dataCache = new HashMap<Integer, List<a_2>>();

	/** ShowType ordinal of the period most recently selected. */
	private int requestedKey = -1;

	private GridChartFunctionK kLineFunctionView;
	private GridChartFunctionFS fenshiFunctionView;

	private void showDayK() {
		int key = ShowType.day_K.ordinal();
		String period = "day";
		requestKLine(key, period);
	}

	private void showWeekK() {
		int key = ShowType.week_K.ordinal();
		String period = "week";
		requestKLine(key, period);
	}

	private void showMonthK() {
		int key = ShowType.month_K.ordinal();
		String period = "month";
		requestKLine(key, period);
	}

	private void showFenshi() {
		// A cache hit shows the stored list with no loading dialog. A reply is always cached, but
		// shown only while fenshi is still the selected period.
		requestedKey = ShowType.fenshi.ordinal();
		if (dataCache.get(ShowType.fenshi.ordinal()) != null) {
			showFenshiData(dataCache.get(ShowType.fenshi.ordinal()));
		} else {
			// Without a stock id there is nothing to request; only a toast shows, and requestedKey
			// already points at fenshi.
			if (stockInfo == null || stockInfo.stockId == null) {
				Toast.makeText(
						this,
						R.string.stock_info_error,
						Toast.LENGTH_LONG).show();

				return;
			}
			showLoadingDialog();
			StockHttpController.requestFenshi(stockInfo.stockId,
					new BeanResultCallback<ResultBean<List<a_2>>>() {

						@Override
						public void onEmpty() {

						}

						@Override
						public void onFailure(int code, String msg) {
							Toast.makeText(
									context,
									R.string.http_error,
									Toast.LENGTH_LONG).show();

						}

						@Override
						public void handleResult(ResultBean<List<a_2>> data) {
							if (requestedKey == ShowType.fenshi.ordinal()) {
								showFenshiData(data.data);
							}
							dataCache.put(ShowType.fenshi.ordinal(), data.data);
						}

						@Override
						public void onFinish() {
							// Closes the dialog when this reply is for the current tab or the
							// current tab already has data. Example: tap fenshi, then day K before
							// fenshi answers; fenshi finishing with requestedKey 7 and no day-K
							// list leaves the dialog up until day K's own callback runs.
							if (requestedKey == ShowType.fenshi.ordinal() || dataCache.get(requestedKey) != null) {
								dismissLoadingDialog();
							}
						}
					});
		}
	}

	/**
	 * Drops any dialog still held before opening a new one, so overlapping requests keep one
	 * reference and dismissLoadingDialog has only that one to close.
	 */
	private void showLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = LoadingDialog.show(StockChartsDetailActivity.this, "请稍后...",
				true, null);
	}

	final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * The extras written under "data" are the keys readIntent reads, so they must be renamed
	 * together. A showType of 0 opens the fenshi tab and 1 opens day K.
	 */
	public static void start(Context context, int showType,
			StockInfo stockInfo, boolean isInternal) {
		Intent intent = new Intent(context, StockChartsDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("showtype", showType);
		bundle.putSerializable("stock_info", stockInfo);
		bundle.putBoolean("isInternal", isInternal);
		intent.putExtra("data", bundle);
		context.startActivity(intent);
	}

	/**
	 * Fills name, price with percent change (curValue 12.5 and growthRange 1.2 give
	 * "12.50(1.20%)") and update time. The market value line shows only for stockType 0 or 1.
	 */
	private void updateStockHeader(StockInfo stockInfo) {
		if (stockInfo == null) {
			return;
		}

		stockNameText.setText(stockInfo.stockName);
		priceText.setText(df.format(stockInfo.curValue) + "(" + df.format(stockInfo.growthRange)
				+ "%)");
		if (stockInfo.stockType == 0 || stockInfo.stockType == 1) {
			marketValueText.setText("市值：" + df.format(stockInfo.marketValue)
					+ "亿");
			marketValueText.setVisibility(View.VISIBLE);
		} else {
			marketValueText.setVisibility(View.GONE);
		}

		// TextUtils.isEmpty also covers null; in that case the device's current time is shown
		// instead.
		if (TextUtils.isEmpty(stockInfo.updateTime)) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date();
			updateTimeText.setText("时间:" + format.format(date));
		} else {
			updateTimeText.setText("时间:" + stockInfo.updateTime);
		}

	}

	/**
	 * Order matters. initChartListener must come before initFenshiChart, which registers the
	 * listener. The adapters and function views must exist before selectDefaultTab clicks a tab
	 * that draws into mainChart and hides function views.
	 */
	private void initViews() {
		findTextViews();
		initRadioButtons();
		backButton = findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		initChartListener();
		initFenshiChart();
		initFunctionViews();

		initKLineChart();
		selectDefaultTab();
		updateStockHeader(stockInfo);
	}

	/**
	 * Only the K-line function view gets a click listener; it passes the clicked index to
	 * onKLineSelected.
	 */
	private void initFunctionViews() {
		FunctionClickListener functionClickListener = new FunctionClickListener() {

			@Override
			public void onClick(View view, int index) {
				onKLineSelected(index);
			}

		};

		kLineFunctionView = (GridChartFunctionK) findViewById(R.id.kLineFunction);
		kLineFunctionView.setOnClickListener(functionClickListener);

		fenshiFunctionView = (GridChartFunctionFS) findViewById(R.id.fenshiFunction);
	}

	private void initChartListener() {
		positionListener = new cn.garnobex.androidcharts.diagram.b() {

			@Override
			public void a(int index) {
				refreshChart(index);
			}

			@Override
			public void a() {
				showDataPanel();
			}
		};
	}

	/**
	 * Any exception along the adapter call chain counts as empty, so refreshChart skips the panel
	 * instead of failing.
	 */
	private boolean isFenshiEmpty() {
		try {
			return fenshiAdapter.o().a().b().size() == 0;
		} catch (Exception e) {
			return true;
		}
	}

	private boolean isKLineEmpty() {
		try {
			return kLineAdapter.getPrimaryDataSet().a().b()
					.size() == 0;
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * The three panels share one slot: each show method makes exactly one of dataPanel, klinePanel
	 * and messagePanel visible.
	 */
	private void showKLinePanel() {
		dataPanel.setVisibility(View.GONE);
		klinePanel.setVisibility(View.VISIBLE);
		messagePanel.setVisibility(View.GONE);
	}

	private void showMessagePanel() {
		dataPanel.setVisibility(View.GONE);
		klinePanel.setVisibility(View.GONE);
		messagePanel.setVisibility(View.VISIBLE);
	}

	final void showDataPanel() {
		dataPanel.setVisibility(View.VISIBLE);
		klinePanel.setVisibility(View.GONE);
		messagePanel.setVisibility(View.GONE);
	}

	private void showKLineFunction() {
		kLineFunctionView.setVisibility(View.VISIBLE);
		fenshiFunctionView.setVisibility(View.GONE);
	}

	private void showFenshiFunction() {
		kLineFunctionView.setVisibility(View.GONE);
		fenshiFunctionView.setVisibility(View.VISIBLE);
	}

	private void hideFunctionViews() {
		kLineFunctionView.setVisibility(View.GONE);
		fenshiFunctionView.setVisibility(View.GONE);
	}

	/**
	 * Needs the "data" bundle that start() attaches; getBundleExtra returns null without it, and
	 * getInt would then throw. Must run before initViews, which reads all three fields.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getBundleExtra("data");
			showType = bundle.getInt("showtype");
			stockInfo = (StockInfo) bundle.getSerializable("stock_info");
			isInternal = bundle.getBoolean("isInternal");
		}
	}

	/**
	 * callOnClick runs this activity's onClick, so the default tab loads just as a tap would.
	 * Fenshi is selected even when its button is hidden. Any other showType selects nothing and
	 * leaves the chart empty.
	 */
	private void selectDefaultTab() {
		switch (showType) {
		case 0:
			fenshiButton.setChecked(true);
			fenshiButton.callOnClick();
			break;
		case 1:
			dayKButton.setChecked(true);
			dayKButton.callOnClick();
			break;
		default:
			break;
		}
	}

	private void initKLineChart() {
		volumeChart = (GridChart) findViewById(R.id.volume_chart);

		volumeAdapter = new cn.garnobex.demo.chart.VolumeChartAdapter();
		indexAdapter = new IndexChartAdapter();
	}

	private void findTextViews() {
		dataPanel = findViewById(R.id.data_panel);
		stockNameText = (TextView) findViewById(R.id.stock_name);
		priceText = (TextView) findViewById(R.id.price);
		marketValueText = (TextView) findViewById(R.id.market_value);
		updateTimeText = (TextView) findViewById(R.id.time);

		klinePanel = findViewById(R.id.kline_panel);
		highText = (TextView) findViewById(R.id.high);
		lowText = (TextView) findViewById(R.id.low);
		closeText = (TextView) findViewById(R.id.close);
		dateText = (TextView) findViewById(R.id.date);

		messagePanel = findViewById(R.id.message_panel);
		barNameText = (TextView) findViewById(R.id.bar_stock_name);
		barOpenText = (TextView) findViewById(R.id.bar_open);
		barHighText = (TextView) findViewById(R.id.bar_high);
		barLowText = (TextView) findViewById(R.id.bar_low);
		barCloseText = (TextView) findViewById(R.id.bar_close);
		barVolumeText = (TextView) findViewById(R.id.bar_volume);
	}

	/**
	 * Every tab uses this activity as its listener. The 1-, 15- and 60-minute tabs are labelled
	 * and wired but hidden. radio_button7 and radio_button8 keep their layout text.
	 */
	private void initRadioButtons() {
		fenshiButton = (RadioButton) findViewById(R.id.radio_button0);
		fenshiButton.setOnClickListener(this);
		if (!isInternal) {
			fenshiButton.setVisibility(View.GONE);
		}

		showDayKButton = (RadioButton) findViewById(R.id.radio_button1);
		showDayKButton.setOnClickListener(this);
		showDayKButton.setText("1分钟");
		showDayKButton.setVisibility(View.GONE);
		
		show15MinButton = (RadioButton) findViewById(R.id.radio_button2);
		show15MinButton.setOnClickListener(this);
		show15MinButton.setText("15分钟");
		show15MinButton.setVisibility(View.GONE);
		
		show60MinButton = (RadioButton) findViewById(R.id.radio_button3);
		show60MinButton.setOnClickListener(this);
		show60MinButton.setText("60分钟");
		show60MinButton.setVisibility(View.GONE);
		
		dayKButton = (RadioButton) findViewById(R.id.radio_button4);
		dayKButton.setOnClickListener(this);
		dayKButton.setText("日K");

		weekKButton = (RadioButton) findViewById(R.id.radio_button5);
		weekKButton.setOnClickListener(this);
		weekKButton.setText("周K");

		monthKButton = (RadioButton) findViewById(R.id.radio_button6);
		monthKButton.setOnClickListener(this);
		monthKButton.setText("月K");
		monthKButton.setVisibility(View.VISIBLE);

		yearKButton = (RadioButton) findViewById(R.id.radio_button7);
		yearKButton.setOnClickListener(this);

		allKButton = (RadioButton) findViewById(R.id.radio_button8);
		allKButton.setOnClickListener(this);
	}
	
	private void showOneMinute(){
		int key = ShowType.k_1m.ordinal();
		String period = "1m";
		requestKLine(key, period);
	}
	
	private void show15Minute(){
		int key = ShowType.k_15m.ordinal();
		String period = "15m";
		requestKLine(key, period);
	}
	
	private void show60Minute(){
		int key = ShowType.k_1h.ordinal();
		String period = "1h";
		requestKLine(key, period);
	}

	/**
	 * Branches on the selected tab kind, not on the touched point. Fenshi points go to klinePanel
	 * (high, low, close, date) and K-line bars go to messagePanel (open, high, low, close,
	 * volume). Empty data leaves the current panel as it is.
	 */
	protected void refreshChart(int index) {
		switch (showType) {
		case 0:
			if (!isFenshiEmpty()) {// fenshi empty check
				showKLinePanel();
				updateKLineInfo(index);
				showFenshiFunction();
			}
			break;
		case 1:
			if (!isKLineEmpty()) {// k dian check
				showMessagePanel();
				updateKBarInfo(index);
				showKLineFunction();
			}
			break;
		case 2:
			hideFunctionViews();
			break;
		default:
			break;
		}
		hideFunctionViews();
	}

	@Override
	public void onClick(View v) {
		if (handleTabClick(v)) {
			return;
		}

		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Returns true for the nine tab ids, so onClick stops there; any other id returns false and
	 * falls through to the back button. Each K-line tab sets showType to 1 before requesting, so
	 * refreshChart reads bars from kLineAdapter.
	 */
	private boolean handleTabClick(View v){
		boolean retVal = true;
		switch (v.getId()) {
		case R.id.radio_button0:
			showType = 0;
			showFenshi();
			break;
		case R.id.radio_button1:
			showType = 1;
			showOneMinute();
			break;
		case R.id.radio_button2:
			showType = 1;
			show15Minute();
			break;
		case R.id.radio_button3:
			showType = 1;
			show60Minute();
			break;
		case R.id.radio_button4:
			showType = 1;
			showDayK();
			break;
		case R.id.radio_button5:
			showType = 1;
			showWeekK();
			break;
		case R.id.radio_button6:
			showType = 1;
			showMonthK();
			hideFunctionViews();
			break;
		case R.id.radio_button7:
			hideFunctionViews();
			break;
		case R.id.radio_button8:
			hideFunctionViews();
			break;
			
		default:
			retVal = false;
			break;
		}
		
		hideFunctionViews();
		return retVal;
	}

	/**
	 * The parameter showType is a ShowType ordinal and hides the field of the same name.
	 * requestedKey is set before the cache check, so a reply already in flight for another period
	 * is stored but not drawn. A cache hit draws at once with no dialog.
	 */
	public void requestKLine(final int showType, final String period) {
		requestedKey = showType;
		if (dataCache.get(showType) != null) {
			showKLineData(dataCache.get(showType));
		} else {
			// Returns before any request, with requestedKey already moved to this period.
			if (stockInfo == null || stockInfo.stockId == null) {
				Toast.makeText(
						this,
						R.string.stock_info_error,
						Toast.LENGTH_LONG).show();
				return;
			}
			showLoadingDialog();
			// Domestic stocks use requestDayK for every period, minute ones included; the foreign
			// path also sends exchangeCode.
			if (isInternal) {
				requestDayK(showType, period);
			} else {
				requestForeignDayK(showType, period);
			}

		}
	}

	private void requestForeignDayK(final int showType, final String period) {
		StockHttpController.requestForeignDayK(stockInfo.exchangeCode, period, stockInfo.stockId,
				new BeanResultCallback<ResultBean<List<a_2>>>() {

					@Override
					public void onEmpty() {
						Toast.makeText(
								context,
								R.string.http_error,
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void handleResult(ResultBean<List<a_2>> data) {
						// Replies for a period no longer selected are still cached, so switching
						// back later draws without a request.
						if (requestedKey == showType) {
							showKLineData(data.data);
						}
						dataCache.put(showType, data.data);
					}

					@Override
					public void onFinish() {
						if (requestedKey == showType || dataCache.get(requestedKey) != null) {
							dismissLoadingDialog();
						}
					}
				});
	}

	private void requestDayK(final int showType, final String period) {
		StockHttpController.requestDayK(period, stockInfo.stockId,
				new BeanResultCallback<ResultBean<List<a_2>>>() {

					@Override
					public void onFailure(int code, String msg) {
						Toast.makeText(
								context,
								R.string.http_error,
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void handleResult(ResultBean<List<a_2>> data) {
						// Same stale-reply rule as the foreign path: cache always, draw only when
						// still selected.
						if (requestedKey == showType) {
							showKLineData(data.data);
						}
						dataCache.put(showType, data.data);
					}

					@Override
					public void onFinish() {
						if (requestedKey == showType || dataCache.get(requestedKey) != null) {
							dismissLoadingDialog();
						}
					}
				});
	}

	/**
	 * Converts the raw list through ShowTypeController, binds fenshiAdapter to mainChart and
	 * invalidates to redraw. mainChart.b() runs first here and in showKLineData, since both views
	 * share this one chart.
	 */
	public void showFenshiData(List<a_2> data) {
		mainChart.b();
		fenshiAdapter.a(ShowTypeController.instance()
				.getFenshiData(data));
		fenshiAdapter.a(mainChart);
		mainChart.invalidate();
	}

	/**
	 * The primary set from getStickData is what isKLineEmpty and updateKBarInfo read; the
	 * secondary set comes from getMaLineData. Both are set before a(mainChart) binds the adapter.
	 */
	public void showKLineData(List<a_2> data) {
		mainChart.b();
		kLineAdapter.setSecondaryDataSet(ShowTypeController.instance()
				.getMaLineData(data));
		kLineAdapter.setPrimaryDataSet(ShowTypeController.instance()
				.getStickData(data));
		kLineAdapter.a(mainChart);
		mainChart.invalidate();
	}

	/**
	 * Reads the point at the touched index from the fenshi data set; a null set or point leaves
	 * the panel unchanged, and a null time prints as empty.
	 */
	private void updateKLineInfo(int index) {
		if (fenshiAdapter.o() == null) {
			return;
		}
		cn.garnobex.androidcharts.g.f data = (cn.garnobex.androidcharts.g.f) fenshiAdapter.o().a().a(index);
		if (data == null) {
			return;
		}

		highText.setText(getString(R.string.fenshi_high, data.e()));
		lowText.setText(getString(R.string.fenshi_low, data.d()));
		closeText.setText(getString(R.string.fenshi_close, data.f()));

		String time = data.j();
		dateText.setText(getString(R.string.hint_date, time == null ? ""
				:time));

	}

	/**
	 * Same lookup on the K-line primary set; the bar's date goes into barNameText, not a name.
	 */
	private void updateKBarInfo(int index) {
		if (kLineAdapter.getPrimaryDataSet() == null) {
			return;
		}

		Log.i("ttt", "setKinforBar:" + index);
		l data = (l) kLineAdapter.getPrimaryDataSet()
				.a().a(index);
		if (data == null) {
			return;
		}

		String time = data.j();
		barNameText.setText(getString(R.string.hint_date, time == null ? ""
				: time));
		barOpenText.setText(getString(R.string.hint_open, data.b()));
		barHighText.setText(getString(R.string.hint_high, data.g()));
		barLowText.setText(getString(R.string.hint_low, data.c()));
		barCloseText.setText(getString(R.string.hint_close,
				data.h()));
		barVolumeText.setText(getString(R.string.hint_volume, data.i()));
	}

	protected void onKLineSelected(int index) {

	}

	@Override
	protected void onDestroy() {
		// Empties the per-period lists before the activity is torn down.
		dataCache.clear();
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_market_stockchartdetail);
		context = this;
		readIntent();
		initViews();
	}

	/**
	 * Creates both chart adapters, so it must run before any tab draws. The previous close goes to
	 * fenshiAdapter only when a stock was passed in.
	 */
	public void initFenshiChart() {
		mainChart = (GridChart) findViewById(R.id.main_chart);
		mainChart.setOnPositonChangeListener(positionListener);

		// init data adapter
		kLineAdapter = new CombinedChartDemo();
		fenshiAdapter = new cn.garnobex.demo.chart.FenshiChartAdapter();
		if (stockInfo != null) {
			fenshiAdapter.a(stockInfo.preClosePrice);
		}
	}

}
