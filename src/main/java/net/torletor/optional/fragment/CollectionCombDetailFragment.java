/*
 * Shows a portfolio's detail header (fans, yield, retracement, creation time, day, month and
 * quarter income, and total) above four tabbed child fragments, all built from the same group_id,
 * group_name and user_id bundle. loadData asks CombController for the detail. On success,
 * updateView fills the header and updateCombListFragment hands the returned cash to any
 * MyCombListFragment in fragmentList. setTitleTab builds the tab strip and registers an observer
 * on the shared CombObservable. A change reloads at once when the fragment is visible to the user;
 * otherwise it sets hasDataChanged so that onResume reloads once. The observer is removed in
 * onDestroy.
 */
package net.torletor.optional.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.torletor.R;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.fragment.AbstractTabFragment;
import net.torletor.base.model.ResultBean;
import net.torletor.base.view.TitleTabView2;
import net.torletor.optional.controller.CombController;
import net.torletor.optional.model.CombDetailInfo;
import net.torletor.optional.observable.CombObservable;

/**
 * 组合详情
 *
 **/
public class CollectionCombDetailFragment extends AbstractTabFragment {
	/**
	 * Header views bound in initView; getTotal shows or hides totalUnit depending on the size of
	 * the total.
	 */
	private TextView fans, yieldValue, bert, createTime, day, mouth, quarter,
			total, totalUnit;
	private String group_name;
	/**
	 * group_id and userId are the keys sent by loadData; they stay 0 and null if no arguments
	 * bundle was set.
	 */
	private int group_id;
	private String userId;
	/**
	 * Kept in a field so that onDestroy can remove this same instance from CombObservable.
	 */
	private Observer observer;

	@Override
	protected int getTabNamesId() {
		// Returns 0 rather than a resource id; the tab titles come from the string array that
		// setTitleTab passes to TitleTabView2.
		return 0;
	}

	@Override
	protected int getTabColorsId() {
		return 0;
	}

