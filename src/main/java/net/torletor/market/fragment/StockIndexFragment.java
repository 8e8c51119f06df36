/*
 * Shows stock index quotations in a pull-to-refresh list, fetched 20 per page and sorted by the
 * column header the user last tapped. Each load goes through the base class's request call, and
 * the parsed list arrives in onRequestSuccess or onRequestFailure. Two shared fields steer those
 * callbacks: isLoadMore picks between replacing and appending rows, and pageIndex tracks the next
 * page to fetch. Becoming visible, pulling down, or changing the sort always restarts at page 1.
 */
package net.torletor.market.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;
import java.util.Observable;

import net.torletor.R;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.observer.ChangeObservable;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.view.FollowHRZScrollView;
import net.torletor.market.adapter.StockIndexAdapter;
import net.torletor.market.model.StockIndexInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.apache.http.message.BasicNameValuePair;

@EFragment(R.layout.fragment_market_stock_index)
public class StockIndexFragment extends AbstractBaseFragment implements
		com.handmark.pulltorefresh.library.OnRefreshListener {

	private static final int FIRST_PAGE_INDEX = 1;
	private static final String PARAM_LIMIT = "limit";
	private static final String PARAM_PAGE_NO = "pageno";
	private static final int PAGE_LIMIT = 20;
	@ViewById(R.id.pull_to_refresh_listview)
	PullToRefreshListView listView;
	@ViewById(R.id.country_name_title)
	TextView countryNameTitleView;
	@ViewById(R.id.cur_value_title)
	TextView curValueView;
	@ViewById(R.id.growth_range_title)
	TextView growthRangeView;
	@ViewById(R.id.stock_index_content_scroll)
	FollowHRZScrollView scrollView;
	private StockIndexAdapter adapter;

	private static final int ORDER_CUR_VALUE = 0;
	private static final int ORDER_GROW_RANGE = 2;
	private static final String PARAM_ORDER_BY = "orderby";
	/**
	 * Starts with a value that is not in orderValues, so the first header tap always chooses
	 * ascending.
	 */
	private String orderBy = "stockId";;
	private int pageIndex = FIRST_PAGE_INDEX;
	private boolean isLoadMore = false;

	private Observable obserable;
	/**
	 * Entries come in pairs: the even index sorts one way and the next index is its "_desc" form,
	 * which the ORDER constants rely on.
	 */
	private String[] orderValues = { "curValue", "curValue_desc", "growthRange",
			"growthRange_desc" };

	
	/**
	 * 切换国家的排序
	 */
	@Click(R.id.country_name_order)
	public void chooseCountry(View view) {

	}

	/**
	 * 当前价格的排序
	 */
	@Click(R.id.cur_value_order)
	public void curValueOrder(View view) {
		showOrder(orderValues, ORDER_CUR_VALUE, curValueView);
	}
	
	/**
	 * 增长范围的排序
	 */
	@Click(R.id.growth_range_order)
	public void growthRangeOrder(View view) {
		showOrder(orderValues, ORDER_GROW_RANGE, growthRangeView);
	}

	/**
	 * The same result type is used for every url.
	 */
	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		return new TypeReference<HttpBaseResult<List<StockIndexInfo>>>() {
		};
	}
	
	/**
	 * 清除所有的排序的index
	 */
	private void clearAllOrderView(){
		curValueView.setCompoundDrawables(null, null, null, null);
		growthRangeView.setCompoundDrawables(null, null, null, null);
	}
	
	/**
	 * 显示排序图形和联网请求数据
	 * @param orderValues 排序的类型
	 * @param curOrderIndex 当前排序类型在数组中的下标
	 * @param view 需要显示排序图标的view
	 */
	private void showOrder(String[] orderValues,int curOrderIndex, TextView view){
		// Example: the first cur-value tap gives "curValue" with the up icon, the second
		// "curValue_desc" with the down icon, and the third "curValue" again; tapping growth
		// afterwards gives "growthRange".
		clearAllOrderView();
		if (!orderBy.equalsIgnoreCase(orderValues[curOrderIndex])) {
			orderBy = orderValues[curOrderIndex];
			Drawable up = getResources().getDrawable(R.drawable.bullseye_up);
			up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight());
			view.setCompoundDrawables(null, null,
					up, null);
		} else {
			orderBy = orderValues[curOrderIndex+1];
			Drawable down = getResources().getDrawable(R.drawable.bullseye_down);
			down.setBounds(0, 0, down.getIntrinsicWidth(), down.getIntrinsicHeight());
			view.setCompoundDrawables(null, null,
					down, null);
		}
		// A sort change discards loaded pages and refetches from page 1.
		isLoadMore = false;
		loadStockIndex(FIRST_PAGE_INDEX, false);
	}

	@AfterViews
	public void initData() {
		obserable = new ChangeObservable();
		// One observable is shared by the scroll view and the adapter, linking them; the adapter's
		// observers are removed in onDestroy.
		scrollView.setObserver(obserable);
		adapter = new StockIndexAdapter(context);
		adapter.setObserable(obserable);
		listView.setOnRefreshListener(this);
		listView.getRefreshableView().setAdapter(adapter);
	}

	private void loadStockIndex(int pageIndex, boolean isLoadMore) {
		RequestParams params = new RequestParams();
		// Sends the page number, page size and sort key as body parameters.
		params.addBodyParameter(new BasicNameValuePair(PARAM_PAGE_NO, ""
				+ pageIndex));
		params.addBodyParameter(new BasicNameValuePair(PARAM_LIMIT, ""
				+ PAGE_LIMIT));
		params.addBodyParameter(new BasicNameValuePair(PARAM_ORDER_BY,
				"" + orderBy));
		String url = "http://service.stockapp.example/stockservice/index.php/market_index/getIndexQuotation";
		request(params, url);
	}

	@Override
	public void onDestroy() {
		adapter.removeObservers();
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// A pull-down reloads page 1, and a pull-up fetches pageIndex, the page after the last one
		// loaded.
		if (listView.isPullDown()) {
			isLoadMore = false;
			loadStockIndex(FIRST_PAGE_INDEX, isLoadMore);
		} else if(listView.isPullUP()) {
			isLoadMore = true;
			loadStockIndex(pageIndex, isLoadMore);
		}
	}

	@Override
	protected void onRequestFailure(String url, String error) {
		super.onRequestFailure(url, error);
		// A failed fresh load clears the list and shows a toast; a failed load-more keeps the rows
		// but disables the list until a later success enables it again.
		if (!isLoadMore) {
			Toast.makeText(context, R.string.pull_to_load_null, Toast.LENGTH_LONG).show();
			adapter.setData(null);
		}else{
			listView.setEnabled(false);
		}
		listView.onRefreshComplete();
	}

	@Override
	protected void onRequestSuccess(String url, Object result) {
		// Example: after a fresh load pageIndex is 2; a pull-up fetches page 2, appends it and
		// moves to 3.
		if(isLoadMore){
			LogUtils.error(StockIndexFragment.class.getSimpleName(), "loadMore ");
			adapter.addData((List<StockIndexInfo>) result);
			pageIndex++;
		}else{
			LogUtils.error(StockIndexFragment.class.getSimpleName(), "not loadMore + json:"+new Gson().toJson((List<StockIndexInfo>) result));
			adapter.setData((List<StockIndexInfo>) result);
			pageIndex = FIRST_PAGE_INDEX+1;
		}
		listView.setEnabled(true);
		listView.onRefreshComplete();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the page becomes visible it resets paging and reloads page 1.
		if (isVisibleToUser) {
			pageIndex = FIRST_PAGE_INDEX;
			isLoadMore = false;
			loadStockIndex(pageIndex,isLoadMore);
		}
	}
	
}
