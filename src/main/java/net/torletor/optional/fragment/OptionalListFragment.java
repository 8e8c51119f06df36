/*
 * Shows the user's optional stocks as a paged list from StockHttpController.requestOptionalList. A
 * type-1 item is appended after every successful page and after an empty first page. One
 * ChangeObservable instance is passed to both the FollowHRZScrollView and the adapter. A listener
 * on the shared StateObservable only sets has_changed, and onResume reloads page 1. initView
 * subscribes and onDestroy unsubscribes and destroys the adapter.
 */
package net.torletor.optional.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.torletor.R;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.fragment.AbstractListFragment;
import net.torletor.base.model.ResultBean;
import net.torletor.base.model.StockInfo;
import net.torletor.base.observer.ChangeObservable;
import net.torletor.base.observer.StateObservable;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.view.FollowHRZScrollView;
import net.torletor.market.activity.MarketActivity;
import net.torletor.market.controller.StockHttpController;
import net.torletor.optional.adapter.OptionalListAdapter;

public class OptionalListFragment extends AbstractListFragment {

	private FollowHRZScrollView followHRZScrollView;
	OptionalListAdapter<StockInfo> optionalListAdapter;
	boolean has_changed;
	/**
	 * The same instance goes to the scroll view in initView and to the adapter in setAdapter, so
	 * both use one observable.
	 */
	private ChangeObservable obserable = new ChangeObservable();

	private Observer observer = new Observer() {
		@Override
		public void update(Observable observable, Object o) {
			has_changed = true;
		}
	};

	@Override
	protected int getTitleListLayoutId() {
		return R.layout.layout_optional_list;
	}

	@Override
	protected void initView(View view) {
		// Paired with deleteObserver in onDestroy, which is in a different lifecycle step from
		// onDestroyView.
		StateObservable.getInstance().addObserver(observer);
		followHRZScrollView = (FollowHRZScrollView) view.findViewById(R.id.followhrzscrollview);
		followHRZScrollView.setObserver(obserable);
	}

	@Override
	protected void loadData(int index, final boolean refresh) {
		showProgress();
		LogUtils.error(OptionalListFragment.class.getSimpleName(), "page:" + index);
		StockHttpController.requestOptionalList(index, new BeanResultCallback() {
			@Override
			public void onEmpty() {
				// An empty first page leaves only the type-1 item in the list, while an empty
				// later page changes nothing.
				if (!refresh) {
					optionalListAdapter.setData(null);
					StockInfo stockInfo = new StockInfo();
					stockInfo.type = 1;
					optionalListAdapter.addData(stockInfo);
				}
			}

			@Override
			public void onFailure(int code, String message) {
				Toast.makeText(context, R.string.network_error_and_retry, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				dismissProgress();
				mPullToRefreshListView.onRefreshComplete();
			}

			@Override
			public void onSuccess(Object response) {
				onStocksLoaded((ResultBean<List<StockInfo>>) response);
			}


			public void onStocksLoaded(ResultBean<List<StockInfo>> result) {
				if (refresh) {
					// Removes the last row without checking its type. It expects that row to be
					// the type-1 item the previous load appended, so the new rows land before the
					// re-added one.
					optionalListAdapter.deletItem(optionalListAdapter.getCount() - 1);
					optionalListAdapter.addData(result.data);
					pageIndex++;
				} else {
					optionalListAdapter.setData(result.data);
					// The next appending load asks for page 2, and each later one adds one.
					pageIndex = 2;
				}

				// trailing item of type 1
				StockInfo stockInfo = new StockInfo();
				stockInfo.type = 1;
				optionalListAdapter.addData(stockInfo);
			}
		});
	}

	@Override
	public void onDestroy() {
		StateObservable.getInstance().deleteObserver(observer);
		// optionalListAdapter exists only after setAdapter, so this depends on setAdapter having
		// run.
		optionalListAdapter.destroy();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (has_changed) {
			has_changed = false;
			loadData(1, false);
		}
	}

	@Override
	protected void setAdapter(final ListView listView) {
		optionalListAdapter = new OptionalListAdapter<>(context);
		optionalListAdapter.setObserver(obserable);
		listView.setDivider(null);
		listView.setAdapter(optionalListAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Any row whose item type is not 0, the trailing type-1 item included, opens the
				// market screen.
				if (position >= 0) {
					StockInfo stock = (StockInfo) listView.getItemAtPosition(position);
					if (stock != null && stock.type != 0) {
						MarketActivity.startActivity(context);
					}
				}
			}
		});
	}
}
