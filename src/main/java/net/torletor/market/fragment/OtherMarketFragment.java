/*
 * Paged, sortable list of stocks for one market type. newInstance stores the type in the arguments
 * and onCreate reads it. The first page loads once the fragment has a view and is visible to the
 * user, from onCreateView if it is already visible or else from setUserVisibleHint; initFlag and
 * isShow make this happen once per view. Pull-down reloads page one, and pull-up fetches pageIndex
 * and appends it. The two sort buttons switch orderby between ascending and descending and reload
 * page one. Results come back through a BeanResultCallback that replaces or appends the adapter
 * data and moves pageIndex on.
 */
package net.torletor.market.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import net.torletor.R;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.ResultBean;
import net.torletor.base.model.StockInfo;
import net.torletor.market.adapter.OtherMarketAdapter;
import net.torletor.market.controller.StockHttpController;

public class OtherMarketFragment extends AbstractBaseFragment implements View.OnClickListener,
        com.handmark.pulltorefresh.library.OnRefreshListener {

    private static final String TYPE = "type";
    /**
     * Pages are numbered from 1.
     */
    private static final int FIRST_PAGE_INDEX = 1;
    /**
     * Indexes into order_values; the ascending entry of each pair sits just before its descending
     * one.
     */
    private static final int ORDER_CUR_VALUE = 0;
    private static final int ORDER_CUR_VALUE_DESC = 1;
    private static final int ORDER_GROW_RANGE = 2;
    private static final int ORDER_GROW_RANGE_DESC = 3;
    private int market_type;

    PullToRefreshListView mPullToRefreshListView;
    OtherMarketAdapter otherMarketAdapter;
    private Button growth;
    private Button current_value;

    /**
     * Sort expression sent with every request; it starts as ascending current value.
     */
    private String orderby = "curValue";
    /**
     * The entries are compared case-insensitively with orderby in the show...Order methods.
     */
    private String[] order_values = {
            "curValue",
            "curValue desc",
            "growthRange",
            "growthRange desc",
            "MARKETVALUE",
            "MARKETVALUE desc",
    };

    /**
     * Next page for a pull-up load; it is kept in step by handleResult.
     */
    int pageIndex = FIRST_PAGE_INDEX;

    private void clearAllOrderView() {
        // Clears both arrows before the chosen button gets its new one, so only one button shows
        // an arrow at a time.
        growth.setCompoundDrawables(null, null, null, null);
        current_value.setCompoundDrawables(null, null, null, null);

    }

    private void handleArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt gives 0 when TYPE is missing.
            market_type = bundle.getInt(TYPE);
        }
    }

    private void initView(View view) {
        current_value = (Button) view.findViewById(R.id.current_value);
        current_value.setOnClickListener(this);
        growth = (Button) view.findViewById(R.id.growth);
        growth.setOnClickListener(this);

        // market_type must already have been read in onCreate, because the adapter is built with
        // it.
        otherMarketAdapter = new OtherMarketAdapter(context, market_type);

        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.stock_market_listview);
        mPullToRefreshListView.getRefreshableView().setAdapter(otherMarketAdapter);
        mPullToRefreshListView.setOnRefreshListener(this);
    }

    /**
     * With loadMore false the list is replaced and pageIndex reset; with true the page is appended
     * and pageIndex advanced.
     */
    private void loadData(final int pageIndex, final boolean loadMore) {
        showProgress();
        if (!loadMore) {
            // Re-enables the list, which onEmpty disables when a pull-up finds no more pages.
            mPullToRefreshListView.setEnabled(true);
        }

        StockHttpController.requestStockList(market_type,
                pageIndex,
                "all",
                orderby,
                new BeanResultCallback<ResultBean<List<StockInfo>>>() {

                    @Override
                    public void onEmpty() {
                        // An empty first page clears the list and shows a toast. An empty appended
                        // page means there are no more pages, so the list stays disabled until the
                        // next full reload.
                        if (!loadMore) {
                            Toast.makeText(context, R.string.no_data, Toast.LENGTH_LONG).show();
                            otherMarketAdapter.setData(null);
                        }else{
                            mPullToRefreshListView.setEnabled(false);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        Toast.makeText(context, R.string.tv_error_data, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgress();
                        mPullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void handleResult(ResultBean<List<StockInfo>> resultData) {
                        if (loadMore) {
                            otherMarketAdapter.addData(resultData.data);
                            // The outer-class qualifier is needed because the pageIndex parameter
                            // hides the field.
                            OtherMarketFragment.this.pageIndex++;
                        } else {
                            otherMarketAdapter.setData(resultData.data);
                            // Example: after page 1 loads, pageIndex is 2. A pull-up then fetches
                            // page 2 and sets pageIndex to 3.
                            OtherMarketFragment.this.pageIndex = 2;
                        }
                    }
                });
    }

    public static OtherMarketFragment newInstance(int type) {

        // Use this factory so the market type survives recreation through the arguments.
        OtherMarketFragment fragment = new OtherMarketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleArgument();
    }

    @Override
    public void onDestroyView() {
        // Both flags are reset so that the next view created gates the first load again.
        initFlag = false;
        isShow = false;
        super.onDestroyView();
    }


    private boolean initFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the root's layout params come from the framework's own
        // attach.
        View view = inflater.inflate(R.layout.fragment_other_market_layout, null);
        initView(view);
        initFlag = true;
        // Loads right away only when already visible; otherwise setUserVisibleHint loads later.
        if (getUserVisibleHint()) {
            isShow = true;
            loadData(FIRST_PAGE_INDEX, false);
        }
        return view;
    }

    // Toggles the current-value sort between ascending and descending.
    private void showCurValueOrder() {
        clearAllOrderView();
        // Example: orderby "curValue" becomes "curValue desc" with a down arrow, and the next
        // click brings it back to "curValue" with an up arrow. When a growth sort was active, the
        // first click here always starts ascending.
        if (!orderby.equalsIgnoreCase(order_values[ORDER_CUR_VALUE])) {
            orderby = order_values[ORDER_CUR_VALUE];
            Drawable drawable = getResources().getDrawable(R.drawable.up_mark);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            current_value.setCompoundDrawables(null, null, drawable, null);
        } else {
            orderby = order_values[ORDER_CUR_VALUE_DESC];
            Drawable drawable = getResources().getDrawable(R.drawable.down_mark);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            current_value.setCompoundDrawables(null, null, drawable, null);
        }
        loadData(FIRST_PAGE_INDEX, false);
    }

    /**
     * Toggles the growth-range sort in the same way: ascending first, then descending on the next
     * click, reloading page one each time.
     */
    private void showUpAndDownOrder() {
        clearAllOrderView();

        if (!orderby.equalsIgnoreCase(order_values[ORDER_GROW_RANGE])) {
            orderby = order_values[ORDER_GROW_RANGE];
            Drawable drawable = getResources().getDrawable(R.drawable.up_mark);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            growth.setCompoundDrawables(null, null, drawable, null);
        } else {
            orderby = order_values[ORDER_GROW_RANGE_DESC];
            Drawable drawable = getResources().getDrawable(R.drawable.down_mark);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            growth.setCompoundDrawables(null, null, drawable, null);
        }
        loadData(FIRST_PAGE_INDEX, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.current_value:
                showCurValueOrder();
                break;
            case R.id.growth:
                showUpAndDownOrder();
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        // A pull-down reloads page one; a pull-up fetches the next page and appends it.
        if (mPullToRefreshListView.isPullDown()) {
            loadData(FIRST_PAGE_INDEX, false);
        } else if (mPullToRefreshListView.isPullUP()) {
            loadData(pageIndex, true);
        }
    }

    private boolean isShow;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: the view exists (initFlag true) but was hidden when created (isShow false);
        // becoming visible loads page one, and later visibility changes do nothing until
        // onDestroyView resets the flags.
        if (isVisibleToUser && initFlag && !isShow) {
            isShow = true;
            loadData(FIRST_PAGE_INDEX, false);
        }
    }
}
