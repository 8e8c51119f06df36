/*
 * Lists analysts for one country and industry in a list that does not scroll, opens an analyst's
 * personal page on tap, and reports changes in the list's height. The filters come from the
 * newInstance arguments, read in initView, or from setParams. loadData sends them with the start
 * value through AnalystController and replaces the adapter data with the result. setAdapter
 * creates the adapter that both the result callback and onItemClick rely on, and registers this
 * fragment for item clicks and size changes.
 */
package net.torletor.market.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import net.torletor.base.controller.AnalystController;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.fragment.AbstractNoScrollListFragment;
import net.torletor.base.model.AnlysicInfo;
import net.torletor.base.model.ResultBean;
import net.torletor.base.view.NoScrollListView;
import net.torletor.base.view.OnSizeChangedListener;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.market.adapter.StockAnalystAdapter;
import net.torletor.optional.observer.OptionalObservableHolder;

public class StockAnalystFragment extends AbstractNoScrollListFragment implements AdapterView.OnItemClickListener, OnSizeChangedListener {

    /**
     * Bundle keys shared by newInstance and handleArguments.
     */
    private static final String COUNTRY_NAME = "cncountryname";
    private static final String INDUSTRY = "industry";
    private String CNCountryName;
    private String industry;
    StockAnalystAdapter<AnlysicInfo> stockAnalystAdapter;

    private void handleArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            CNCountryName = bundle.getString(COUNTRY_NAME);
            industry = bundle.getString(INDUSTRY);
        }
    }

    public static StockAnalystFragment newInstance(String CNCountryName, String industry) {
        StockAnalystFragment stockAnalystFragment = new StockAnalystFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COUNTRY_NAME, CNCountryName);
        bundle.putString(INDUSTRY, industry);
        stockAnalystFragment.setArguments(bundle);
        return stockAnalystFragment;
    }

    @Override
    protected int getTitleListLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        // When a bundle exists, reading it here overwrites any values set earlier through
        // setParams; a missing key gives null.
        handleArguments();
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
    }

    @Override
    protected void loadData(int start, boolean showProgress) {
        showProgress();
        // The current filter fields are read at the moment of the call, so a setParams before this
        // call takes effect.
        AnalystController.loadAnalystList(start, CNCountryName, industry, new BeanResultCallback<ResultBean<List<AnlysicInfo>>>() {
            @Override
            public void handleResult(ResultBean<List<AnlysicInfo>> anlysicInfos) {
                // Replaces the data rather than appending it, so each load shows only the latest
                // result.
                stockAnalystAdapter.setData(anlysicInfos.data);
            }

            @Override
            public void onFinish() {
                dismissProgress();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter directly, and the tapped analyst's user_id selects the page
        // to open.
        PersonalPageActivity.startMe(context, stockAnalystAdapter.getItem(position).user_id);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only height changes are broadcast. Example: h 300 and oldh 300 after a width-only change
        // sends nothing.
        if (h != oldh) {
            OptionalObservableHolder.getInstance().notifyObservers(h);
        }
    }

    @Override
    protected void setAdapter(ListView listView) {
        // Must run before any load result arrives, because handleResult and onItemClick both use
        // stockAnalystAdapter.
        stockAnalystAdapter = new StockAnalystAdapter<>(context);
        listView.setAdapter(stockAnalystAdapter);
        // The cast that follows assumes the list handed in is a NoScrollListView.
        listView.setOnItemClickListener(this);
        ((NoScrollListView) listView).setOnSizeChangeListener(this);
    }

    /**
     * The new filters apply from the next loadData call onward.
     */
    public void setParams(String CNCountryName, String industry) {
        this.CNCountryName = CNCountryName;
        this.industry = industry;
    }
}