	@Override
	protected void handleArguments() {
		// The same three keys are written again in addFragmentToList, so each child tab receives
		// the values read here.
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			group_id = bundle.getInt("group_id");
			group_name = bundle.getString("group_name");
			userId = bundle.getString("user_id");
		}
	}

	@Override
	protected void initView(View cacheView) {
		fans = (TextView) cacheView.findViewById(R.id.fans);// fans数
		yieldValue = (TextView) cacheView.findViewById(R.id.yieldValue);// 收益率
		bert = (TextView) cacheView.findViewById(R.id.bert);// 回撤
		createTime = (TextView) cacheView.findViewById(R.id.createTime);// 创建时间
		// 1天,1个月,季度收益
		day = (TextView) cacheView.findViewById(R.id.day);
		mouth = (TextView) cacheView.findViewById(R.id.mouth);
		quarter = (TextView) cacheView.findViewById(R.id.quarter);
		total = (TextView) cacheView.findViewById(R.id.total);
		totalUnit = (TextView) cacheView.findViewById(R.id.totalUnit);// 万元
		// Loads as soon as the views are bound, so the header is filled on first display.
		loadData();
	}



	@Override
	public void onDestroy() {
		CombObservable.getInstance().deleteObserver(observer);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The observer sets this flag while the fragment is not visible. It is cleared before
		// reloading, so several changes made while hidden cause only one reload.
		if(hasDataChanged){
			hasDataChanged = false;
			loadData();
		}
	}

	@Override
	protected void setTitleTab() {
		View tabView = LayoutInflater.from(context).inflate(
				R.layout.coloct_comb_detail_tabbar, null);
		// Sets the container height to WRAP_CONTENT and re-applies the params so that the tab bar
		// takes the height of the inflated layout.
		tab_p.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
		tab_p.setLayoutParams(tab_p.getLayoutParams());
		tab_p.addView(tabView);
		TitleTabView2 title = (TitleTabView2) tabView.findViewById(R.id.tab);
		title.setTitles(R.array.collection_comb_detail_list_titles);
		title.setViewPager(viewPager);
		title.setTitleItem(0);
		// The observer is registered only here, so the header reacts to CombObservable changes
		// only after the tab bar has been built.
		initListener();
	}

	private void initListener() {
		observer = new Observer() {//数据变化
			
			@Override
			public void update(Observable observable, Object data) {
			// A visible fragment refreshes immediately; a hidden one defers the refresh to
			// onResume.
			if(	getUserVisibleHint()){//用户可见
					loadData();//load数据
				}else{
					hasDataChanged = true;//否则数据改变
				}
			}
		};
		CombObservable.getInstance().addObserver(observer);//注册监听器
	}

	final void loadData() {
		// Paired with dismissProgress in onFinish, which runs for both success and failure.
		showProgress();
		CombController.requestCombDetail(group_id, userId, new BeanResultCallback() {

			@Override
			public void onFailure(int code, String message) {
		// On failure the server message is shown and the header keeps its previous values.
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

			}

			@SuppressWarnings("unchecked")
			public void handleDetail(ResultBean<CombDetailInfo> resultBean) {
				CombDetailInfo combDetailInfo = resultBean.data;
				updateView(combDetailInfo);
				// The cash is forwarded only after the header has been updated from the same
				// response.
				updateCombListFragment(combDetailInfo.cash);
			}

			@Override
			public void onFinish() {
				dismissProgress();
			}

			@Override
			public void onSuccess(Object data) {
				// Unchecked cast: the controller is expected to deliver a ResultBean whose data is
				// a CombDetailInfo.
				handleDetail((ResultBean<CombDetailInfo>) data);
			}

		});

	}

	protected void updateCombListFragment(double cash) {
		// With no child fragments there is nothing to pass the cash to.
		if (fragmentList == null || fragmentList.size() <= 0) {
			return;
		}
		for (int i = 0; i < fragmentList.size(); i++) {
			// Only entries of type MyCombListFragment receive the cash and a redraw; every other
			// entry is skipped.
			if (fragmentList.get(i) instanceof MyCombListFragment) {
				((MyCombListFragment) fragmentList.get(i)).setLastCash(cash);
				((MyCombListFragment) fragmentList.get(i)).dataNotify();
			}
		}
	}

	protected void updateView(CombDetailInfo combDetailInfo) {
		// A null field is formatted as an empty string, so the label from the template still
		// appears with no value.
		fans.setText(String.format(getString(R.string.m_name_comb_fans),
				combDetailInfo.fans_num == null ? "" : combDetailInfo.fans_num));
		yieldValue.setText(String.format(
				getActivity().getString(R.string.m_name_comb_earing),
				combDetailInfo.yield == null ? "" : combDetailInfo.yield));
		bert.setText(String.format(
				getActivity().getString(R.string.m_name_comb_recall),
				combDetailInfo.retracement == null ? ""
						: combDetailInfo.retracement));
		createTime.setText(String.format(
				getActivity().getString(R.string.m_name_comb_create_time),
				combDetailInfo.create_time == null ? ""
						: combDetailInfo.create_time));
		day.setText(String.format(
				getActivity().getString(R.string.m_name_comb_day_earning),
				combDetailInfo.day_income == null ? ""
						: combDetailInfo.day_income));
		mouth.setText(String.format(
				getActivity().getString(R.string.m_name_comb_mouth_earning),
				combDetailInfo.month_income == null ? ""
						: combDetailInfo.month_income));
		quarter.setText(String
				.format(getActivity().getString(
						R.string.m_name_comb_quarter_earning),
						combDetailInfo.quarter_income == null ? ""
								: combDetailInfo.quarter_income));
		// getTotal sets both the number text and the visibility of the unit view.
		total.setText(getTotal(combDetailInfo.total, totalUnit));
	}

	/**
	 * A null or non-numeric value makes Double.valueOf throw. The catch then returns the text
	 * unchanged and hides the unit; for example, "abc" is shown as "abc".
	 */
	private CharSequence getTotal(String curTotal, View unitView) {
		Double dTotal;
		try {
			dTotal = Double.valueOf(curTotal);
			// Only values above 10000 switch to the unit form: "25000" becomes "2.50" with
			// totalUnit shown. Values of 10000 or less are returned as they came, with the unit
			// view hidden.
			if (dTotal > 10000) {
				unitView.setVisibility(View.VISIBLE);
				// For example, 123456 gives 12.3456, which is formatted as "12.35" with the unit
				// visible.
				return decimalFormater.format(dTotal / 10000);
			}
		} catch (Exception e) {
			unitView.setVisibility(View.GONE);
			return curTotal;
		}
		unitView.setVisibility(View.GONE);
		return curTotal;
	}

	@Override
	protected void addFragmentToList(List<Fragment> fragmentList) {
		// One bundle instance is shared by all four tabs.
		Bundle bundle = new Bundle();
		bundle.putInt("group_id", group_id);
		bundle.putString("group_name", group_name);
		bundle.putString("user_id", userId);
		Fragment fragment_0 = new CollectionMyCombListFragment();
		fragment_0.setArguments(bundle);
		Fragment fragment_1 = new TrendsFragment();
		fragment_1.setArguments(bundle);
		Fragment fragment_2 = new CombChartFragment();
		fragment_2.setArguments(bundle);
		Fragment fragment_3 = new HistoryFragment();
		fragment_3.setArguments(bundle);
		// The order of the adds sets each fragment's index in fragmentList.
		fragmentList.add(fragment_0);
		fragmentList.add(fragment_1);
		fragmentList.add(fragment_2);
		fragmentList.add(fragment_3);
	}

	/**
	 * The pattern always gives two decimal places; 3 becomes "3.00".
	 */
	protected DecimalFormat decimalFormater = new DecimalFormat("0.00");
	/**
	 * Set by the observer when the fragment is not visible; read and cleared in onResume.
	 */
	boolean hasDataChanged;

}
