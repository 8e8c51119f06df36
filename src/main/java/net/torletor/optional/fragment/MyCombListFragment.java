/*
 * Lists the holdings of one combination followed by a summary row, and lets the user sell part of
 * a holding through an input dialog. Each load replaces or extends the adapter's rows and then
 * applies lastCash, which CombDetailFragment supplies through setLastCash and dataNotify. Tapping
 * a holding opens the sale dialog, and a valid count is sent with requestSaleTarget. On success
 * the list reloads, notifyObservers is called on the shared CombObservable, and a SellStockEvent
 * is posted, which HistoryFragment reloads on. A change reported by CombObservable while the page
 * is away is applied in onResume.
 */
package net.torletor.optional.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import net.torletor.base.utils.LogUtils;
import net.torletor.base.view.MessageInputDialog;
import net.torletor.base.view.MessageInputDialogListener;
import net.torletor.base.view.TitleTabView;
import net.torletor.market.controller.StockHttpController;
import net.torletor.optional.activity.AddTargetListActivity;
import net.torletor.optional.adapter.MyCombAdapter;
import net.torletor.optional.adapter.OnMyClickListener;
import net.torletor.optional.model.MyCombResult;
import net.torletor.optional.model.SellStockEvent;
import net.torletor.optional.observable.CombObservable;

import org.simple.eventbus.EventBus;

/**
 * 我的组合_fragment
 */
