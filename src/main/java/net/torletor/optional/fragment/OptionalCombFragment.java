/*
 * Shows the user's combinations as a paged list, loaded through
 * StockHttpController.requestCombList. The list ends with an "add" item of type 1, which opens the
 * create screen; every other item opens the detail screen. loadData either replaces the adapter's
 * rows or strips the trailing item and appends a page, and onFinish puts the trailing item back.
 * The listener on the shared CombChangeObservable only sets hasDataChanged, and onResume does the
 * reload. initView subscribes to it, and onDestroyView unsubscribes and clears the adapter's
 * observable.
 */
package net.torletor.optional.fragment;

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
import net.torletor.market.controller.StockHttpController;
import net.torletor.optional.activity.CombDetailActivity;
import net.torletor.optional.activity.CreateCombActivity;
import net.torletor.optional.adapter.OnCombItemClickListener;
import net.torletor.optional.adapter.OptionCombAdapter;
import net.torletor.optional.observer.CombChangeObservable;
import net.torletor.optional.observable.CombObservable;
import net.torletor.optional.model.CombInfo;

/**
 * <p/>
 * Description：自选组合的fragment
 */
public class OptionalCombFragment extends AbstractListFragment {
    /**
     * Created in setAdapter and read by the loadData callbacks, so setAdapter has to run before
     * any load completes.
     */
    OptionCombAdapter<CombInfo> adapter;
    /**
     * Set by any notification from CombChangeObservable and cleared in onResume just before page 1
     * is reloaded.
     */
    boolean hasDataChanged;
    private Observer observer;
    /**
     * Handed to the adapter in setAdapter, and all of its observers are removed in onDestroyView.
     */
    private CombObservable observale = new CombObservable();

    private void initListener() {
        observer = new Observer() {
            @Override
            public void update(Observable observable, Object o) {
                hasDataChanged = true;
            }
        };
        // The shared singleton keeps a reference to this observer until deleteObserver in
        // onDestroyView.
        CombChangeObservable.getInstance().addObserver(observer);
    }

    @Override
    protected int getTitleListLayoutId() {
        return R.layout.layout_stock_index;
    }

    @Override
    protected void initView(View rootView) {
        initListener();
    }

    @Override
    protected void loadData(int index, final boolean isLoadMore) {
        showProgress();
        // index is the page number. isLoadMore chooses between appending the page and replacing
        // the whole list.
        StockHttpController.requestCombList(index, new BeanResultCallback() {
            @Override
            public void onEmpty() {
                // An empty first page clears the list, while an empty later page keeps the rows
                // already shown. In both cases the pull-to-refresh view is disabled.
                if (!isLoadMore) {
                    adapter.setData(null);
                }
                mPullToRefreshListView.setEnabled(false);
            }

            @Override
            public void onFailure(int code, String message) {
                Toast.makeText(context, R.string.network_error_and_retry, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                dismissProgress();
                mPullToRefreshListView.onRefreshComplete();
                // Reads the last row after every response, whether it succeeded, came back empty
                // or failed. The add item is appended only when that row is null or an ordinary
                // type-0 row, so a list that already ends with it doesn't get a second one.
                CombInfo last = (CombInfo) adapter.getItem(adapter.getCount() - 1);
                // type 1 marks the trailing "add" item
                if (last == null || last.type == 0) {
                    CombInfo combInfo = new CombInfo();
                    combInfo.type = 1;
                    adapter.addData(combInfo);
                }
            }

            @Override
            public void onSuccess(Object response) {
                onCombPageLoaded((ResultBean<List<CombInfo>>) response);
            }

            public void onCombPageLoaded(ResultBean<List<CombInfo>> result) {
                if (isLoadMore) {
                    // The trailing add item is removed before the new rows are appended, so that
                    // it doesn't end up in the middle of the list; onFinish appends it again.
                    CombInfo last = (CombInfo) adapter.getItem(adapter.getCount() - 1);
                    if (last != null && last.type == 1) {
                        adapter.deletItem(adapter.getCount() - 1);
                    }
                    adapter.addData(result.data);
                    pageIndex++;
                } else {
                    adapter.setData(result.data);
                    // The first page was just loaded, so the next load-more asks for page 2. Each
                    // later load-more then adds one: 2, then 3, and so on.
                    pageIndex = 2;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        CombChangeObservable.getInstance().deleteObserver(observer);
        observale.deleteObservers();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasDataChanged) {
            hasDataChanged = false;
            loadData(1, false);
        }
    }

    @Override
    protected void setAdapter(final ListView listView) {
        adapter = new OptionCombAdapter<>(context);
        adapter.setObservable(observale);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        adapter.setCombItemClick(new OnCombItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the item through the ListView at position + 1, an offset that assumes one
                // row sits in front of the adapter's items.
                CombInfo combInfo = (CombInfo) listView.getItemAtPosition(position + 1);
                if (combInfo != null) {
                    if (combInfo.type == 1) {
                        CreateCombActivity.startActivity(context);
                    } else {
                        CombDetailActivity.startActivity(context, combInfo.group_id, combInfo.group_name, null);
                    }
                }
            }
        });
    }
}
