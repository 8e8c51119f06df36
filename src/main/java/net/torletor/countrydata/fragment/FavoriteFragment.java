/*
 * Shows a list of favorite entries in a paged list. After its view is set up, it reports each
 * loaded item count on MainThreadBus, tagged with fragmentPos. doRequest sends a request only when
 * both the user id and the name passed in are non-empty. Replies arrive through the base class
 * callbacks. A success replaces or appends items, turns load-more on only when more than 10 items
 * are held, and posts an IntPair. onResume registers on the bus and onDestroy unregisters, with
 * isRegisted keeping the two paired.
 */
package net.torletor.countrydata.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.widget.AbsListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.HotPostInfo;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.countrydata.adapter.FavoritePostListAdpater;
import net.torletor.countrydata.entry.IntPair;
import net.torletor.countrydata.model.Post_Favorite_info;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_pagelist)
public class FavoriteFragment extends AbstractBaseFragment implements PageListViewListener{
	/**
	 * Position sent as the second value of each IntPair, so subscribers can tell which fragment
	 * the count belongs to.
	 */
	@FragmentArg int fragmentPos;
	@FragmentArg String info;
	@FragmentArg HotPostInfo post;
	
	@ViewById PageListView pageList;
	
	private FavoritePostListAdpater postAdpater;
	private String userId;
	private List<Post_Favorite_info> datasouce = null;
	/**
	 * Set in onResume and cleared in onDestroy, so each side runs at most once per registration.
	 */
	private boolean isRegisted = false;
	private boolean isLoadMore = false;
	/**
	 * Page counter passed to doRequest. onLoadMore raises it, and a failed load-more lowers it
	 * again.
	 */
	private int currentPage = 1;
	AbsListView.OnScrollListener listener;
	
	@Override
	protected boolean checkValues() {
		return true;
	}
	
	@Override
	protected TypeReference getTypeRefByUrl(String url){
		// Every URL is parsed as an HttpBaseResult wrapping a list of Post_Favorite_info.
		return new TypeReference<HttpBaseResult<List<Post_Favorite_info>>>(){};
	}
	
	@AfterViews
	public void initAll(){
		userId = TorletorApplication.getInstance().getCurrentUserId();
		pageList.setPullRefreshEnable(false);
		// Load-more starts off; onRequestSuccess turns it on once more than 10 items are held.
		pageList.setPullLoadEnable(false);
		datasouce = new ArrayList<Post_Favorite_info>();
		postAdpater = new FavoritePostListAdpater(datasouce,getActivity());
		pageList.setAdapter(postAdpater);
		pageList.setPageListViewListener(this);
		pageList.setOnScrollListener(listener);
		doRequest(currentPage,"");
	}
	
	private void doRequest(int page,String name){
		// Nothing is sent unless both the user id and `name` are non-empty.
		if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(name)){
			RequestParams params = new RequestParams();
			params.addBodyParameter("type", "post");
			params.addBodyParameter("user_id", userId);
			params.addBodyParameter("pageno", String.valueOf(page));
			params.addBodyParameter("collection", name);
			request(params, "http://203.0.113.10/app/my/collection/get_collection_users",false);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if(isRegisted){
				MainThreadBus.getInstance().unregister(this);
				isRegisted = false;
			}
		} catch (Exception e) {
		}
		
	}

	public int getPostSize() {
		// Returns 0 before initAll has created the list.
		return datasouce== null? 0 :datasouce.size();
	}

	
	@Override
	public void onRefresh() {
		isLoadMore = false;
		currentPage = 1;
	}

	@Override
	public void onLoadMore() {
		isLoadMore = true;
		// For example, currentPage goes from 1 to 2 before doRequest is called.
		currentPage ++;
		doRequest(currentPage,"");
	}

	@Override
	protected void onRequestSuccess(String url, Object result) {
		super.onRequestSuccess(url, result);
		pageList.stopLoadMore();
		if(result != null){
			// A first-page reply replaces the items; a load-more reply is appended.
			if(!isLoadMore){
				datasouce.clear();
			}
			datasouce.addAll((List<Post_Favorite_info>) result);
			// The check uses the total held, not the page size. With 11 items load-more is
			// enabled; with exactly 10 it stays off.
			if(datasouce.size()>10){
				pageList.setPullLoadEnable(true);
			}else{
				pageList.setPullLoadEnable(false);
			}
			postAdpater.notifyDataSetChanged();
			// Posted after the adapter refresh, carrying the new total and fragmentPos, for
			// example IntPair(11, 2).
			MainThreadBus.getInstance().post(new IntPair(datasouce.size(),fragmentPos));
		}
		isLoadMore = false;
	}
	
	@Override
	protected void onRequestFailure(String url, String message) {
		super.onRequestFailure(url, message);
		Log.i("alice", "alice params: pageno="+ 1 +",stock_id=" + info);
		ToastHelper.showToast(getActivity(), message);
		pageList.stopLoadMore();
		// Restores the page number only when the failed call came from onLoadMore.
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
		try {
			// The flag prevents a second registration when onResume runs again before onDestroy.
			// Any exception from the bus is ignored.
			if(!isRegisted){
				MainThreadBus.getInstance().register(this);
				isRegisted = true;
			}
		} catch (Exception e) {
		}
	}
	
	
}
