/*
 * Holds a list of praise rows that is updated from bus events and request replies, not by its own
 * gestures, because pull-to-refresh and load-more start disabled. The fragment joins the bus in
 * onResume and leaves it in onDestroy, guarded by isRegisted. A CountryEntry event updates type
 * and currentPage and builds request parameters from the entry, while onLoadMore and onRefresh
 * only adjust currentPage and isLoadMore. onRequestSuccess replaces or appends rows, turns
 * load-more on above 10 rows and posts the row count with fragmentPos; onRequestFailure rolls back
 * a load-more page.
 */
package net.torletor.countrydata.fragment;

import android.util.Log;
import android.widget.AbsListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.HotPostInfo;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.countrydata.adapter.PraisePostListAdpater;
import net.torletor.countrydata.entry.CountryEntry;
import net.torletor.countrydata.entry.IntPair;
import net.torletor.countrydata.model.Post_Praise_info;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_pagelist)
public class PostPraiseFragment extends AbstractBaseFragment implements PageListViewListener {
    @ViewById
    PageListView pageList;
    private List<Post_Praise_info> datasouce = null;
    private PraisePostListAdpater postAdpater;
    /**
     * Lets onResume register only once and onDestroy unregister only when registered.
     */
    private boolean isRegisted = false;
    private boolean isLoadMore = false;
    private int currentPage = 1;
    @FragmentArg String info;
    @FragmentArg int fragmentPos;
    /**
     * Holds the last non-empty currency seen in a CountryEntry; it is "0" until one arrives.
     */
    private String type = "0";
    @FragmentArg HotPostInfo post;
    /**
     * Used only by initAll, so it must be set before the view is created.
     */
    AbsListView.OnScrollListener listener;

    @AfterViews
    public void initAll() {
        pageList.setPullRefreshEnable(false);
        pageList.setPullLoadEnable(false);
        datasouce = new ArrayList<Post_Praise_info>();
        postAdpater = new PraisePostListAdpater(datasouce,getActivity());
        pageList.setAdapter(postAdpater);
        pageList.setPageListViewListener(this);
        pageList.setOnScrollListener(listener);
    }

    public void setScrollListener(AbsListView.OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected TypeReference getTypeRefByUrl(String url) {
        return new PostPraiseFragmentTypeReference(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (isRegisted){
                MainThreadBus.getInstance().unregister(this);
                isRegisted = false;
            }
        }catch (Exception e){}
    }

    @Subscribe
     public void onNofityUpdateHotPostEvent(CountryEntry entry){
        // A null or empty currency keeps both type and page. Example: with type "0", an entry with
        // currency "2" resets currentPage to 1 and sets type to "2"; a later entry with "2" keeps
        // the page.
        if (entry.currency!=null && !entry.currency.equals("")){
            if (!type.equals(entry.currency)){
                currentPage = 1;
            }
            type = entry.currency;
        }
        RequestParams params = new RequestParams();
        // The entry's iso, dialCode and callingCode fields fill pageno, first_id and fid, and
        // stock_id comes from the info argument.
        params.addBodyParameter("pageno", entry.iso);
        params.addBodyParameter("first_id", entry.dialCode);
        params.addBodyParameter("fid", entry.callingCode);
        params.addBodyParameter("stock_id", info);
        LogUtils.info("pbrown","pbrown pageno:"+entry.iso+",first_id:"+entry.dialCode+",fid:"+entry.callingCode);
    }

    @Override
    public void onLoadMore() {
        // Only records paging state: onRequestSuccess appends while isLoadMore is set, and
        // onRequestFailure steps currentPage back.
        isLoadMore = true;
        currentPage++;
    }

    @Override
    public void onRefresh() {
        // The next successful reply replaces all rows.
        isLoadMore = false;
        currentPage = 1;
    }

    @Override
    protected boolean checkValues() {
        return true;
    }

    @Override
    protected void onRequestFailure(String url, String message) {
        super.onRequestFailure(url, message);
        Log.i("pbrown","pbrown params: pageno=1,stock_id="+info);
        ToastHelper.showToast(getActivity(),message);
        pageList.stopLoadMore();
        // Undoes the step from onLoadMore so the same page is asked for again.
        if (isLoadMore){
            currentPage--;
        }
        isLoadMore = false;
    }

    @Override
    protected void onRequestSuccess(String url, Object result) {
        super.onRequestSuccess(url, result);
        pageList.stopLoadMore();
        // A null result changes nothing except clearing isLoadMore below.
        if (result !=null){
            if (!isLoadMore){
                datasouce.clear();
            }
            datasouce.addAll((List<Post_Praise_info>)result);
            // Only the total decides: 11 or more rows enable load-more and 10 or fewer disable it,
            // even when this page was empty.
            if (datasouce.size()>10){
                pageList.setPullLoadEnable(true);
            }else{
                pageList.setPullLoadEnable(false);
            }
            postAdpater.notifyDataSetChanged();
            //  更新页头数量
            MainThreadBus.getInstance().post(new IntPair(datasouce.size(),fragmentPos));
        }
        isLoadMore = false;
    }

    public int getPostSize(){
        // Returns 0 before initAll has created the list.
        return datasouce == null ? 0 : datasouce.size();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception from registering is swallowed, and isRegisted becomes true only when
        // register returns normally.
        try {
            if (!isRegisted){
                MainThreadBus.getInstance().register(this);
                isRegisted = true;
            }
        }catch (Exception e){}
    }
}
