/*
 * Shows a company's basic data in two tabbed pages, an introduction and a finance page, under
 * header lines for the stock name and code. When views are bound, initViews registers the activity
 * with AppManager. Only when stockInfo is present does it fill or hide the header lines and build
 * the pager from the two fragments, each given the same stockInfo.
 */
package net.torletor.market.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.torletor.base.model.StockInfo;
import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.widget.PagerSlidingTabStrip;
import net.torletor.market.adapter.company.ForeignCompanyInfoAdapter;
import net.torletor.market.fragment.ForeignCompanyFinanceFragmentBuilder;
import net.torletor.market.fragment.ForeignCompanyFinanceFragment_;
import net.torletor.market.fragment.ForeignCompanyIntroduceFragmentBuilder;
import net.torletor.market.fragment.ForeignCompanyIntroduceFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 基本资料（介绍+财务）
 * 
 */
@EActivity(2130903082)
public class ForeignCompanyInfoActivity extends FragmentActivity {
	/**
	 * Matches the two pages from populateFragments, so both stay alive.
	 */
	private static final int PAGE_LIMIT = 2;

	@Extra("stockInfo")
	StockInfo stockInfo;
	@ViewById(2131230996)
	TextView stockNameView;
	@ViewById(2131230997)
	TextView stockIdView;
	@ViewById(2131230999)
	ViewPager viewPager;
	@ViewById(2131230998)
	PagerSlidingTabStrip pagerSlidingTabStrip;

	private ForeignCompanyInfoAdapter adapter;

	@AfterViews
	public void initViews() {
		AppManager.getInstance().addActivity(this);
		// Without stockInfo, the header keeps its layout text and the pager gets no adapter.
		if (stockInfo != null) {
			// Logs the whole stockInfo as JSON through LogUtils.error.
			LogUtils.error(ForeignCompanyInfoActivity.class.getSimpleName(), new Gson().toJson(stockInfo));
			// Blank values hide the line instead of showing empty text.
			if (isEmpty(stockInfo.stockName)) {
				stockNameView.setVisibility(View.GONE);
			} else {
				stockNameView.setText(stockInfo.stockName);
			}

			if (isEmpty(stockInfo.stockId)) {
				stockIdView.setVisibility(View.GONE);
			} else {
				stockIdView.setText(stockInfo.stockId);
			}

			adapter = new ForeignCompanyInfoAdapter(getSupportFragmentManager(), populateFragments(), Arrays.asList(getResources().getStringArray(2131558416)));
			viewPager.setAdapter(adapter);
			viewPager.setOffscreenPageLimit(PAGE_LIMIT);
			pagerSlidingTabStrip.setViewPager(viewPager);
			pagerSlidingTabStrip.setTabUnderLineColors(new int[] { Color.parseColor("#F46155"), Color.parseColor("#7B5CE3") });
		}
	}

	/**
	 * True for null or whitespace-only input: "  " trims to "" and counts as empty, while " AB "
	 * does not.
	 */
	private boolean isEmpty(String input) {
		return input == null || (input != null && TextUtils.isEmpty(input.trim()));
	}

	private List<Fragment> populateFragments() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		// Introduction is page 0 and finance is page 1.
		fragments.add(((ForeignCompanyIntroduceFragmentBuilder) ForeignCompanyIntroduceFragment_.builder().arg("stockInfo", stockInfo)).build());
		fragments.add(((ForeignCompanyFinanceFragmentBuilder) ForeignCompanyFinanceFragment_.builder().arg("stockInfo", stockInfo)).build());
		return fragments;
	}

	/**
	 * The subclass wires this to a view's click through ForeignCompanyInfoActivity_$1.
	 */
	@Click(2131230995)
	public void goBack() {
		finish();
	}

}
