/*
 * Lists news for one stock in a non-scrolling list. The stock id comes from the arguments set by
 * newInstance and the user id from the application; loadData needs both non-empty and fetches one
 * page through NewsHttpController, replacing the adapter contents with the result. Tapping an item
 * opens DetailNewsActivity_, and changes in the list's height are broadcast through
 * OptionalObservableHolder.
 */
package net.torletor.market.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.fragment.AbstractNoScrollListFragment;
import net.torletor.base.model.CountryNewsInfo;
import net.torletor.base.model.ResultBean;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.view.NoScrollListView;
import net.torletor.base.view.OnSizeChangedListener;
import net.torletor.market.adapter.StockNewsAdapter;
import net.torletor.news.activity.DetailNewsActivity_;
import net.torletor.news.controller.NewsHttpController;
import net.torletor.optional.observer.OptionalObservableHolder;

public class StockNewsFragment extends AbstractNoScrollListFragment implements AdapterView.OnItemClickListener, OnSizeChangedListener {

    /**
     * Argument key shared by newInstance and handleArguments.
     */
    public static final String STOCK_ID = "stock_id";
    public StockNewsAdapter<CountryNewsInfo> stockNewsAdapter;
    public String stock_id;
	private String userId;

    /**
     * Missing arguments leave stock_id null, which makes loadData return without a request.
     */
    private void handleArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            stock_id = bundle.getString(STOCK_ID);
        }
    }

    public static StockNewsFragment newInstance(String stock_id) {
        StockNewsFragment stockCompanyBusinessFragment = new StockNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(STOCK_ID, stock_id);
        stockCompanyBusinessFragment.setArguments(bundle);
        return stockCompanyBusinessFragment;
    }

    @Override
    protected int getTitleListLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {
    	// Both ids that loadData requires are read here, so loadData sends nothing until initView
    	// has run.
    	userId = TorletorApplication.getInstance().getCurrentUserId();
        handleArguments();
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
    }

    @Override
    protected void loadData(int pageIndex, boolean isNext) {
    	// If either id is empty, no request is made and no progress indicator is shown.
    	if(TextUtils.isEmpty(stock_id) || TextUtils.isEmpty(userId)){
    		return;
    	}
    	LogUtils.error(StockNewsFragment.class.getSimpleName(), "stock_id:"+stock_id);
        showProgress();
        NewsHttpController.fetchNewsList(pageIndex, stock_id, userId, new BeanResultCallback() {

            // Each result replaces the adapter contents via setData, whatever page was requested.
            public void handleResult(ResultBean<List<CountryNewsInfo>> result) {
                stockNewsAdapter.setData(result.data);
            }

            @Override
            public void onFinish() {
                dismissProgress();
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((ResultBean) o);
            }
        });

    }
    

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items that come back null are skipped; otherwise the detail activity starts with the
        // CountryNewsInfo as its "newsInfo" extra.
        CountryNewsInfo countryNewsInfo = stockNewsAdapter.getItem(position);
        if (countryNewsInfo != null) {
            DetailNewsActivity_.intent(context).extra("newsInfo", countryNewsInfo).start();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only height changes are broadcast, and the payload is the new height in pixels.
        if (h != oldh) {
            OptionalObservableHolder.getInstance().notifyObservers(h);
        }
    }

    @Override
    protected void setAdapter(ListView listView) {
        // The cast below requires the layout to provide a NoScrollListView, whose size changes
        // then arrive in onSizeChanged.
        stockNewsAdapter = new StockNewsAdapter<>(context);
        listView.setAdapter(stockNewsAdapter);
        listView.setOnItemClickListener(this);
        ((NoScrollListView) listView).setOnSizeChangeListener(this);
    }
}
