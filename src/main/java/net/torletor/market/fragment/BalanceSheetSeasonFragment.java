/*
 * Shows one report of a stock's balance sheet as a list of label and value rows. After the views
 * are injected, initData sets up the list and adapter. Each time the fragment becomes visible, it
 * posts the stock's institution ID and the report type. On success, handleData rebuilds the row
 * list from the response's non-empty fields, and then the adapter is told to redraw.
 */
package net.torletor.market.fragment;

import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.StockInfo;
import net.torletor.market.adapter.BalanceSheetItemAdapter;
import net.torletor.market.http.CompanyInfoHttpUtils;
import net.torletor.market.model.BalanceSheetBean;
import net.torletor.news.widget.PageListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * <p>个股基础信息资产负载表（季报）Fragment</p>
 */
@EFragment(R.layout.fragment_balance_sheet_season)
public class BalanceSheetSeasonFragment extends AbstractBaseFragment {
	/**
	 * Supplies the institutionID sent with the request. If it is null or its ID is empty, no
	 * request is made.
	 */
	@FragmentArg
	StockInfo stockInfo;
	/**
	 * Sent as the reportType parameter. An empty value stops the request.
	 */
	@FragmentArg
	String reportType;
	/**
	 * The paging list. Pull-to-refresh and load-more are switched off in initData, so it only
	 * shows what the latest response produced.
	 */
	@ViewById(R.id.avi_micro_list_pull_list)
	PageListView mListView;
	/**
	 * Passed to the adapter in initData and refilled in place by handleData, which then relies on
	 * notifyDataSetChanged to show the change.
	 */
	List<BalanceSheetBean> mLists = new ArrayList<BalanceSheetBean>();

	private BalanceSheetItemAdapter mAdapter;

	/**
	 * Runs once the views are bound. If the list view is missing, no adapter is created, and later
	 * responses only fill mLists.
	 */
	@AfterViews
	public void initData() {
		if (mListView != null) {
			mListView.setPullLoadEnable(false);
			mListView.setPullRefreshEnable(false);
			mAdapter = new BalanceSheetItemAdapter(getActivity(), mLists);
			mListView.setAdapter(mAdapter);
		}
	}

	/**
	 * Posts institutionID and reportType to BALANCE_SHEET_URL through the base class's request.
	 * The parsed response comes back to onRequestSuccess. Nothing is sent unless the report type,
	 * the stock and its ID are all present.
	 */
	private void getStkFinBalance(){
		if(!TextUtils.isEmpty(reportType) && stockInfo != null && !TextUtils.isEmpty(stockInfo.institutionID)){
			RequestParams rp = new RequestParams();
			rp.addBodyParameter("institutionID", stockInfo.institutionID);
			rp.addBodyParameter("reportType", reportType);
			request(rp, CompanyInfoHttpUtils.BALANCE_SHEET_URL);
		}
	}

	/**
	 * Clears the old rows, then adds one row for each non-empty field in a fixed order, from A001
	 * first to A0F3104 last. Each row takes its label from the field's getter and its value from
	 * the field's text. For example, if only A001 and A002 are filled, the list ends up with
	 * exactly those two rows in that order. A null or empty field adds no row, so its label is not
	 * shown.
	 */
	private void handleData(BalanceSheetBean item) {
		if (mLists != null && mLists.size() > 0) {
			mLists.clear();
		}
		if (!TextUtils.isEmpty(item.A001)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA001();
			result.value = item.A001;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A0011)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA0011();
			result.value = item.A0011;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A001101)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA001101();
			result.value = item.A001101;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A001107)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA001107();
			result.value = item.A001107;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A001109)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA001109();
			result.value = item.A001109;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A001111)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA001111();
			result.value = item.A001111;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A001112)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA001112();
			result.value = item.A001112;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A001123)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA001123();
			result.value = item.A001123;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A001124)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA001124();
			result.value = item.A001124;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A001125)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA001125();
			result.value = item.A001125;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A0012)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA0012();
			result.value = item.A0012;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A001212)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA001212();
			result.value = item.A001212;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A001218)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA001218();
			result.value = item.A001218;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A002)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA002();
			result.value = item.A002;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A0021)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA0021();
			result.value = item.A0021;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A002126)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA002126();
			result.value = item.A002126;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A0022)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA0022();
			result.value = item.A0022;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A002209)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA002209();
			result.value = item.A002209;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A0032)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA0032();
			result.value = item.A0032;
			mLists.add(result);
		}
		if (!TextUtils.isEmpty(item.A0F3104)) {
			BalanceSheetBean result = new BalanceSheetBean();
			result.key = item.getA0F3104();
			result.value = item.A0F3104;
			mLists.add(result);
		}
	}

	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		// Every URL is read as HttpBaseResult of BalanceSheetBean, which matches the cast in
		// onRequestSuccess.
		return new TypeReference<HttpBaseResult<BalanceSheetBean>>() {};
	}

	@Override
	protected void onRequestSuccess(String url, Object result) {
		BalanceSheetBean mBalanceSheetBean = (BalanceSheetBean) result;
		if(mBalanceSheetBean != null){
			handleData(mBalanceSheetBean);
			if(mAdapter != null){
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onRequestFailure(String url, String failMsg) {
		super.onRequestFailure(url, failMsg);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {//是否显示
			getStkFinBalance();
		}
	}
}