public class MyCombListFragment extends AbstractListFragment implements
		AdapterView.OnItemClickListener {
	/**
	 * Row type of the trailing summary item that each load appends after the holdings.
	 */
	private static final int COUNT_HEAD = 1;
	private static final int COUNT_HEAD_FOOT = 2;
	// 组合ID
	int group_id;
	String group_name;
	MyCombAdapter<MyCombResult> adapter;
	private TitleTabView title_tab;
	/**
	 * Last cash value from the parent detail fragment. dataNotify passes it to the adapter, and it
	 * is passed again after every load.
	 */
	double lastCash;
	MessageInputDialog dialog;
	/**
	 * True while a load runs. dataNotify then only stores the cash and leaves the list refresh to
	 * onFinish.
	 */
	boolean isLoading;
	boolean hasDataChanged;
	private String userId;
	private Observer observer;
	private void handleArgment() {
		Bundle mBundle = getArguments();
		if (mBundle != null) {
			group_id = mBundle.getInt("group_id");
			group_name = mBundle.getString("group_name");
			userId = mBundle.getString("user_id");
		}
	}
	
	private void initListener() {
		observer = new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				hasDataChanged = true;
			}

		};
		CombObservable.getInstance().addObserver(observer);
	}
	
	private void showSaleDialog(final MyCombResult data) {
		if (dialog == null) {
			// One dialog is built lazily and reused. Its listener, input, title and extra text are
			// reset on each open, so confirming acts on the row just tapped.
			dialog = new MessageInputDialog(context);
		}
		dialog.setListener(new MessageInputDialogListener() {

			@Override
			public void onConfirmClick(View v) {
				String inputText = dialog.getInputText();
				sentSaleCount(data, inputText);
			}

			@Override
			public void onCancelClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.clearInput("");
		dialog.setTitle(data.stock_name + " (" + data.stock_id + ")");
		// The extra line shows the held amount from data.num through R.string.sale_str_format.
		dialog.setExtraText(getString(R.string.sale_str_format, data.num));
		dialog.show();
	}
	
	public void dataNotify() {
		if (adapter == null) {
			return;
		}
		adapter.setCash(lastCash);
		if (!isLoading && adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	protected void dissmisSaleDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	protected int getTitleListLayoutId() {
		return R.layout.comb_total;
	}

	@Override
	protected void initView(View view) {
		handleArgment();
		// Pull-to-refresh is turned off and the title strip is hidden, so the list changes only
		// through loadData calls.
		mPullToRefreshListView.setPullToRefreshEnabled(false);
		title_tab = (TitleTabView) view.findViewById(R.id.title_tab);
		title_tab.setOnlyColors(R.array.only_color_color);
		title_tab.setVisibility(View.GONE);
		
		initListener();
	}

	@Override
	protected void loadData(int page, final boolean refresh) {
		showProgress();
		isLoading = true;
		LogUtils.error(MyCombListFragment.class.getSimpleName(), "groupId:" + group_id + "--userId:" + userId);
		StockHttpController.requestSingleComb(group_id, userId,
				new BeanResultCallback<ResultBean<List<MyCombResult>>>() {

					@Override
					public void onEmpty() {
						// When refresh is false, an empty response leaves only the summary row;
						// when refresh is true, an empty response changes nothing.
						if (!refresh) {
							adapter.setData(null);
							MyCombResult myFootCount = new MyCombResult();
							myFootCount.type = COUNT_HEAD;
							adapter.addData(myFootCount);
						}
					}

					@Override
					public void onFailure(int errorCode, String message) {
						Toast.makeText(context, R.string.error,
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void handleResult(ResultBean<List<MyCombResult>> result) {
						// With refresh true the rows are appended and pageIndex advances. With
						// refresh false the rows are replaced and pageIndex is set to 2, the page
						// after the first. Both paths then append a summary row.
						if (refresh) {
							adapter.addData(result.data);
							pageIndex++;
						} else {
							adapter.setData(result.data);
							pageIndex = 2;
						}
						MyCombResult myFootCount = new MyCombResult();
						myFootCount.type = COUNT_HEAD;
						adapter.addData(myFootCount);
					}

					@Override
					public void onFinish() {
						dismissProgress();
						// The cash is applied after every load, whatever the outcome. isLoading is
						// cleared last, so later dataNotify calls refresh the list again.
						adapter.setCash(lastCash);
						adapter.notifyDataSetChanged();
						isLoading = false;
					}
				});
	}

	@Override
	public void onDestroy() {
		dissmisSaleDialog();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		CombObservable.getInstance().deleteObserver(observer);
		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is the header, so adapter rows start at position - 1. The summary row, the
		// adapter's last item before the footer, is also ignored.
		if (position > 0 && position != parent.getCount() - 2) {
			MyCombResult data = adapter.getItem(position - 1);
			if (data != null) {
				showSaleDialog(data);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (hasDataChanged) {
			hasDataChanged = false;
			// Reloads with refresh false, which replaces all rows.
			loadData(1, false);
		}
	}

	protected void sentSaleCount(final MyCombResult data, String count) {
		// Empty, non-numeric or non-positive counts return before any request, and the dialog stays open.
		if (TextUtils.isEmpty(count)) {
			return;
		}
		int saleCount;
		try {
			saleCount = Integer.parseInt(count);
		} catch (NumberFormatException e) {
			return;
		}
		if (saleCount <= 0) {
			return;
		}
		showProgress();
		StockHttpController.requestSaleTarget(data.group_id, data.stock_id,
				Integer.valueOf(count), new BeanResultCallback<ResultBean<Object>>() {

					@Override
					public void onEmpty() {
						Toast.makeText(context, R.string.sale_error,
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void onFailure(int errorCode, String message) {
						Toast.makeText(context, message, Toast.LENGTH_LONG)
								.show();
					}

					@Override
					public void handleResult(ResultBean<Object> result) {
						Toast.makeText(context, R.string.sale_success,
								Toast.LENGTH_LONG).show();
						// Success reloads this list, then calls notifyObservers on the shared
						// CombObservable, whose observers in the other fragments flag or start a
						// reload. The posted SellStockEvent makes HistoryFragment reload its first
						// page.
						loadData(1, false);
						CombObservable.getInstance().notifyObservers();
						EventBus.getDefault().post(new SellStockEvent(0, null));
					}

					@Override
					public void onFinish() {
						// The dialog closes when the request finishes, whatever the response. Only
						// input that fails the checks above leaves it open.
						dismissProgress();
						dissmisSaleDialog();
					}
				});

	}

	@Override
	protected void setAdapter(ListView listView) {
		adapter = new MyCombAdapter<MyCombResult>(context);
		adapter.setOnMyClick(new OnMyClickListener() {

			@Override
			public void onClick(View v) {
				// The adapter's own click callback opens AddTargetListActivity with this
				// combination's id and name.
				AddTargetListActivity.startActivity(context, group_id, group_name);
			}
		});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	public void setLastCash(double cash) {
		this.lastCash = cash;
	}
}
