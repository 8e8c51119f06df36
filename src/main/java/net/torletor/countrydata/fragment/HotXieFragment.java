/*
 * Shows a paged, pull-to-refresh list of replies to one topic and keeps a row count for a header.
 * initAll sets up the list and asks for the current page, which is 1 at first. onRefresh,
 * onLoadMore and a Placeholder bus event each go through getCommentList, which posts the paging
 * parameters to the server. onRequestSuccess replaces or appends rows depending on isLoadMore,
 * switches load-more on or off and posts an IntPair with the row count and fragmentPos;
 * onRequestFailure undoes the page step. currentPage and isLoadMore are the shared state that
 * decides how each reply is handled.
 */
package net.torletor.countrydata.fragment;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.HotPostInfo;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.countrydata.adapter.HotPostListAdpater;
import net.torletor.countrydata.entry.IntPair;
import net.torletor.countrydata.entry.Placeholder;
import net.torletor.countrydata.model.ReplyHotPostInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_pagelist)
public class HotXieFragment extends AbstractBaseFragment implements PageListViewListener {
    @FragmentArg HotPostInfo post;
    /**
     * Sent as the second value of every IntPair posted after a successful reply.
     */
    @FragmentArg int fragmentPos;
    @ViewById PageListView pageList;
    private List<ReplyHotPostInfo> datasouce = null;
    private HotPostListAdpater postAdpater;
    private boolean isLoadMore = false;
    private int currentPage = 1;
    /**
     * Applied to the list only in initAll, so setScrollListener must be called before the view is
     * created to take effect.
     */
    AbsListView.OnScrollListener listener;
    private String user_id;
    private String topic_id;
    /**
     * initAll runs each time the view is created, and this flag stops it from registering the
     * fragment on the bus a second time.
     */
    private boolean busRegistered = false;

    @AfterViews
    public void initAll() {
        if (!busRegistered) {
            MainThreadBus.getInstance().register(this);
            busRegistered = true;
        }
        pageList.setPullRefreshEnable(true);
        pageList.setPullLoadEnable(true);
        // A fresh list and adapter are made on each initAll, so rows from an earlier view are not
        // shown again until the next reply arrives.
        datasouce = new ArrayList<ReplyHotPostInfo>();
        postAdpater = new HotPostListAdpater(datasouce,getActivity());
        pageList.setAdapter(postAdpater);
        pageList.setPageListViewListener(this);

        pageList.setOnScrollListener(listener);

        user_id = TorletorApplication.getInstance().getCurrentUserId();
        // Without a post, topic_id stays null and getCommentList sends nothing.
        if (post!=null){
            topic_id = post.topic_id;
        }
        getCommentList(user_id,topic_id,currentPage,0);
    }

    public void setScrollListener(AbsListView.OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected TypeReference getTypeRefByUrl(String url) {
        // Describes every reply, whatever the URL, as HttpBaseResult<List<ReplyHotPostInfo>>;
        // onRequestSuccess then casts its result to the list of replies.
        return new HotXieFragmentTypeReference(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
            MainThreadBus.getInstance().unregister(this);
    }

    /**
     * A Placeholder event reloads page 1 and resets currentPage but leaves isLoadMore untouched. The
     * reply replaces the rows only when no load-more is pending.
     */
    @Subscribe
     public void onNofityUpdateHotPostEvent(Placeholder entry){
        currentPage = 1;
        getCommentList(user_id,topic_id,currentPage,0);
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // The page is advanced before the request. If it fails, onRequestFailure steps it back,
        // for example from 3 to 2, so the next load-more asks for page 3 again.
        currentPage++;
        getCommentList(user_id,topic_id,currentPage,0);
    }

    @Override
    public void onRefresh() {
        // Clearing isLoadMore makes the next reply replace all rows instead of appending to them.
        isLoadMore = false;
        currentPage = 1;
        getCommentList(user_id,topic_id,currentPage,0);
    }

    @Override
    protected boolean checkValues() {
        return true;
    }

    @Override
    protected void onRequestFailure(String url, String message) {
        super.onRequestFailure(url, message);
        ToastHelper.showToast(getActivity(),message);
        pageList.stopLoadMore();
        if (isLoadMore){
            currentPage--;
        }
        isLoadMore = false;
    }

    @Override
    protected void onRequestSuccess(String url, Object result) {
        super.onRequestSuccess(url, result);
        pageList.stopLoadMore();
        pageList.stopRefresh();
        // A null result leaves the rows as they are, but isLoadMore is still cleared below.
        if (result !=null){
            if (!isLoadMore){
                datasouce.clear();
            }
            datasouce.addAll((List<ReplyHotPostInfo>)result);
            // More than 10 rows keeps load-more on until a page comes back empty. With 10 or fewer
            // rows the list is taken as complete.
            if (datasouce.size()>10 && !((List<ReplyHotPostInfo>)result).isEmpty()){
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

    /******************  内部方法  *******************/

    private void getCommentList(String user_id, String topic_id, int pageno,int first_comment_id){
        // Sends nothing when user_id or topic_id is empty or the page is below 1; every caller
        // passes 0 as first_comment_id.
        if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(topic_id) && pageno>0 && first_comment_id >= 0){
            RequestParams params = new RequestParams();
            params.addBodyParameter("user_id", user_id);
            params.addBodyParameter("topic_id", topic_id);
            params.addBodyParameter("pageno", String.valueOf(pageno));
            params.addBodyParameter("first_comment_id", String.valueOf(first_comment_id));
            request(params, "http://api.sample.example/service/index.php/topic/topic_comment/get_list");
        }
    }
}
