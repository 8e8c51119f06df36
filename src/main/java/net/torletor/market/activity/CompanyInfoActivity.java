/*
 * Shows a company's details on two swipeable tabs, an introduction page and a
 * CompanyTorletorFragment_ page, each built with the stockInfo extra held in bean. After the views
 * are bound, initAll fills the name and id header and creates both fragments. It attaches them
 * through CustomFragmentStatePagerAdapter to bottomViewPage, links the sliding_tabs strip, and
 * routes the back image to goBack.
 */
package net.torletor.market.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.StockInfo;
import net.torletor.base.widget.PagerSlidingTabStrip;
import net.torletor.market.adapter.pageradapter.CustomFragmentStatePagerAdapter;
import net.torletor.market.fragment.CompanyTorletorFragment_;
import net.torletor.market.fragment.CompanyIntroduceFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_torletor_company_info_layout)
public class CompanyInfoActivity extends CommonBaseActivity {

    @Extra("stockInfo")
    StockInfo bean;

    @ViewById
    ViewPager bottomViewPage;

    @ViewById
    PagerSlidingTabStrip sliding_tabs;

    @ViewById
    ImageView mBack;

    @ViewById(2131230870)
    TextView mTvName;

    @ViewById(2131230871)
    TextView mTvId;

    /**
     * bean must be non-null when this runs. Appending "" turns the name and id into text, so a
     * null field shows as "null".
     */
    @AfterViews
    public void initAll() {
        mTvName.setText(bean.stockName + "");
        mTvId.setText(bean.stockId + "");
        // company_info_category must list titles in fragment order: introduction first, then
        // CompanyTorletorFragment_.
        String[] titles = getResources().getStringArray(R.array.company_info_category);
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        Fragment fragment = CompanyIntroduceFragment_.builder().arg("stockInfo", bean).build();
        fragmentList.add(fragment);

        fragment = CompanyTorletorFragment_.builder().arg("stockInfo", bean).build();
        fragmentList.add(fragment);

        CustomFragmentStatePagerAdapter mAdapter = new CustomFragmentStatePagerAdapter(
                getSupportFragmentManager(), titles, fragmentList);
        bottomViewPage.setAdapter(mAdapter);
        // A limit of 4 exceeds the two pages, so both stay alive while swiping.
        bottomViewPage.setOffscreenPageLimit(4);
        // Passes two underline colors, parsed from hex strings, to the tab strip before it is
        // attached to the pager.
        sliding_tabs.setTabUnderLineColors(new int[]{Color.parseColor("#F46155"), Color.parseColor("#7B5CE3")});
        sliding_tabs.setViewPager(bottomViewPage);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    protected boolean checkValues() {
        return false;
    }

    @Override
    protected void onRequestFailure(String url, String msg) {

    }

    @Override
    protected void onRequestSuccess(String url, Object result) {

    }

    @Override
    protected TypeReference getTypeRefByUrl(String url) {
        return null;
    }
}
