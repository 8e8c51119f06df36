/*
 * Shows one company's income statement as a refreshable list of name/value rows. The stock, fiscal
 * year, fiscal quarter and period type arrive as fragment arguments or are restored from saved
 * state in onCreate. initViews wires the list and calls loadCashFlow, which posts those values
 * through the base class request. The response comes back to onRequestSuccess, is cast to
 * ForeignIncomeStatement (the type getTypeRefByUrl declares), is flattened into rows by
 * reflection, and is handed to the adapter. Both callbacks stop the list's progress indicators,
 * and a pull-down refresh repeats the same request.
 */
package net.torletor.market.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.StockInfo;
import net.torletor.base.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.market.adapter.company.ForeignFinancialAdapter;
import net.torletor.market.model.ForeignFinancialShowBean;
import net.torletor.market.model.ForeignIncomeStatement;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.apache.http.message.BasicNameValuePair;

@EFragment(R.layout.frament_foreigne_company_incomestatement)
public class ForeignCompanyIncomeStatementFragment extends AbstractBaseFragment {

	@ViewById(R.id.company_income_statment_listview)
	PageListView listView;
	
	/**
	 * Body parameter names the server reads; loadCashFlow pairs each one with the matching field
	 * or StockInfo value.
	 */
	private static final String PARAM_STOCK_ID				=	"stockId";
	private static final String PARAM_EXCHANGE_CODE 		= 	"exchangeCode";
	private static final String PARAM_FINANCIAL_YEAR		=	"fiscalYear";
	private static final String PARAM_FINANCIAL_QUARTER		=	"fiscalQuarter";
	private static final String PARAM_PERIOD_TYPE			=	"periodTypeId";
	
	/**
	 * The four arguments are set from the fragment arguments before this class's onCreate body
	 * runs, and onCreate then overwrites them from saved state on recreation.
	 */
	@FragmentArg
	StockInfo		stockInfo;
	@FragmentArg
	String			fiscalYear;
	@FragmentArg
	String			fiscalQuarter;
	@FragmentArg
	String			periodTypeId;
	
	ForeignFinancialAdapter adapter;
	
	/**
	 * Rows from the last successful response; each success replaces the whole list.
	 */
	List<ForeignFinancialShowBean> list;
	
	final void loadCashFlow() {
		// Returns without sending anything when a required value is null or empty. For example,
		// fiscalQuarter of "" makes TextUtils.isEmpty true, so no request goes out and the list
		// keeps its current rows.
		if (stockInfo == null || TextUtils.isEmpty(stockInfo.exchangeCode) 
				|| TextUtils.isEmpty(fiscalYear) || TextUtils.isEmpty(fiscalQuarter)
				|| TextUtils.isEmpty(periodTypeId)) {
			return;
		}

		// Every value is sent as a form body parameter, not in the query string.
		RequestParams params = new RequestParams();
		params.addBodyParameter(new BasicNameValuePair(PARAM_STOCK_ID, stockInfo.stockId));
		params.addBodyParameter(new BasicNameValuePair(PARAM_EXCHANGE_CODE, stockInfo.exchangeCode));
		params.addBodyParameter(new BasicNameValuePair(PARAM_FINANCIAL_YEAR, fiscalYear));
		params.addBodyParameter(new BasicNameValuePair(PARAM_FINANCIAL_QUARTER, fiscalQuarter));
		params.addBodyParameter(new BasicNameValuePair(PARAM_PERIOD_TYPE, periodTypeId));
		String url = "http://203.0.113.10:8080/national_market/incomeStatement/findIncomeStatement";
		// The outcome arrives in onRequestSuccess or onRequestFailure, each called with this same
		// url.
		request(params, url);
	}

	/**
	 * A pull-down refresh reloads the same period; pull-up loading is switched off in initViews,
	 * so the list never reaches onLoadMore.
	 */
	PageListViewListener pageListViewListener = new PageListViewListener() {
		@Override
		public void onRefresh() {
			loadCashFlow();
		}

		@Override
		public void onLoadMore() {

		}
	};
	
	// Turns every non-null field of the statement into a key/value row via reflection.
	private List<ForeignFinancialShowBean> populateShowList(ForeignIncomeStatement cashFlow) {
		List<ForeignFinancialShowBean> list = new ArrayList<>();
		Class companyCashFlowClass = cashFlow.getClass();
		// getDeclaredFields gives only fields declared on ForeignIncomeStatement itself, not
		// inherited ones, and in no guaranteed order, so the row order follows whatever order the
		// runtime reports.
		Field fields[] = companyCashFlowClass.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			ForeignFinancialShowBean showBean = new ForeignFinancialShowBean();
			// Lets private fields be read as well as package or public ones.
			fields[i].setAccessible(true);
			showBean.key = fields[i].getName();
			try {
				// A null value is dropped, so only fields the server filled in become rows.
				showBean.value = (String) fields[i].get(cashFlow);
				if (showBean.value != null) {
					list.add(showBean);
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

		}
		return list;
	}
	
	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		// The anonymous subclass keeps the full generic type
		// HttpBaseResult<ForeignIncomeStatement> at runtime, which a plain class literal would
		// lose. The same type is returned whatever the url.
		TypeReference typeReference = new TypeReference<HttpBaseResult<ForeignIncomeStatement>>() {
		};
		return typeReference;
	}

	@AfterViews
	public void initViews() {
		adapter = new ForeignFinancialAdapter(context);
		listView.setAdapter(adapter);
		listView.setPageListViewListener(pageListViewListener);
		listView.setPullLoadEnable(false);
		loadCashFlow();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keys must match those written in onSaveInstanceState, and these values replace any
		// argument values set earlier.
		if (savedInstanceState != null) {
			fiscalQuarter = savedInstanceState.getString("fiscalQuarter");
			fiscalYear = savedInstanceState.getString("fiscalYear");
			periodTypeId = savedInstanceState.getString("periodTypeId");
			stockInfo = (StockInfo) savedInstanceState.getSerializable("stockInfo");
		}
	}
	
	@Override
	protected void onRequestFailure(String url, String failureMessage) {
		super.onRequestFailure(url, failureMessage);
		// Stops both indicators, so the list leaves its loading state whatever gesture started the
		// request.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	protected void onRequestSuccess(String url, Object result) {
		listView.stopRefresh();
		listView.stopLoadMore();
		ForeignIncomeStatement cashFlow = (ForeignIncomeStatement) result;
		// The cast relies on the response type declared in getTypeRefByUrl.
		list = populateShowList(cashFlow);
		adapter.setData(list);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The same four keys are read back in onCreate.
		if (outState != null) {
			outState.putString("fiscalQuarter", fiscalQuarter);
			outState.putString("fiscalYear", fiscalYear);
			outState.putString("periodTypeId", periodTypeId);
			outState.putSerializable("stockInfo", stockInfo);
		}
	}
}
