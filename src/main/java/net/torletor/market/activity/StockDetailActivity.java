/*
 * Shows one stock's quote figures, a chart box that switches between an intraday (fenshi) chart
 * and a daily K-line chart, a sub-fragment, and a title button that adds or removes the stock from
 * the optional list. onCreate reads the stock, market type and internal flag from the intent,
 * builds the views, paints the passed-in figures, then starts loading. Internal stocks load
 * through refreshRunnable, which reposts itself every 15 seconds while the market is open; other
 * stocks get one detail request plus one chart load. Each successful detail response goes through
 * setStockInfo and then refreshKinfor, which reloads only the chart that current_item selects. The
 * right button's Boolean tag records optional status and decides what a click does.
 */
package net.torletor.market.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import cn.garnobex.androidcharts.g.a_2;
import net.torletor.R;
import net.torletor.base.activity.news.BaseActivity;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.model.ResultBean;
import net.torletor.base.model.StockInfo;
import net.torletor.base.observer.StateObservable;
import net.torletor.base.view.TitleTabView;
import net.torletor.base.view.OnItemClickListener;
import net.torletor.countrydata.activity.AddNewHotPostActivity_;
import net.torletor.market.controller.StockHttpController;
import net.torletor.market.fragment.StockDetailSubFragment;
import net.torletor.market.view.StockChartBoxView;
import net.torletor.news.widget.TopMenuBar;

@SuppressLint("ResourceAsColor")
public class StockDetailActivity extends BaseActivity implements OnItemClickListener {

	private TextView currentPriceView, lowestView, highestView, dayTradingVolume;
	/**
	 * Two-decimal format shared by every setTextValue call; setStockInfo swaps in threeBitsFormat
	 * for very small prices, and the swap stays for the rest of the activity's life.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.00");
	private DecimalFormat threeBitsFormat = new DecimalFormat("0.000");
	private TextView dyield, pe, marketValue, priceToSales, pbr;
	private TextView yesterdayClosingView, todayHighestView, yearHighestView, todayOpeningView, todayLowestView, yearLowestView;
	/**
	 * These three keys are shared by startActivity, handleIntent and onSaveInstanceState, so all
	 * three must use the same names.
	 */
	private static final String FLAG_STOCKINFO = "stockinfo";
	private static final String FLAG_TYPE = "market_tpye";
	private TitleTabView titleTabView;

	/**
	 * Receives either intraday data or K-line data, depending on the selected tab.
	 */
	StockChartBoxView fragment_container;


	private View fragment_container_progress;

	StockInfo stockInfo;
	/**
	 * Types 0 and 1 get extra UI: item_4 is shown, the volume line is filled, and the stock id is
	 * added to the title.
	 */
	int market_type;
	/**
	 * 选中条目
	 */
	private int current_item;
	/**
	 * 分时图条目
	 */
	private static final int ITEM_FENSHI = 0;
	/**
	 * K图条目
	 */
	private static final int ITEM_DAY_K = 1;
	/**
	 * Its right button carries a Boolean tag once the optional status is known; true means the
	 * stock is already in the optional list.
	 */
	private TopMenuBar titleBar;

	/**
	 * 分时图数据
	 */
	List<a_2> fenshi_data;
	/**
	 * K线图数据
	 */
	List<a_2> k_data;

	/**
	 * Created in initSubFragment only when stockInfo is non-null, so the detail callbacks check it
	 * before use.
	 */
	StockDetailSubFragment stockDetailSubFragment;

	/**
	 * 是否已经初始化过数据
	 */
	boolean is_init;

	private static final String FLAG_INTERNAL = "isInternal";
	private boolean isInternal;
	private View subFramlayout;

