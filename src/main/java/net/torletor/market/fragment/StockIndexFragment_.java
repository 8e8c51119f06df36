/*
 * Subclass of StockIndexFragment that does the view wiring its annotations ask for: it inflates
 * fragment_market_stock_index, binds the view fields and click handlers, and then calls initData.
 * onCreate installs this instance's notifier while init_ registers the fragment with it and
 * restores the previous one afterwards. onViewCreated then fires that notifier, so onViewChanged
 * runs once per created view, after the layout exists.
 */
package net.torletor.market.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.torletor.R;
import net.torletor.base.view.FollowHRZScrollView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockIndexFragment_ extends StockIndexFragment
		implements HasViews, OnViewChangedListener {

	private View contentView_;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private void init_(Bundle savedInstanceState) {
		// Registers with whichever notifier is current, which onCreate has just set to this
		// instance's own.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public View findViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, since contentView_ is only set
		// in between.
		return contentView_ == null ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView_ = super.onCreateView(inflater, container,
				savedInstanceState);
		// Falls back to inflating the fixed layout when the superclass supplies no view.
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_market_stock_index,
					container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		contentView_ = null;
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static StockIndexFragmentBuilder builder() {
		return new StockIndexFragmentBuilder();
	}

	/**
	 * Binds every view field and attaches the three header click handlers before initData runs,
	 * because initData uses scrollView and listView; a header missing from the layout simply gets
	 * no handler.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		curValueView = (TextView) hasViews
				.findViewById(R.id.cur_value_title);
		scrollView = (FollowHRZScrollView) hasViews
				.findViewById(R.id.stock_index_content_scroll);
		growthRangeView = (TextView) hasViews
				.findViewById(R.id.growth_range_title);
		listView = (PullToRefreshListView) hasViews
				.findViewById(R.id.pull_to_refresh_listview);
		countryNameTitleView = (TextView) hasViews
				.findViewById(R.id.country_name_title);
		View view_growth_range_order = hasViews
				.findViewById(R.id.growth_range_order);
		if (view_growth_range_order != null) {
			view_growth_range_order.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							growthRangeOrder(view);
						}
					});
		}
		View view_cur_value_order = hasViews
				.findViewById(R.id.cur_value_order);
		if (view_cur_value_order != null) {
			view_cur_value_order.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							curValueOrder(view);
						}
					});
		}
		View view_country_name_order = hasViews
				.findViewById(R.id.country_name_order);
		if (view_country_name_order != null) {
			view_country_name_order.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							chooseCountry(view);
						}
					});
		}
		initData();
	}

}
