/*
 * initViews sets up the list and calls load, which sends the request only when the stock and
 * period fields are all non-empty. The response arrives in onRequestSuccess, which turns the
 * parsed model into rows by reflection and gives them to the adapter; pulling the list to refresh
 * repeats the load.
 */
package net.torletor.market.fragment;

import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.StockInfo;
import net.torletor.base.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.market.adapter.company.ForeignFinancialAdapter;
import net.torletor.market.model.ForeignFinancialShowBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.apache.http.message.BasicNameValuePair;

/**
 * Shows one of a foreign company's statements for a given fiscal year, quarter and period type as a
 * flat list of field-name/value rows, like ForeignCompanyIncomeStatementFragment; a subclass names
 * the statement's URL and its model type.
 */
abstract class ForeignStatementFragment extends AbstractBaseFragment {

	@ViewById(R.id.company_income_statment_listview)
	PageListView listView;

	@FragmentArg
	StockInfo stockInfo;
	@FragmentArg
	String fiscalYear;
	@FragmentArg
	String fiscalQuarter;
	@FragmentArg
	String periodTypeId;

	/**
	 * Created anew each time initViews runs, so a rebuilt view starts with an empty list.
	 */
	ForeignFinancialAdapter adapter;

	final void load() {
		// Any empty field means no request: stockInfo with an empty exchangeCode returns here just
		// as a null stockInfo does.
		if (stockInfo == null || TextUtils.isEmpty(stockInfo.exchangeCode)
				|| TextUtils.isEmpty(fiscalYear) || TextUtils.isEmpty(fiscalQuarter)
				|| TextUtils.isEmpty(periodTypeId)) {
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter(new BasicNameValuePair("stockId", stockInfo.stockId));
		params.addBodyParameter(new BasicNameValuePair("exchangeCode", stockInfo.exchangeCode));
		params.addBodyParameter(new BasicNameValuePair("fiscalYear", fiscalYear));
		params.addBodyParameter(new BasicNameValuePair("fiscalQuarter", fiscalQuarter));
		params.addBodyParameter(new BasicNameValuePair("periodTypeId", periodTypeId));
		// The subclass chooses the address; the answer returns through onRequestSuccess or
		// onRequestFailure.
		request(params, statementUrl());
	}

	abstract String statementUrl();

	PageListViewListener pageListViewListener = new PageListViewListener() {
		@Override
		public void onRefresh() {
			load();
		}

		// Nothing to do here, since initViews turns pull-to-load-more off.
		@Override
		public void onLoadMore() {

		}
	};

	// One row per non-null field, named after the field.
	private List<ForeignFinancialShowBean> populateShowList(Object data) {
		List<ForeignFinancialShowBean> list = new ArrayList<>();
		// Only fields declared on the result's own class are read, not inherited ones, in the
		// order reflection returns them.
		for (Field field : data.getClass().getDeclaredFields()) {
			ForeignFinancialShowBean showBean = new ForeignFinancialShowBean();
			field.setAccessible(true);
			showBean.key = field.getName();
			try {
				// The cast requires String fields. If access fails, value stays null and the row
				// is skipped; for example totalAssets = "100" and cash = null give one row, keyed
				// "totalAssets".
				showBean.value = (String) field.get(data);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			if (showBean.value != null) {
				list.add(showBean);
			}
		}
		return list;
	}

	@AfterViews
	public void initViews() {
		adapter = new ForeignFinancialAdapter(context);
		listView.setAdapter(adapter);
		listView.setPageListViewListener(pageListViewListener);
		// Paging is disabled because a statement arrives whole in one response.
		listView.setPullLoadEnable(false);
		load();
	}

	@Override
	protected void onRequestFailure(String url, String failureMessage) {
		super.onRequestFailure(url, failureMessage);
		// Both indicators are stopped so a failed pull does not leave the list spinning.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	protected void onRequestSuccess(String url, Object result) {
		listView.stopRefresh();
		listView.stopLoadMore();
		// Indicators stop even for a null result, which leaves the rows already shown in place.
		if (result != null) {
			adapter.setData(populateShowList(result));
		}
	}
}
