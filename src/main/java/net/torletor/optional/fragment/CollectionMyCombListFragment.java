/*
 * Lists a portfolio's holdings in a ListView through CollectionMyCombAdapter, with pull-to-refresh
 * turned off and the title tab hidden. initView reads the group_id, group_name and user_id
 * arguments and registers an observer on CombObservable. loadData asks StockHttpController for the
 * portfolio and either replaces or appends the adapter data. In onFinish it pushes lastCash to the
 * adapter and redraws. The observer only marks hasDataChanged, and onResume then reloads page 1
 * from scratch. setLastCash and dataNotify let another object change the cash figure; the redraw
 * is skipped while a load is running.
 */
package net.torletor.optional.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.torletor.R;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.fragment.AbstractListFragment;
import net.torletor.base.model.ResultBean;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.view.TitleTabView;
import net.torletor.market.controller.StockHttpController;
import net.torletor.optional.adapter.CollectionMyCombAdapter;
import net.torletor.optional.model.MyCombResult;
import net.torletor.optional.observable.CombObservable;

public class CollectionMyCombListFragment extends AbstractListFragment {

	/**
	 * Created in setAdapter; dataNotify checks for null because it can be called before then.
	 */
	CollectionMyCombAdapter<MyCombResult> adapter;
	private TitleTabView title_tab;

	private static final int COUNT_HEAD_FOOT = 2;
	private static final int COUNT_HEAD = 1;

	/**
	 * Stays 0.0 until setLastCash is called; applied to the adapter in onFinish and in dataNotify.
	 */
	double lastCash;


	private String group_name;

	private int group_id;
	private String userId;

	private void handleArgment() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			group_id = bundle.getInt("group_id");
			group_name = bundle.getString("group_name");
			userId = bundle.getString("user_id");
		}
	}

	private Observer observer;
	boolean hasDataChanged;

	@Override
	protected void initView(View view) {
		handleArgment();
		mPullToRefreshListView.setPullToRefreshEnabled(false);
		title_tab = (TitleTabView) view.findViewById(R.id.title_tab);
		title_tab.setOnlyColors(R.array.market_collection_comb_list_title_turns_color);
		title_tab.setVisibility(View.GONE);

		initListener();
	}

	private void initListener() {
		observer = new Observer() {

			@Override
			public void update(Observable observable, Object data) {
				// Only sets the flag; no reload happens here, even when the fragment is visible.
				hasDataChanged = true;
			}
		};
		CombObservable.getInstance().addObserver(observer);
	}

	@Override
	protected int getTitleListLayoutId() {
		return R.layout.collection_my_comb_list_title;
	}

	/**
	 * True from the start of loadData until onFinish; dataNotify reads it to decide whether to
	 * redraw.
	 */
	boolean isLoading;

	@Override
	protected void loadData(final int pageIndex, final boolean append) {
		showProgress();
		isLoading = true;
		LogUtils.error(MyCombListFragment.class.getSimpleName(), "groupId:"
				+ group_id + "--userId:" + userId);

		StockHttpController.requestSingleComb(group_id, userId,
				new BeanResultCallback() {

					@Override
					public void onEmpty() {
						// An empty first page clears the list; an empty appended page keeps the
						// existing rows.
						if (!append) {
							adapter.setData(null);
						}
					}

					@Override
					public void onFailure(int code, String message) {
						Toast.makeText(context, R.string.noNetwork,
								Toast.LENGTH_LONG).show();
					}

					@SuppressWarnings("unchecked")
					public void handleResult(
							ResultBean<List<MyCombResult>> resultBean) {
						if (append) {
							adapter.addData(resultBean.data);
							// A fresh load sets the next page to 2, and each append moves it on by
							// one, so one append after a fresh load leaves 3.
							CollectionMyCombListFragment.this.pageIndex++;
						} else {
							adapter.setData(resultBean.data);
							CollectionMyCombListFragment.this.pageIndex = 2;
						}
					}

					@Override
					public void onFinish() {
						dismissProgress();
						// Applies the cash here as well, so a setLastCash that arrived during the
						// load is shown when the load completes.
						adapter.setCash(lastCash);
						adapter.notifyDataSetChanged();
						isLoading = false;
					}

					@Override
					public void onSuccess(Object data) {
						handleResult((ResultBean<List<MyCombResult>>) data);
					}

				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// Removed in onDestroyView to match the registration in initView, so each view creation
		// registers only one observer.
		CombObservable.getInstance().deleteObserver(observer);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(hasDataChanged){
			hasDataChanged = false;
			// Reloads the first page with append false, which replaces the adapter contents.
			loadData(1, false);
		}
	}

	public void dataNotify() {
		if (adapter == null) {
			return;
		}
		adapter.setCash(lastCash);
		// During a load only the cash is stored; onFinish redraws with it.
		if(!isLoading){//正在loading..就不刷新
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void setAdapter(ListView listView) {
		adapter = new CollectionMyCombAdapter<MyCombResult>(context);
		listView.setAdapter(adapter);
	}

	public void setLastCash(double lastCash) {
		this.lastCash = lastCash;
	}
}
