/*
 * Shows a combination's trade history as an expandable list grouped by day, loaded page by page
 * from StockHttpController. Pulling down reloads page 1 and replaces the groups; pulling up
 * requests the next page and appends to them. handData splits each record's create_time into a
 * date key and adds the record to that date's child list, keeping groups in first-seen order. A
 * SellStockEvent on the EventBus also reloads page 1, without a progress dialog. onResume does the
 * same after the CombObservable observer has flagged a change.
 */
package net.torletor.optional.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import net.torletor.R;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.ResultBean;
import net.torletor.market.controller.StockHttpController;
import net.torletor.optional.adapter.DateGroupAdapter;
import net.torletor.optional.model.CombChangeWarehouseResult;
import net.torletor.optional.model.SellStockEvent;
import net.torletor.optional.observable.CombObservable;
import net.torletor.optional.widget.expandablelistview.PullToRefreshBase;
import net.torletor.optional.widget.expandablelistview.PullToRefreshExpandableListView;
import net.torletor.optional.widget.expandablelistview.PullToRefreshListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 操作历史
 */
public class HistoryFragment extends AbstractBaseFragment {
    PullToRefreshExpandableListView mExpandList;
    /**
     * The 1-based page to request; it is reset to 1 on every full reload.
     */
    int pageIndex = 1;
    /**
     * Date keys in display order; childData maps each key to its records. Both collections are
     * handed to the adapter, so they are changed in place and never replaced.
     */
    List<String> groupData = new ArrayList<String>();
    Map<String, List<CombChangeWarehouseResult>> childData = new HashMap<String, List<CombChangeWarehouseResult>>();
    private int group_id;
    private String group_name;
    private String user_id;
    private DateGroupAdapter adapter;
    boolean hasDataChanged;
    private Observer observer;

    final void handData(List<CombChangeWarehouseResult> result) {
        // A null or empty result changes nothing and skips the adapter update.
        if (result != null && result.size() > 0 && groupData != null && childData != null) {
            for (CombChangeWarehouseResult item : result) {
                if (item != null && !TextUtils.isEmpty(item.create_time)) {
                    String trim = item.create_time.trim();
                    // Only a value of the form "date time" with a single space is used, and
                    // split[0] is the group key. A value with two spaces between its parts splits
                    // into three pieces (the middle one empty) and is dropped, as is a value with
                    // no time part.
                    String[] split = trim.split(" ");
                    if (split != null && split.length == 2) {
                        // If the date is already present, the record is appended to that list, so
                        // later-page records for the same day join the existing group instead of
                        // making a second one.
                        if (groupData.contains(split[0])) {
                            List<CombChangeWarehouseResult> list = childData.get(split[0]);
                            if (list != null) {
                                list.add(item);
                            }
                        } else {
                            groupData.add(split[0]);
                            List<CombChangeWarehouseResult> list2 = new ArrayList<CombChangeWarehouseResult>();
                            list2.add(item);
                            childData.put(split[0], list2);
                        }
                    }
                }

            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                if (mExpandList != null && groupData != null && groupData.size() > 0) {
                    // The first group is expanded after each update.
                    mExpandList.getRefreshableView().expandGroup(0);
                }
            }
        }
    }

    private void handleArgment() {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            group_id = mBundle.getInt("group_id");
            group_name = mBundle.getString("group_name");
            user_id = mBundle.getString("user_id");
        }
    }

    private void initListener() {
        observer = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                // Only records the change; the reload waits for onResume.
                hasDataChanged = true;
            }

        };
        CombObservable.getInstance().addObserver(observer);
    }

    private void initView(View mView) {

        mExpandList = (PullToRefreshExpandableListView) mView
                .findViewById(R.id.expan_list_view);
        // Removing the group indicator and using a transparent selector hides the default arrow
        // and the press highlight.
        mExpandList.getRefreshableView().setGroupIndicator(null);
        mExpandList.getRefreshableView().setSelector(android.R.color.transparent);

        mExpandList.getLoadingLayoutProxy(false, true).setPullLabel(
                getString(R.string.pull_to_load));
        mExpandList.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.loading));
        mExpandList.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.release_to_load));
        adapter = new DateGroupAdapter(getActivity(), groupData, childData);
        mExpandList.getRefreshableView().setAdapter(adapter);
        mExpandList
                .setOnRefreshListener(new PullToRefreshListener<ExpandableListView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                        pageIndex = 1;
                        loadData(pageIndex, true, true);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                        // The page number is raised before the request. onFailure lowers it again,
                        // so the next pull retries the same page.
                        pageIndex++;
                        loadData(pageIndex, false, true);

                    }

                });
        // Arguments are read before the first load because the request sends user_id and group_id.
        handleArgment();
        initListener();
        EventBus.getDefault().register(this);

        // The adapter is attached before this first load so the callback's notifyDataSetChanged
        // reaches the list.
        loadData(pageIndex, true, true);
    }

    protected void loadData(int pageIndex2, final boolean refresh, boolean show) {
        if (show) {
            showProgress();
        }
        StockHttpController.requestAdjustGroupHistory(user_id, pageIndex2, group_id,
                new BeanResultCallback<ResultBean<List<CombChangeWarehouseResult>>>() {
                    @Override
                    public void onEmpty() {
                        // An empty appended page disables the list view; a later successful reload
                        // enables it again.
                        if (!refresh) {
                            mExpandList.setEnabled(false);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        Toast.makeText(context, R.string.error, Toast.LENGTH_LONG).show();
                        if (!refresh) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void handleResult(ResultBean<List<CombChangeWarehouseResult>> result) {
                        // A reload clears groups and children only when its response arrives, so
                        // the old rows stay on screen while it is pending.
                        if (refresh) {
                            mExpandList.setEnabled(true);
                            if (groupData != null) {
                                groupData.clear();
                            }
                            if (childData != null) {
                                childData.clear();
                            }
                        }
                        List<CombChangeWarehouseResult> data = result.data;
                        handData(data);
                    }

                    @Override
                    public void onFinish() {
                        // The pull indicator is reset after each request, together with the
                        // progress.
                        mExpandList.onRefreshComplete();
                        dismissProgress();

                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dream_publish, container, false);
        initView(mView);
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView, which runs during onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Removes the observer that initView added, along with the view.
        CombObservable.getInstance().deleteObserver(observer);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasDataChanged) {
            hasDataChanged = false;
            pageIndex = 1;
            loadData(pageIndex, true, true);
        }
    }

    @Subscriber
    public void updateDataEvent(SellStockEvent event) {
        // Reloads page 1 without a progress dialog after a sale is posted from MyCombListFragment.
        pageIndex = 1;
        loadData(pageIndex, true, false);
    }

}
