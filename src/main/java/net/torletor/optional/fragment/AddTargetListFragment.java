/*
 * A paged, pull-to-refresh list built on AbstractListFragment and loaded through
 * StockHttpController.requestTargetList using the current filter text. A fresh load replaces the
 * rows and a load-more appends to them, and pageIndex tracks the next page to request. Tapping a
 * row reuses one MessageInputDialog to read a quantity, then buys for group_id at the price shown.
 * A successful buy notifies CombObservable. If setGroupId is never called, group_id stays 0.
 */
package net.torletor.optional.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

import net.torletor.R;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.fragment.AbstractListFragment;
import net.torletor.base.model.ResultBean;
import net.torletor.base.model.StockInfo;
import net.torletor.base.view.MessageInputDialog;
import net.torletor.base.view.MessageInputDialogListener;
import net.torletor.market.controller.StockHttpController;
import net.torletor.optional.adapter.AddTargetAdapter;
import net.torletor.optional.observable.CombObservable;

/**
 * Stocks that can be bought into one combination. A tapped row asks for a quantity and buys it at
 * the stock's current price.
 */
public class AddTargetListFragment extends AbstractListFragment {
	private int group_id;
	/** What the target list is narrowed to; empty lists every target. */
	protected String user_input = "";
	private AddTargetAdapter<StockInfo> adapter;
	private MessageInputDialog dialog;

	public void setGroupId(int group_id) {
		this.group_id = group_id;
	}

	@Override
	protected int getTitleListLayoutId() {
		return 0;
	}

	@Override
	protected void initView(View view) {
	}

	@Override
	protected void loadData(int page, final boolean loadMore) {
		StockHttpController.requestTargetList(page, user_input, StockInfo.STOCK_TYPE_STOCK,
				new BeanResultCallback<ResultBean<List<StockInfo>>>() {
					@Override
					public void handleResult(ResultBean<List<StockInfo>> result) {
						// A fresh load of page 1 sets pageIndex to 2. Each later load-more appends
						// and increments it, so after two more pages it is 4.
						if (loadMore) {
							adapter.addData(result.data);
							pageIndex++;
						} else {
							adapter.setData(result.data);
							pageIndex = 2;
						}
					}

					@Override
					public void onEmpty() {
						// An empty load-more keeps the rows already shown; only an empty fresh
						// load clears the list.
						if (!loadMore) {
							adapter.setData(null);
						}
					}

					@Override
					public void onFailure(int code, String message) {
						Toast.makeText(context, message, Toast.LENGTH_LONG).show();
					}

					@Override
					public void onFinish() {
						mPullToRefreshListView.onRefreshComplete();
					}
				});
	}

	@Override
	protected void setAdapter(final ListView listView) {
		adapter = new AddTargetAdapter<StockInfo>(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition goes through the list rather than the adapter, so header rows
				// do not shift the position. A null item is ignored.
				StockInfo stock = (StockInfo) listView.getItemAtPosition(position);
				if (stock != null) {
					showBuyDialog(stock);
				}
			}
		});
	}

	private void showBuyDialog(final StockInfo stock) {
		if (dialog == null) {
			dialog = new MessageInputDialog(context);
		}
		// The listener is replaced on each tap, so confirm buys the stock just tapped rather than
		// one captured earlier.
		dialog.setListener(new MessageInputDialogListener() {
			@Override
			public void onConfirmClick(View v) {
				int num;
				try {
					num = Integer.parseInt(dialog.getInputText().trim());
				} catch (NumberFormatException e) {
					// Blank or non-numeric input becomes a quantity of 0, and that quantity is
					// still sent.
					num = 0;
				}
				buy(stock, num);
			}

			@Override
			public void onCancelClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.clearInput("");
		dialog.setTitle(stock.stock_name + " (" + stock.stock_id + ")");
		dialog.setExtraText(getString(R.string.buy_str_format, stock.cur_value));
		dialog.show();
	}

	private void buy(StockInfo stock, int num) {
		showProgress();
		StockHttpController.requestAddTarget(group_id, stock.stock_id, num, stock.cur_value,
				new BeanResultCallback<ResultBean<Object>>() {
					@Override
					public void handleResult(ResultBean<Object> result) {
						Toast.makeText(context, R.string.buy_success, Toast.LENGTH_LONG).show();
						// On failure the dialog stays open, keeping the typed quantity for another
						// try.
						dialog.dismiss();
						CombObservable.getInstance().notifyObservers();
					}

					@Override
					public void onFailure(int code, String message) {
						Toast.makeText(context, message, Toast.LENGTH_LONG).show();
					}

					@Override
					public void onFinish() {
						dismissProgress();
					}
				});
	}

	@Override
	public void onDestroy() {
		// Dismissed here so the dialog does not outlive the fragment's window.
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}
