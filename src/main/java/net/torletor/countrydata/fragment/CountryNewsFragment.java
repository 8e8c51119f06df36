/*
 * Shows a paged news list for the country in `info`, with each page request routed through
 * MainThreadBus. initAll and onLoadMore post a NameCodePair and keep it in pendingPair. The
 * @Subscribe handler turns only that exact object into a request. On success, the first page
 * replaces the list and later pages are appended. On failure, the message is shown as a toast and
 * a load-more's page increment is undone. Tapping a row opens DetailNewsActivity_ with the
 * matching item.
 */
package net.torletor.countrydata.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.CountryNewsInfo;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.countrydata.adapter.CountryNewsListAdpater;
import net.torletor.countrydata.entry.NameCodePair;
import net.torletor.news.activity.DetailNewsActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_pagelist)
public class CountryNewsFragment extends AbstractBaseFragment implements AdapterView.OnItemClickListener, PageListViewListener{
	@FragmentArg String info;
	
	@ViewById PageListView pageList;
	
	private CountryNewsListAdpater postAdpater;
	private String userId;
	private List<CountryNewsInfo> datasouce = null;
	private boolean isLoadMore = false;
	private int currentPage = 1;
	/**
	 * The last pair this instance posted. The event handler compares against it by reference to
	 * decide whether to send a request.
	 */
	private NameCodePair pendingPair;
	/**
	 * Keeps registration to one call when initAll runs again for a recreated view.
	 */
	private boolean busRegistered = false;
	AbsListView.OnScrollListener listener;
	
	@Override
	protected boolean checkValues() {
		return true;
	}
	
	@Override
	protected TypeReference getTypeRefByUrl(String url){
		// Every URL is parsed as a plain list of CountryNewsInfo, with no wrapper object.
		return new TypeReference<List<CountryNewsInfo>>(){};
	}
	
	@AfterViews
	public void initAll(){
		userId = TorletorApplication.getInstance().getCurrentUserId();
		if (!busRegistered) {
			MainThreadBus.getInstance().register(this);
			busRegistered = true;
		}
		pageList.setPullRefreshEnable(false);
		pageList.setPullLoadEnable(true);
		// Each view creation starts from a fresh list at page 1, not in load-more mode.
		datasouce = new ArrayList<CountryNewsInfo>();
		currentPage = 1;
		isLoadMore = false;
		postAdpater = new CountryNewsListAdpater(datasouce,getActivity());
		pageList.setAdapter(postAdpater);
		pageList.setOnItemClickListener(this);
		pageList.setPageListViewListener(this);
		pageList.setOnScrollListener(listener);
		// The first page is requested by posting this pair, with "1" as its second field, rather
		// than by calling request directly.
		pendingPair = new NameCodePair(info,"1");
		MainThreadBus.getInstance().post(pendingPair);
	}
	

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Otto throws if this object was never registered, for example when initAll did not run;
		// the exception is ignored so teardown continues.
		try {
			MainThreadBus.getInstance().unregister(this);
		} catch (Exception e) {
		}
		
	}

	@Subscribe
	public void onNofityUpdateCountryNewsEvent(NameCodePair pair){
		// Every registered subscriber for NameCodePair receives every post, including pairs from
		// other instances or an older load-more. The reference check lets only the pair this
		// instance last created go on.
		if(pair != pendingPair){
			return;
		}
		if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(info)){
			RequestParams params = new RequestParams();
			// The pair's name field is sent as the page number.
			params.addBodyParameter("pageno", pair.name);
			params.addBodyParameter("user_id", userId);
			params.addBodyParameter("country", info);
			request(params, "http://203.0.113.10/service/index.php/article/article/get_condition_list",false);
		}
		
	}
	@Override
	public void onRefresh() {
		isLoadMore = false;
		currentPage = 1;
	}

	@Override
	public void onLoadMore() {
		isLoadMore = true;
		// For example, page 1 becomes 2 and a pair carrying "2" is posted; a failure brings
		// currentPage back to 1.
		currentPage ++;
		pendingPair = new NameCodePair(info,""+currentPage);
		MainThreadBus.getInstance().post(pendingPair);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The list's positions run one ahead of datasouce indexes, so row position 1 maps to
		// datasouce entry 0.
		position = position - 1;
		CountryNewsInfo res = datasouce.get(position);
		DetailNewsActivity_.intent(getActivity()).extra("newsInfo", res).start();
		
	}

	@Override
	protected void onRequestSuccess(String url, Object result) {
		super.onRequestSuccess(url, result);
		pageList.stopLoadMore();
		if(result != null){
			// A first-page reply replaces the current items; a load-more reply is appended after
			// them.
			if(!isLoadMore){
				datasouce.clear();
			}
			datasouce.addAll((List<CountryNewsInfo>) result);
			postAdpater.notifyDataSetChanged();
		}
		isLoadMore = false;
	}
	
	@Override
	protected void onRequestFailure(String url, String message) {
		super.onRequestFailure(url, message);
		Log.i("alice", "alice params: pageno="+ 1 +",stock_id=" + info);
		// A toast appears only for a non-empty message that is not the literal text "null".
		if(!TextUtils.isEmpty(message) && !"null".equals(message)){
			ToastHelper.showToast(getActivity(), message);
		}
		pageList.stopLoadMore();
		// Only a load-more raised currentPage, so only then is it lowered again.
		if(isLoadMore){
			currentPage --;
		}
		isLoadMore = false;
	}
	
	public void setScrollListener(AbsListView.OnScrollListener l){
		listener = l;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	
}
