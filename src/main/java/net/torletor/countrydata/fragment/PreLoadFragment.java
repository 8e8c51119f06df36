/*
 * Shows a fixed, non-paged list of forecast rows for the name held in the info argument. initAll
 * turns off both pull gestures, attaches the adapter to list and issues a single request whose URL
 * ends with info. onRequestSuccess fills the list from the reply, which getTypeRefByUrl describes
 * as a plain List<CountryForecastInfo>.
 */
package net.torletor.countrydata.fragment;

import android.widget.AbsListView;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.widget.PageListView;
import net.torletor.countrydata.adapter.CountryForecastListAdpater;
import net.torletor.countrydata.model.CountryForecastInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_pagelist)
public class PreLoadFragment extends AbstractBaseFragment {
    @ViewById
    PageListView pageList;
    /**
     * Created along with the fragment, so each run of initAll builds its adapter on this same
     * list.
     */
    private List<CountryForecastInfo> list = new ArrayList<CountryForecastInfo>();
    private CountryForecastListAdpater forecastListAdpater;
    @FragmentArg String info;
    AbsListView.OnScrollListener listener;

    @AfterViews
    public void initAll() {
        pageList.setPullLoadEnable(false);
        pageList.setPullRefreshEnable(false);
        // Takes effect only if setScrollListener was called before the view was created.
        pageList.setOnScrollListener(listener);
        forecastListAdpater = new CountryForecastListAdpater(list, getActivity());
        pageList.setAdapter(forecastListAdpater);
        // info must be non-null or replaceAll throws a NullPointerException; spaces become
        // underscores, so "New Zealand" is sent as New_Zealand.
        request(null, "http://203.0.113.10/tn/index.php/json/g/forenoticeinfo_one/1/" + info.replaceAll(" ", "_"), false);
    }

    public void setScrollListener(AbsListView.OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected TypeReference getTypeRefByUrl(String url) {
        return new PreLoadFragmentTypeReference(this);
    }

    @Override
    protected boolean checkValues() {
        return super.checkValues();
    }

    @Override
    protected void onRequestFailure(String url, String message) {
        super.onRequestFailure(url, message);
    }

    @Override
    protected void onRequestSuccess(String url, Object result) {
        super.onRequestSuccess(url, result);
        // Each successful reply replaces the rows already in the list.
        if (result != null) {
            // A null result keeps the rows already shown.
            list.clear();
            list.addAll((List<CountryForecastInfo>) result);
            forecastListAdpater.notifyDataSetChanged();
        }
    }
}
