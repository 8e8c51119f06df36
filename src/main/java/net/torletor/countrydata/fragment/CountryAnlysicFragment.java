/*
 * Shows a paged list of analysis entries for the country held in `info`. initAll builds an empty
 * list and adapter, then requests page 1 if both the user id and `info` are non-empty. onLoadMore
 * asks for the next page with the same parameters. Replies come back through the base class's
 * onRequestSuccess and onRequestFailure, which use getTypeRefByUrl to choose the parse type. A
 * success appends to datasouce; a failed load-more rolls pageIndex back. setScrollListener must be
 * called before the view is set up, because initAll reads `listener` only once.
 */
package net.torletor.countrydata.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.AnlysicInfo;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.countrydata.adapter.CountryAnylisyAdpater;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_pagelist)
public class CountryAnlysicFragment extends AbstractBaseFragment implements AdapterView.OnItemClickListener, PageListViewListener {
	@FragmentArg String info;
	@ViewById PageListView pageList;
	
	CountryAnylisyAdpater postAdpater;
	private String userId;
	private List<AnlysicInfo> datasouce = null;
	/**
	 * Page counter sent as "pageno". It starts at 1, and onLoadMore raises it before sending, so
	 * the first load-more asks for page 2.
	 */
	private int pageIndex = 1;
	/**
	 * Tells onRequestFailure whether the failed request was a load-more, which decides if
	 * pageIndex must be undone.
	 */
	private boolean isLoadMore = false;
	AbsListView.OnScrollListener listener;
	
	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		// A URL containing the suggest-list endpoint is parsed as an HttpBaseResult wrapping a
		// list of AnlysicInfo. Any other URL falls back to the base class choice.
		if(url.contains("http://203.0.113.10/service/index.php/my/analyst/get_suggest_list")){
			return new TypeReference<HttpBaseResult<List<AnlysicInfo>>>(){};
		}else{
			return super.getTypeRefByUrl(url);
		}
	}
	
	@AfterViews
	public void initAll(){
		userId = TorletorApplication.getInstance().getCurrentUserId();
		MainThreadBus.getInstance().register(this);
		pageList.setPullRefreshEnable(false);
		pageList.setPullLoadEnable(true);
		datasouce = new ArrayList<AnlysicInfo>();
		postAdpater = new CountryAnylisyAdpater(datasouce,getActivity());
		pageList.setAdapter(postAdpater);
		pageList.setOnItemClickListener(this);
		pageList.setPageListViewListener(this);
		// Hands over whatever setScrollListener stored before this point; if it was never called,
		// null is passed.
		pageList.setOnScrollListener(listener);
		
		// Without a user id or country name no request is sent, and the list stays empty.
		if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(info)){
			RequestParams params = new RequestParams();
			params.addBodyParameter("user_id", userId);
			params.addBodyParameter("pageno", pageIndex + "");
			params.addBodyParameter("CNCountryName", info);
			request(params, "http://203.0.113.10/service/index.php/my/analyst/get_suggest_list",false);
		}
	}
	
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		// The counter moves before the request. For example, 1 becomes 2 and "2" is sent; if that
		// fails, onRequestFailure puts it back to 1, so the next load-more asks for page 2 again.
		pageIndex ++;
		isLoadMore = true;
		if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(info)){
			RequestParams params = new RequestParams();
			params.addBodyParameter("user_id", userId);
			params.addBodyParameter("pageno", pageIndex + "");
			params.addBodyParameter("CNCountryName", info);
			request(params, "http://203.0.113.10/service/index.php/my/analyst/get_suggest_list",false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
	}

	@Override
	protected void onRequestSuccess(String url, Object result) {
		super.onRequestSuccess(url, result);
		// Only a List result is appended, never replacing earlier pages. Any other result leaves
		// the data as it was but still stops the loading indicators below.
		if(result instanceof List<?>){
			datasouce.addAll((List<AnlysicInfo>) result);
			postAdpater.notifyDataSetChanged();
		}
		pageList.stopLoadMore();
		pageList.stopRefresh();
		isLoadMore = false;
	}
	
	@Override
	protected void onRequestFailure(String url, String message) {
		super.onRequestFailure(url, message);
		pageList.stopLoadMore();
		pageList.stopRefresh();
		// Undoes only the increment made by onLoadMore; a failed first request leaves pageIndex at
		// 1.
		if(isLoadMore){
			pageIndex --;
		}
	}
	
	/**
	 * Takes effect only if called before initAll, which copies `listener` into pageList.
	 */
	public void setScrollListener(AbsListView.OnScrollListener l){
		listener = l;
	}
	
}
