/*
 * Shows a paged, pull-to-refresh stock list for one market type, with an area drop-down and three
 * sortable column headers. Every area or sort change and every pull-down goes through loadData
 * with page 1, which picks the domestic or foreign request from isInternal; a pull-up asks for
 * pageIndex, which the request callbacks advance. The area key, order key, page counter and
 * isInternal are fields shared by the click handlers and both request paths. The first load waits
 * until the view exists and the fragment is visible, tracked by initFlag and isShow.
 */
package net.torletor.market.fragment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Observable;

import net.torletor.R;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.ResultBean;
import net.torletor.base.model.StockInfo;
import net.torletor.base.observer.ChangeObservable;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.view.FollowHRZScrollView;
import net.torletor.market.adapter.StockMarketAdapter;
import net.torletor.market.controller.StockHttpController;
import net.torletor.market.widget.PopupMenuWindow;

/**
 * Stock list of a market with an area filter and sortable columns.
 */
public class StockMarketFragment extends AbstractBaseFragment implements View.OnClickListener,
        com.handmark.pulltorefresh.library.OnRefreshListener {

    /**
     * Pages are numbered from 1; every load that replaces the whole list asks for this page.
     */
    private static final int FIRST_PAGE_INDEX = 1;

    /**
     * Indices into order_values: each column has an even ascending index followed by its odd
     * descending index.
     */
    private static final int ORDER_CUR_VALUE = 0;
    private static final int ORDER_CUR_VALUE_DESC = 1;

    private static final int ORDER_GROW_RANGE = 2;
    private static final int ORDER_GROW_RANGE_DESC = 3;

    private static final int ORDER_MARKET_VALUE = 4;
    private static final int ORDER_MARKET_VALUE_DESC = 5;

    /**
     * Page size is sent only with the foreign list request; the domestic request passes no size.
     */
    private static final int PAGE_LIMIT = 20;

    /**
     * Argument key under which newInstance stores the market type that handleArgument reads back.
     */
    private static final String TYPE = "type";

    private TextView cur_value;
    private View cur_value_p;

    private FollowHRZScrollView followHRZScrollView;
    /**
     * initFlag is true only between onCreateView and onDestroyView; isShow records that the first
     * load for the current view has started, so later visibility changes don't repeat it.
     */
    private boolean initFlag;
    private boolean isShow;

    private View title_area_p;
    private int market_type;
    /**
     * One Observable created per view in initView and handed to both the header scroll view and
     * the adapter.
     */
    private Observable obserable;

    private View up_and_down_p;
    private TextView up_and_down;
    private View value_p;
    private TextView value;

    PopupMenuWindow areaPopupWindow;
    TextView title_area_txt;
    PullToRefreshListView mPullToRefreshListView;
    StockMarketAdapter stockMarketAdapter;

    /**
     * Next page to request on pull-up: set to 2 after page 1 loads and incremented after each
     * appended page. A failed request leaves it unchanged, so the next pull-up asks for the same
     * page again.
     */
    int pageIndex = FIRST_PAGE_INDEX;
    /**
     * Area key sent with each request; "all" with isInternal true is the default domestic list,
     * which the "china" popup item selects again.
     */
    String area_name = "all";
    boolean isInternal = true;
    /**
     * Current sort key; it starts as descending growth range, but no header shows an arrow until a
     * header is tapped.
     */
    private String orderby = "growthRange_desc";
    // indexed by the ORDER_* constants
    private String[] order_values = { "curValue", "curValue_desc", "growthRange", "growthRange_desc", "MARKETVALUE",
            "MARKETVALUE_desc" };

    /**
     * Removes the sort arrows from all three headers so that only the column just tapped shows
     * one.
     */
    private void clearAllOrderView() {
        up_and_down.setCompoundDrawables(null, null, null, null);
        value.setCompoundDrawables(null, null, null, null);
        cur_value.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Missing arguments leave market_type at 0. Runs from onCreate, before initView passes
     * market_type to the adapter.
     */
    private void handleArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            market_type = bundle.getInt(TYPE);
        }
    }

    /**
     * Builds a new popup on each call, fills the grid from the popup's own adapter and opens it
     * right under the area title bar.
     */
    private void initDrapDownAreaList() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_menu_gridview, null);
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's tag is the area key: "china" maps to the domestic list with area
                // "all" and isInternal true; any other key switches to the foreign list filtered
                // by that key.
                String tag = (String) view.getTag();
                if (!tag.equals("china")) {
                    area_name = tag;
                    isInternal = false;
                } else {
                    area_name = "all";
                    isInternal = true;
                }
                // The label shown in the title comes from the item's R.id.label tag, not from
                // the area key.
                title_area_txt.setText((String) view.getTag(R.id.label));
                if (areaPopupWindow != null) {
                    areaPopupWindow.dismiss();
                }
                LogUtils.error(StockMarketFragment.class.getSimpleName(), "area_name:" + tag);
                // Changing the area restarts at page 1 and keeps the current sort key.
                loadData(FIRST_PAGE_INDEX, false);
            }
        });
        areaPopupWindow = new PopupMenuWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.setAdapter(areaPopupWindow.getAdapter());
        areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Clears the selected state that showDropView set on the title text while the
                // popup was open.
                title_area_txt.setSelected(false);
            }
        });
        areaPopupWindow.setFocusable(true);
        areaPopupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        areaPopupWindow.showAsDropDown(title_area_p, 0, 0);
    }

    private void initView(View view) {
        obserable = new ChangeObservable();
        title_area_p = view.findViewById(R.id.title_area_p);
        title_area_p.setOnClickListener(this);
        title_area_txt = (TextView) view.findViewById(R.id.title_area_txt);
        followHRZScrollView = (FollowHRZScrollView) view.findViewById(R.id.followHRZScrollView);
        followHRZScrollView.setObserver(obserable);
        up_and_down_p = view.findViewById(R.id.up_and_down_p);
        up_and_down_p.setOnClickListener(this);
        up_and_down = (TextView) view.findViewById(R.id.up_and_down);
        value_p = view.findViewById(R.id.value_p);
        value_p.setOnClickListener(this);
        value = (TextView) view.findViewById(R.id.value);
        cur_value_p = view.findViewById(R.id.cur_value_p);
        cur_value_p.setOnClickListener(this);
        cur_value = (TextView) view.findViewById(R.id.cur_value);
        // The adapter needs market_type, so handleArgument must already have run (onCreate does
        // this).
        stockMarketAdapter = new StockMarketAdapter(context, market_type);
        stockMarketAdapter.setObserver(obserable);
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pullrefresh_list);
        mPullToRefreshListView.getRefreshableView().setAdapter(stockMarketAdapter);
        mPullToRefreshListView.setOnRefreshListener(this);
    }

    /**
     * Shared entry for all loads: isLoadMore false replaces the list, true appends to it. A fresh
     * load re-enables the pull view because an empty load-more result disables it.
     */
    final void loadData(final int page, final boolean isLoadMore) {
        showProgress();
        if (!isLoadMore) {
            mPullToRefreshListView.setEnabled(true);
        }
        // The adapter is told which kind of list it will show before the request is sent.
        stockMarketAdapter.setInternal(isInternal);
        if (isInternal) {
        	// The value column's header label differs between the domestic and the foreign list.
        	value.setText(getActivity().getResources().getString(R.string.cur_value_1));
            requestInternal(page, isLoadMore);
        } else {
        	value.setText(getActivity().getResources().getString(R.string.cur_value_2));
            requestForeign(page, isLoadMore);
        }
    }

    /**
     * Creates the fragment with the market type stored in its arguments; handleArgument reads it
     * back in onCreate.
     */
    public static StockMarketFragment newInstance(int type) {
        StockMarketFragment stockFragment = new StockMarketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        stockFragment.setArguments(bundle);
        return stockFragment;
    }

    /**
     * Foreign list request with page, PAGE_LIMIT, area key and order key; its callbacks update the
     * adapter and pageIndex exactly as requestInternal's do.
     */
    private void requestForeign(final int page, final boolean isLoadMore) {

        // the foreign list expects "_" instead of spaces in the order key
        if (orderby.indexOf(" ") != -1) {
            orderby = orderby.replace(" ", "_");
        }
        StockHttpController.requestForeignStockList(page, PAGE_LIMIT, area_name, orderby,
                new BeanResultCallback() {

                    @Override
                    public void onEmpty() {
                        // An empty first page shows a toast and clears the adapter; an empty
                        // load-more page disables the pull view until loadData re-enables it on
                        // the next fresh load.
                        if (!isLoadMore) {
                            Toast.makeText(context, R.string.net_empty, Toast.LENGTH_LONG).show();
                            stockMarketAdapter.setData(null);
                        } else {
                            mPullToRefreshListView.setEnabled(false);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        // A failure only shows a toast; the list contents and pageIndex stay as
                        // they were.
                        Toast.makeText(context, R.string.failed_to_fetch_data, Toast.LENGTH_LONG).show();
                    }

                    // Not an override: onSuccess casts the result to ResultBean and passes it
                    // here. A fresh load sets pageIndex to 2, so the next pull-up asks for page 2;
                    // each appended page then advances it by one.
                    public void handleResult(ResultBean<List<StockInfo>> result) {
                        if (isLoadMore) {
                            stockMarketAdapter.addData(result.data);
                            pageIndex++;
                        } else {
                            stockMarketAdapter.setData(result.data);
                            pageIndex = 2;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after every request, hiding the progress shown by loadData and
                        // ending the pull-to-refresh animation.
                        dismissProgress();
                        mPullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((ResultBean) o);
                    }
                });
    }

    /**
     * Domestic list request with market_type, page, area key and order key; its callbacks behave
     * the same as those in requestForeign.
     */
    private void requestInternal(final int page, final boolean isLoadMore) {
        StockHttpController.requestStockList(market_type, page, area_name, orderby,
                new BeanResultCallback() {

                    @Override
                    public void onEmpty() {
                        if (!isLoadMore) {
                            Toast.makeText(context, R.string.net_empty, Toast.LENGTH_LONG).show();
                            stockMarketAdapter.setData(null);
                        } else {
                            mPullToRefreshListView.setEnabled(false);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        Toast.makeText(context, R.string.failed_to_fetch_data, Toast.LENGTH_LONG).show();
                    }

                    public void handleResult(ResultBean<List<StockInfo>> result) {
                        if (isLoadMore) {
                            stockMarketAdapter.addData(result.data);
                            pageIndex++;
                        } else {
                            stockMarketAdapter.setData(result.data);
                            pageIndex = 2;
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissProgress();
                        mPullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((ResultBean) o);
                    }
                });
    }

    /**
     * Header tap toggles the sort: if the current key isn't this column's ascending key it becomes
     * ascending with an up arrow, otherwise descending with a down arrow; page 1 then reloads.
     * Example: key "curValue" becomes "curValue_desc" with a down arrow, and the next tap gives
     * "curValue" with an up arrow again.
     */
    private void showCurValueOrder() {
        clearAllOrderView();
        if (!orderby.equalsIgnoreCase(order_values[ORDER_CUR_VALUE])) {
            orderby = order_values[ORDER_CUR_VALUE];
            Drawable drawable = getResources().getDrawable(R.drawable.ic_stock_up);
            // setCompoundDrawables draws nothing without bounds, so the drawable's intrinsic size
            // is set first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            cur_value.setCompoundDrawables(null, null, drawable, null);
        } else {
            orderby = order_values[ORDER_CUR_VALUE_DESC];
            Drawable drawable = getResources().getDrawable(R.drawable.ic_stock_down);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            cur_value.setCompoundDrawables(null, null, drawable, null);
        }
        loadData(FIRST_PAGE_INDEX, false);
    }

    /**
     * Closes any popup still open before building a new one, and marks the title text selected
     * while the popup is shown.
     */
    private void showDropView() {
        if (areaPopupWindow != null) {
            areaPopupWindow.dismiss();
        }
        title_area_txt.setSelected(true);
        initDrapDownAreaList();
    }

    /**
     * Same toggle for the market-value column, between "MARKETVALUE" (up arrow) and
     * "MARKETVALUE_desc" (down arrow).
     */
    private void showMarketValueOrder() {
        clearAllOrderView();
        if (!orderby.equalsIgnoreCase(order_values[ORDER_MARKET_VALUE])) {
            orderby = order_values[ORDER_MARKET_VALUE];
            Drawable drawable = getResources().getDrawable(R.drawable.ic_stock_up);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            value.setCompoundDrawables(null, null, drawable, null);
        } else {
            orderby = order_values[ORDER_MARKET_VALUE_DESC];
            Drawable drawable = getResources().getDrawable(R.drawable.ic_stock_down);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            value.setCompoundDrawables(null, null, drawable, null);
        }
        loadData(FIRST_PAGE_INDEX, false);
    }

    /**
     * Same toggle for growth range; since the initial key is "growthRange_desc", the first tap on
     * this header switches to ascending "growthRange".
     */
    private void showUpAndDownOrder() {
        clearAllOrderView();
        if (!orderby.equalsIgnoreCase(order_values[ORDER_GROW_RANGE])) {
            orderby = order_values[ORDER_GROW_RANGE];
            Drawable drawable = getResources().getDrawable(R.drawable.ic_stock_up);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            up_and_down.setCompoundDrawables(null, null, drawable, null);
        } else {
            orderby = order_values[ORDER_GROW_RANGE_DESC];
            Drawable drawable = getResources().getDrawable(R.drawable.ic_stock_down);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            up_and_down.setCompoundDrawables(null, null, drawable, null);
        }
        loadData(FIRST_PAGE_INDEX, false);
    }

    @Override
    public void onClick(View v) {
        // Dispatches the area title and the three header taps by view id; other ids are ignored.
        switch (v.getId()) {
        case R.id.title_area_p:
            showDropView();
            break;
        case R.id.up_and_down_p:
            showUpAndDownOrder();
            break;
        case R.id.value_p:
            showMarketValueOrder();
            break;
        case R.id.cur_value_p:
            showCurValueOrder();
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the market type here so it is set before onCreateView builds the adapter.
        handleArgument();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pull_to_refresh_listview, container, false);
        initView(view);
        initFlag = true;
        // If the fragment is already visible when its view is built, the first load starts here;
        // otherwise setUserVisibleHint starts it later.
        if (getUserVisibleHint()) {
            isShow = true;
            loadData(FIRST_PAGE_INDEX, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Resetting both flags makes a recreated view load its first page again once it is
        // visible.
        stockMarketAdapter.destroy();
        initFlag = false;
        isShow = false;
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Pull-down reloads page 1; pull-up appends page pageIndex; if neither direction is
        // reported, nothing loads.
        if (mPullToRefreshListView.isPullDown()) {
            loadData(FIRST_PAGE_INDEX, false);
        } else if (mPullToRefreshListView.isPullUP()) {
            loadData(pageIndex, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads at most once per view: when the fragment becomes visible after its view exists and
        // no first load has started. Calls that arrive before onCreateView are skipped because
        // initFlag is still false.
        if (isVisibleToUser && initFlag && (!isShow)) {
            isShow = true;
            loadData(FIRST_PAGE_INDEX, false);
        }
    }
}