	/**
	 * The extras are read back by handleIntent; putSerializable requires StockInfo to be
	 * Serializable.
	 */
	public static void startActivity(Context context, StockInfo stockInfo, int market_type, boolean isInternal) {
		Intent i = new Intent(context, StockDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(FLAG_STOCKINFO, stockInfo);
		bundle.putInt(FLAG_TYPE, market_type);
		bundle.putBoolean(FLAG_INTERNAL, isInternal);
		i.putExtras(bundle);
		context.startActivity(i);
	}

	/**
	 * Empties the old list before the field is pointed at a new one; null means no intraday data
	 * has been loaded yet.
	 */
	final void clearFenshiData() {
		if (fenshi_data != null) {
			fenshi_data.clear();
		}
	}

	protected void clearKData() {
		if (k_data != null) {
			k_data.clear();
		}
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	final void containerProgressVisiable(int visiable) {
		fragment_container_progress.setVisibility(visiable);
	}

	/**
	 * 是否是跌的
	 *
	 * @return true 是 false 否
	 */
	private boolean getStockDownState(double growth_range, double growthRange) {
		// Either of the two growth fields being negative counts as falling, e.g. (0, -1.2) gives
		// true and (0.5, 0) gives false.
		return growth_range < 0 || growthRange < 0;
	}

	/**
	 * commitAllowingStateLoss lets the transaction go through even if the activity state has
	 * already been saved.
	 */
	private void initSubFragment() {
		if (stockInfo != null) {
			subFramlayout = findViewById(R.id.detail_fl_subview);
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			stockDetailSubFragment = StockDetailSubFragment.newInstance(stockInfo.stockId);
			transaction.replace(R.id.detail_fl_subview,
					stockDetailSubFragment);
			transaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Must run after handleIntent, because it reads market_type, isInternal and stockInfo, and it
	 * dereferences stockInfo without a null check.
	 */
	private void initView() {
		initTitleBar();
		currentPriceView = (TextView) findViewById(R.id.stockCurrentPrice);
		lowestView = (TextView) findViewById(R.id.lowest);
		highestView = (TextView) findViewById(R.id.highest);
		dayTradingVolume = (TextView) findViewById(R.id.dayTradingVolume);

		dyield = (TextView) findViewById(R.id.dyield);
		pe = (TextView) findViewById(R.id.pe);
		marketValue = (TextView) findViewById(R.id.marketValue);
		priceToSales = (TextView) findViewById(R.id.priceToSales);
		pbr = (TextView) findViewById(R.id.pbr);

		if (market_type == 1 || market_type == 0) {
			findViewById(R.id.item_4).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.item_4).setVisibility(View.GONE);
		}
		yesterdayClosingView = (TextView) findViewById(R.id.yesterdayClosing);
		todayHighestView = (TextView) findViewById(R.id.todayHighest);
		yearHighestView = (TextView) findViewById(R.id.yearHighest);
		todayOpeningView = (TextView) findViewById(R.id.todayOpening);
		todayLowestView = (TextView) findViewById(R.id.todayLowest);
		yearLowestView = (TextView) findViewById(R.id.yearLowest);

		findViewById(R.id.positng).setOnClickListener(this);
		findViewById(R.id.stockInfo).setOnClickListener(this);
		fragment_container_progress = findViewById(R.id.fragment_container_progress);
		titleTabView = (TitleTabView) findViewById(R.id.detail_ttv_tabs);
		titleTabView.setTitles(2131558404, 2131558403);
		titleTabView.setItemClick(this);
		titleTabView.setDivHightEnable(true);

		// Internal stocks open on the intraday tab and others on the daily K tab; current_item
		// must match the highlighted tab because onItemClick and refreshKinfor rely on it.
		if (isInternal) {
			titleTabView.setTitleItem(ITEM_FENSHI);
			current_item = ITEM_FENSHI;

		} else {
			titleTabView.setTitleItem(ITEM_DAY_K);
			current_item = ITEM_DAY_K;

		}
		fragment_container = (StockChartBoxView) findViewById(R.id.fragment_container);
		fragment_container.setOnClickListener(this);
		fragment_container.setPreClosePrice(stockInfo.preClosePrice);
		findViewById(R.id.detail_fl_container_more).setOnClickListener(this);
		initSubFragment();

	}

	/**
	 * Created with the constructing thread's looper, so the posted runnable and its reposts run on
	 * the UI thread.
	 */
	Handler handler = new Handler();

	/**
	 * Polls one detail request per run; it returns without requesting if the stock id is empty or
	 * the activity is finishing.
	 */
	Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			if (stockInfo == null || TextUtils.isEmpty(stockInfo.stockId)) {

				return;
			}
			if (isFinishing()) {
				return;
			}
			StockHttpController.requestStockSingleDetailInfo(market_type, stockInfo.stockId, new BeanResultCallback<ResultBean<StockInfo>>() {
				@Override
				public void onEmpty() {
					//do nothing
				}

				@Override
				public void onSuccess(ResultBean<StockInfo> result) {
					// Only the first successful response passes the country name and industry code
					// to the sub-fragment; is_init blocks later polls from repeating this.
					if (stockDetailSubFragment != null && !is_init) {
						is_init = true;
						stockDetailSubFragment.setParams(result.data
								.CNCountryName, result.data.IndustryCode);
					}
					setStockInfo(result.data);
					refreshKinfor();
					// Only onSuccess reposts, so polling stops once opening_state is false, or
					// after any empty or failed response.
					if (result.data.opening_state) {
						//还没有收盘
						handler.postDelayed(refreshRunnable, 15 * 1000);
					}
				}

				@Override
				public void onFailure(int result, String msg) {
					//do nothing
				}

				@Override
				public void onFinish() {
					// Runs after every poll, although loadDetail showed the progress indicator
					// only once.
					dismissProgress();
				}
			});
		}
	};

	/**
	 * Posting instead of calling run() directly makes the first request start after onCreate has
	 * returned.
	 */
	private void loadDetail() {
		showProgress();
		handler.post(refreshRunnable);
	}

	/**
	 * On empty the list becomes a new empty list rather than null, so onItemClick treats the data
	 * as loaded and does not request it again.
	 */
	private void loadFenshiData() {
		if (noNeedRequest()) return;
		containerProgressVisiable(View.VISIBLE);
		StockHttpController.requestFenshi(stockInfo.stockId, new BeanResultCallback<ResultBean<List<a_2>>>() {
			@Override
			public void onEmpty() {
				clearFenshiData();
				fenshi_data = new ArrayList<a_2>();
				fragment_container.setTimeData(fenshi_data);
			}

			@Override
			public void onSuccess(ResultBean<List<a_2>> fdata) {
				clearFenshiData();
				fenshi_data = fdata.data;
				fragment_container.setTimeData(fenshi_data);
			}

			@Override
			public void onFinish() {
				containerProgressVisiable(View.GONE);
			}
		});
	}

	/**
	 * One-shot version of refreshRunnable used for non-internal stocks; it never reposts, so their
	 * figures are loaded only once.
	 */
	private void loadForeignStockDetail() {
		if (stockInfo == null || TextUtils.isEmpty(stockInfo.stockId)) return;
		if (isFinishing()) {
			return;
		}
		showProgress();
		StockHttpController.requestStockSingleDetailInfo(market_type, stockInfo.stockId, new BeanResultCallback<ResultBean<StockInfo>>() {

			@Override
			public void onEmpty() {
				//do nothing
			}

			@Override
			public void onSuccess(ResultBean<StockInfo> result) {

				if (stockDetailSubFragment != null && !is_init) {
					is_init = true;
					stockDetailSubFragment.setParams(result.data
							.CNCountryName, result.data.IndustryCode);

				}
				setStockInfo(result.data);
				refreshKinfor();

			}

			@Override
			public void onFailure(int resultCode, String msg) {
				//do nothing
			}

			@Override
			public void onFinish() {
				dismissProgress();
			}
		});
	}

	/**
	 * Internal stocks use requestDayK; others use requestForeignDayK, which also needs the
	 * exchange code. Each request's onFinish hides the progress view shown here.
	 */
	private void loadKdata() {
		if (noNeedRequest()) return;
		containerProgressVisiable(View.VISIBLE);
		if (isInternal) {
			requestInternalDayK();
		} else {
			requestForeignDayK();
		}
	}

	/**
	 * Until this answers, the right button has no tag and onClick ignores it; result.data is
	 * unboxed, so the server must send a non-null Boolean.
	 */
	private void loadOptional() {
		if (stockInfo != null) {
			StockHttpController.requestOptionalStatus(stockInfo.stockId, new BeanResultCallback<ResultBean<Boolean>>() {
				@Override
				public void onSuccess(final ResultBean<Boolean> result) {
					if (result.data) {
						setOptionBtn_remove();

					} else {
						setOptionalBtn_add();

					}
				}
			});
		}
	}

	private boolean noNeedRequest() {
		return stockInfo == null || TextUtils.isEmpty(stockInfo.stockId);
	}

	/**
	 * Reloads only the chart on screen; the other tab's data stays as it is until that tab is
	 * selected.
	 */
	final void refreshKinfor() {
		if (current_item == ITEM_FENSHI) {

			loadFenshiData();
		} else if (current_item == ITEM_DAY_K) {
			loadKdata();
		}
	}

	/**
	 * On success the button switches back to the add state, and StateObservable observers are
	 * notified so other screens can refresh.
	 */
	private void removeOptional() {
		if (stockInfo != null) {
			showProgress();
			StockHttpController.requestRemoveOptional(stockInfo.stockId, new BeanResultCallback<ResultBean<Object>>() {

				@Override
				public void onFailure(int result, String msg) {
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onSuccess(ResultBean<Object> result) {
					setOptionalBtn_add();

					StateObservable.getInstance().notifyObservers();
				}

				@Override
				public void onFinish() {
					dismissProgress();
				}
			});
		}
	}

	private void requestForeignDayK() {
		StockHttpController.requestForeignDayK(stockInfo.exchangeCode, "day", stockInfo.stockId, new BeanResultCallback<ResultBean<List<a_2>>>() {

			@Override
			public void onEmpty() {
				clearKData();
				k_data = new ArrayList<a_2>();
				fragment_container.setKLineData(k_data);
			}

			@Override
			public void onSuccess(ResultBean<List<a_2>> fdata) {
				clearKData();
				k_data = fdata.data;
				fragment_container.setKLineData(k_data);
			}

			@Override
			public void onFinish() {
				containerProgressVisiable(View.GONE);
			}
		});
	}

	private void requestInternalDayK() {
		StockHttpController.requestDayK("day", stockInfo.stockId, new BeanResultCallback<ResultBean<List<a_2>>>() {

			@Override
			public void onEmpty() {
				clearKData();
				k_data = new ArrayList<a_2>();
				fragment_container.setKLineData(k_data);
			}

			@Override
			public void onSuccess(ResultBean<List<a_2>> fdata) {
				clearKData();
				k_data = fdata.data;
				fragment_container.setKLineData(k_data);
			}

			@Override
			public void onFinish() {
				containerProgressVisiable(View.GONE);
			}
		});
	}

	/**
	 * Tag true tells onClick that the next click removes the stock.
	 */
	final void setOptionBtn_remove() {
		Button btn = titleBar.getRightButton();
		Drawable drawable = getResources().getDrawable(2130838203);

		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		btn.setCompoundDrawables(null, drawable, null, null);
		btn.setText(2131362520);
		btn.setTag(true);
	}

	/**
	 * Tag false tells onClick that the next click adds the stock.
	 */
	final void setOptionalBtn_add() {
		Button btn = titleBar.getRightButton();
		Drawable drawable = getResources().getDrawable(2130838196);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

		btn.setCompoundDrawables(null, drawable, null, null);
		btn.setText(2131362519);
		btn.setTag(false);
	}

	private void setRightColor(int color) {
		// The argument is a color resource id; it is resolved to a color value before being
		// applied to the three price views.
		int colorValue = context.getResources().getColor(color);
		lowestView.setTextColor(colorValue);
		highestView.setTextColor(colorValue);
		currentPriceView.setTextColor(colorValue);
	}

	@SuppressLint("ResourceAsColor")
	final void setStockInfo(final StockInfo result) {
		if (result != null) {

			stockInfo.preClosePrice = result.preClosePrice;
			// When the new preClosePrice is 0, the chart falls back to the pre_close_price field
			// of the stored stock.
			fragment_container.setPreClosePrice(stockInfo.preClosePrice == 0 ? stockInfo.pre_close_price : stockInfo.preClosePrice);
			// A current value of 0 shows "--" in the price, volume and today fields and uses a
			// fixed color; the other fields below are still filled.
			if (result.curValue == 0) {
				lowestView.setText("--");
				highestView.setText("--");
				currentPriceView.setText("--");
				dayTradingVolume.setText("\u6210\u4ea4\u91cf\uff1a--");
				todayHighestView.setText("--");
				todayOpeningView.setText("--");
				todayLowestView.setText("--");

				setRightColor(2131099702);
			} else {
				if (market_type == 1 || market_type == 0) {
					// Volume is scaled by 0.0001 before formatting, e.g. 1234567 becomes 123.4567
					// and prints as 123.46.
					setTextValue(dayTradingVolume, result.trading_volume * 0.0001, 0, "\u6210\u4ea4\u91cf\uff1a", "\u4e07");
				}
				// Prices from 0.0005 up to but not including 0.005 get three decimals, e.g. 0.0012
				// prints as 0.001 instead of 0.00.
				if (result.curValue >= 0.0005
						&& result.curValue < 0.005) {
					decimalFormat = threeBitsFormat;
				}
				setRightColor(getStockDownState(result.growth_range, result.growthRange) ? 2131099719 : 2131099718);

				setTextValue(lowestView, result.growth, 0, "", "");
				setTextValue(highestView, result.growth_range, result.growthRange, "", "%");
				setTextValue(currentPriceView, result.cur_value, result.curValue, "", "");
				setTextValue(todayHighestView, result.high_price, result.highPrice, "", "");
				setTextValue(todayOpeningView, result.open_price, result.openPrice, "", "");
				setTextValue(todayLowestView, result.low_price, result.lowPrice, "", "");
			}

			// 股息率
			setTextValue(dyield, result.dyield, 0, "\u80a1\u606f\u7387\uff1a", "");

			// 市盈率
			setTextValue(pe, result.pe, 0, "\u5e02\u76c8\u7387\uff1a", "");

			// 市值
			setTextValue(marketValue, result.market_value, result.marketValue, "\u5e02\u503c\uff1a", "\u4ebf");
			// Each field here has two spellings in StockInfo; setTextValue shows the first
			// non-zero one.
			setTextValue(yearHighestView, result.year_highest, result.yearHighest, "", "");
			setTextValue(yearLowestView, result.year_lowest, result.yearLowest, "", "");
			setTextValue(priceToSales, result.price_to_sales, result.priceToSales, "\u5e02\u9500\u7387\uff1a", "");
			// 市净率
			setTextValue(pbr, result.pbr, 0, "\u5e02\u51c0\u7387\uff1a", "");
			// Filled for both branches above, because the previous close is known even when there
			// is no current price.
			setTextValue(yesterdayClosingView, result.pre_close_price, result.preClosePrice, "", "");
		}
	}

	/**
	 * 设置值
	 */
	private void setTextValue(TextView textView, double value1, double value2, String prefix, String suffix) {

		// Uses value1 if it is non-zero, else value2, else prefix plus "--" with no suffix.
		// Negative values count as non-zero, e.g. (0, 12.5) with suffix "%" prints "12.50%".
		if (value1 != 0) {
			textView.setText(new StringBuilder().append(TextUtils.isEmpty(prefix) ? "" : prefix).append(decimalFormat.format(value1)).append(TextUtils.isEmpty(suffix) ? "" : suffix).toString());
		} else if (value2 != 0) {
			textView.setText(new StringBuilder().append(TextUtils.isEmpty(prefix) ? "" : prefix).append(decimalFormat.format(value2)).append(TextUtils.isEmpty(suffix) ? "" : suffix).toString());
		} else {
			textView.setText(new StringBuilder().append(TextUtils.isEmpty(prefix) ? "" : prefix).append("--").toString());
		}
	}

	/**
	 * 初始化头部导航条
	 */
	@Override
	protected void initTitleBar() {
		// Types 0 and 1 show "name id" as the title, other types show the name only. The right
		// button starts in the add look but with no tag.
		if (stockInfo != null) {
			titleBar = (TopMenuBar) findViewById(R.id.titlebar);

			if (market_type == 1 || market_type == 0) {
				titleBar.setTitle(new StringBuilder()
						.append(stockInfo.stockName).append(" ")
						.append(stockInfo.stockId).toString());
			} else {
				titleBar.setTitle(stockInfo.stockName);
			}

			Button btn = titleBar.getLeftButton();
			Drawable drawable = getResources().getDrawable(2130838197);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

			btn.setCompoundDrawables(drawable, null, null, null);
			btn.setOnClickListener(this);

			btn = titleBar.getRightButton();
			drawable = getResources().getDrawable(2130838196);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

			btn.setCompoundDrawables(null, drawable, null, null);
			btn.setText(2131362519);
			btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			btn.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_btn_left:
				finish();
				break;

			case R.id.title_btn_right:

				// A null tag means loadOptional has not answered yet, so the click is ignored.
				Object tag = v.getTag();
				if (tag == null) {
					return;
				}
				// Tag true means the stock is already optional, so the click removes it.
				if ((Boolean) tag) {
					removeOptional();
				} else {
					addToOptional();

				}
				break;

			case R.id.positng:
				AddNewHotPostActivity_.intent(StockDetailActivity.this).extra("info", stockInfo.stockId).start();
				break;

			case R.id.detail_fl_container_more:
				// Passes current_item so the full chart screen can open the chart that is on
				// screen here.
				StockChartsDetailActivity.start(StockDetailActivity.this,
						current_item, stockInfo, isInternal);
				break;
			case R.id.stockInfo:
				// The country is compared without regard to case and must not be null. "china"
				// opens the domestic company screen, and anything else opens the foreign one.
				if (stockInfo.country.equalsIgnoreCase("china")) {
					CompanyInfoActivity_.intent(context).extra("stockInfo", stockInfo).start();
				} else {
					ForeignCompanyInfoActivity_.intent(context).extra("stockInfo", stockInfo).start();
				}
				break;
			default:
				break;
		}
	}

	private void addToOptional() {
		if (stockInfo != null) {
			showProgress();
			StockHttpController.requestAddOptional(stockInfo.stockId, new BeanResultCallback<ResultBean<Object>>() {

				@Override
				public void onFailure(int result, String msg) {

					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onSuccess(ResultBean<Object> result) {
					setOptionBtn_remove();

					StateObservable.getInstance().notifyObservers();
				}

				@Override
				public void onFinish() {
					dismissProgress();
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903084);
		if (savedInstanceState != null) {
			savedInstanceState.getSerializable(FLAG_STOCKINFO);
			savedInstanceState.getInt(FLAG_TYPE);
			savedInstanceState.getBoolean(FLAG_INTERNAL);
		}
		// Order matters: handleIntent fills the fields that initView and setStockInfo read.
		handleIntent();
		initView();
		setStockInfo(stockInfo);
		// loadDetail reloads the chart itself after each success, so only the non-internal path
		// calls refreshKinfor directly.
		if (isInternal) {
			loadDetail();
		} else {
			refreshKinfor();
			loadForeignStockDetail();
		}

		loadOptional();
	}

	@Override
	protected void handleIntent() {
		Bundle data = getIntent().getExtras();
		if (data != null) {
			market_type = data.getInt(FLAG_TYPE);
			stockInfo = (StockInfo) data.get(FLAG_STOCKINFO);
			isInternal = data.getBoolean(FLAG_INTERNAL);
		}
	}

	@Override
	protected void onDestroy() {

		// Removes any queued poll so that no request starts after the activity is destroyed.
		handler.removeCallbacks(refreshRunnable);
		super.onDestroy();
	}

	@Override
	public void onItemClick(View view, int item_index) {
		// Internal stocks load intraday data the first time the tab is chosen and reuse it
		// afterwards. Non-internal stocks never request it and show an empty list. Tapping the tab
		// that is already selected does nothing.
		if (isInternal) {
			if (item_index == ITEM_FENSHI) {
				if (current_item != ITEM_FENSHI) {
					current_item = ITEM_FENSHI;

					if (fenshi_data == null) {
						loadFenshiData();

					} else {
						fragment_container.setTimeData(fenshi_data);

					}
				}
			}
		} else {
			if (item_index == ITEM_FENSHI) {
				if (current_item != ITEM_FENSHI) {
					current_item = ITEM_FENSHI;

					if (fenshi_data == null) {
						fenshi_data = new ArrayList<a_2>();
					}

					fragment_container.setTimeData(fenshi_data);
				}
			}

		}

		// The daily K tab works the same for both kinds of stock: it loads when k_data is null and
		// otherwise reuses the cached list.
		if (item_index == ITEM_DAY_K) {
			if (current_item != ITEM_DAY_K) {
				current_item = ITEM_DAY_K;

				if (k_data == null) {

					loadKdata();
				} else {
					fragment_container.setKLineData(k_data);
				}
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the same three values under the intent keys.
		if (outState != null) {
			outState.putSerializable(FLAG_STOCKINFO, stockInfo);
			outState.putInt(FLAG_TYPE, market_type);
			outState.putBoolean(FLAG_INTERNAL, isInternal);
		}
	}
}
