/*
 * A list fragment that loads stock rows into a paged pull-to-refresh list using one of three
 * sources. search_mode selects the source and loadData dispatches on it. The text watcher switches
 * between TUIJIAN_MODE (empty text) and SEARCH_MODE (any text). The search button runs a filter
 * search, and its callbacks switch to FILTER_SEARCH_MODE. A filter search combines the country and
 * industry labels, the search text, the change-percent range and one sort attribute with a page
 * size taken from the slider bars. Moving any bar resets all the other bars, so normally only one
 * bar drives the sort. Each loader's callback moves the shared pageIndex and turns pull-to-refresh
 * on or off. Row taps open StockDetailActivity, and the adapter's button adds the tapped stock to
 * the optional list.
 */
package net.torletor.search.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import net.torletor.R;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.fragment.AbstractListFragment;
import net.torletor.base.model.ResultBean;
import net.torletor.base.model.StockInfo;
import net.torletor.base.observer.StateObservable;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.view.BooleanChangeListener;
import net.torletor.base.view.FilterBarView;
import net.torletor.base.view.FitlerProgressBar;
import net.torletor.base.view.OnValueChangeListener;
import net.torletor.market.activity.StockDetailActivity;
import net.torletor.market.controller.StockHttpController;
import net.torletor.search.adapter.PopGridAdapter;
import net.torletor.search.adapter.SearchStockAdapter;
import net.torletor.search.controller.SearchApi;
import net.torletor.search.model.StockSearchFilter;
import net.torletor.base.utils.DensityUtils;

/**
 * 股票搜索fragment
 */
public class SearchStockFragment extends AbstractListFragment implements View.OnClickListener, OnValueChangeListener {
    /**
     * Marker views made visible while the country or industry popup is open; each popup's dismiss
     * listener hides both through hiddenDiv.
     */
    private View country_div;
    private View hangye_div;

    /**
     * Index into countryList and into the shown industry list; -1 means nothing picked, which
     * makes doSearchForFilter send an empty string and makes showHangyePop return at once.
     */
    int select_country_positon = -1;
    int select_hangye_positon = -1;

    /**
     * Replaced wholesale by loadFilterInfo and null until it succeeds; showHangyePop uses
     * china_IndustryCode for country index 0 and other_IndustryCode for index 1.
     */
    List<String> china_IndustryCode;
    List<String> other_IndustryCode;

    /**
     * One toast built in initView and reused by every loader's onFailure.
     */
    Toast toast;

    private static final int TUIJIAN_MODE = 0;//推荐模式，
    private static final int SEARCH_MODE = 1;//搜索模式
    private static final int FILTER_SEARCH_MODE = 2;//过滤器查询
    //当前搜索模式
    int search_mode;
    /**
     * Trimmed search text stored by the watcher; only loadSearchData reads it, while
     * doSearchForFilter reads search_edit directly.
     */
    String search_content;

    /**
     * Container of the slider bars, shown or hidden by the fitlerBar checked listener.
     */
    View fitlebar_grp;
    private FitlerProgressBar marketValueBar;
    private FitlerProgressBar priceToSalesBar;
    private FitlerProgressBar pbrBar;

    /**
     * Null until setAdapter runs; every load callback and resetAdapterData dereference it.
     */
    SearchStockAdapter<StockInfo> adapter;
    TextView country_info;
    TextView hangye_info;
    FilterBarView result_title;

    //过滤
    FilterBarView fitlerBar;
    private ListView listView;
    private EditText search_edit;

    private Button search_btn;
    /**
     * Entries shown in the country popup; position 0 is also the default country set at the end of
     * initView.
     */
    private String[] countryList = {"中国", "国外"};
    private FitlerProgressBar yearLowestBar;
    private FitlerProgressBar yearHighestBar;
    private FitlerProgressBar dividendYieldBar;
    private FitlerProgressBar changePercentBar;

    /**
     * Together with pre_id, decides in onValueChange whether the moved bar triggers resetValue.
     */
    private boolean isChanged = false;
    private int pre_id;

    public static SearchStockFragment newInstance() {
        SearchStockFragment fragment = new SearchStockFragment();
        return fragment;
    }

    @Override
    protected int getTitleListLayoutId() {
        return R.layout.fragment_search_stock;
    }

    @SuppressLint("ShowToast")
    @Override
    protected void initView(View layout) {
        // Created without show(), hence the ShowToast suppression; it is shown later from the
        // failure callbacks.
        this.toast = Toast.makeText(context, R.string.end_of_server, Toast.LENGTH_LONG);

        country_info = (TextView) layout.findViewById(R.id.country_info);
        country_info.setOnClickListener(this);
        hangye_info = (TextView) layout.findViewById(R.id.hangye_info);
        hangye_info.setOnClickListener(this);

        country_div = layout.findViewById(R.id.country_div);
        hangye_div = layout.findViewById(R.id.hangye_div);

        fitlebar_grp = layout.findViewById(R.id.fitlebar_grp);

        // Only this bar uses range mode with two handles; the other bars are read through their
        // end value alone.
        changePercentBar = (FitlerProgressBar) layout.findViewById(R.id.changePercentBar);
        changePercentBar.setMode(FitlerProgressBar.MODE_RANGE);
        changePercentBar.setChangeListener(this);

        pbrBar = (FitlerProgressBar) layout.findViewById(R.id.pbrBar);
        pbrBar.setChangeListener(this);
        priceToSalesBar = (FitlerProgressBar) layout.findViewById(R.id.priceToSalesBar);
        priceToSalesBar.setChangeListener(this);
        dividendYieldBar = (FitlerProgressBar) layout.findViewById(R.id.dividendYieldBar);
        dividendYieldBar.setChangeListener(this);
        marketValueBar = (FitlerProgressBar) layout.findViewById(R.id.marketValueBar);
        marketValueBar.setChangeListener(this);
        yearHighestBar = (FitlerProgressBar) layout.findViewById(R.id.yearHighestBar);
        yearHighestBar.setChangeListener(this);
        yearLowestBar = (FitlerProgressBar) layout.findViewById(R.id.yearLowestBar);
        yearLowestBar.setChangeListener(this);

        // Must come after all bars are looked up above, because it configures each of them.
        initFitleProgressBar();

        fitlerBar = (FilterBarView) layout.findViewById(R.id.filter_result_title);
        // The filter panel starts expanded; the listener keeps fitlebar_grp visibility in step
        // with the title's selected state.
        fitlerBar.setFilterSelected(true);
        fitlerBar.setContent(getString(R.string.str_condition_filter));
        fitlerBar.setStatusChange(new BooleanChangeListener() {
            @Override
            public void onChecked(boolean isSelected) {
                fitlebar_grp.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            }
        });
        result_title = (FilterBarView) layout.findViewById(R.id.search_result_title);
        result_title.setHiddenArray();
        result_title.setContent(getString(R.string.str_search_results));
        search_btn = (Button) layout.findViewById(R.id.search_btn);
        search_btn.setOnClickListener(this);
        // Starts the industry-list request; until it returns, showHangyePop finds no data and does
        // nothing.
        loadFilterInfo();

        search_edit = (EditText) layout.findViewById(R.id.search_edit);
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change runs loadData(1, false), but the list is cleared and the title
                // changed only when the mode actually switches. Example: from empty, typing "a"
                // switches TUIJIAN_MODE to SEARCH_MODE, clears the list and loads page 1 for "a".
                // Typing "ab" keeps the mode and replaces the rows through setData. Any edit made
                // while in FILTER_SEARCH_MODE also leaves filter mode.
                if (TextUtils.isEmpty(s)) {
                    if (search_mode != TUIJIAN_MODE) {
                        resetAdapterData();
                        result_title.setContent(getString(R.string.str_search_results));
                    }
                    search_mode = TUIJIAN_MODE;
                } else {
                    if (search_mode != SEARCH_MODE) {
                        resetAdapterData();
                        result_title.setContent(getString(R.string.str_search_results_));
                    }
                    search_mode = SEARCH_MODE;
                    // TextUtils.isEmpty is checked before trimming, so input of only spaces still
                    // selects SEARCH_MODE, with search_content set to "".
                    search_content = s.toString().trim();
                }
                loadData(1, false);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //默认中国
        select_country_positon = 0;
        // Sets only the label, without opening the popup; getCountryString reads this label, so a
        // filter search sends countryList[0] until another country is picked.
        country_info.setText(countryList[select_country_positon]);
    }

    private void initFitleProgressBar() {
        // The change-percent bar spans -100..100 with both handles at the extremes;
        // getOrderByString treats exactly this full span as "no change-percent constraint".
        changePercentBar.setMax_value(100);
        changePercentBar.setMin_value(-100);
        changePercentBar.setStart_value(-100);
        changePercentBar.setEnd_value(100);
        changePercentBar.setBottom_left("-100");
        changePercentBar.setBottom_right("100");
        changePercentBar.setBottom_center("0");

        // The remaining bars run 0..100 and are compared only through their end value; resetValue
        // moves that value back to 0.
        pbrBar.setMax_value(100);
        pbrBar.setMin_value(0);
        pbrBar.setBottom_left(context.getString(R.string.str_filter_all));
        pbrBar.setBottom_right(context.getString(R.string.str_filter_buxian));

        priceToSalesBar.setMax_value(100);
        priceToSalesBar.setMin_value(0);
        priceToSalesBar.setBottom_left(context.getString(R.string.str_filter_all));
        priceToSalesBar.setBottom_right(context.getString(R.string.str_filter_buxian));

        dividendYieldBar.setMax_value(100);
        dividendYieldBar.setMin_value(0);
        dividendYieldBar.setBottom_left(context.getString(R.string.str_filter_all));
        dividendYieldBar.setBottom_right(context.getString(R.string.str_filter_buxian));

        marketValueBar.setMax_value(100);
        marketValueBar.setMin_value(0);
        marketValueBar.setBottom_left(context.getString(R.string.str_filter_all));
        marketValueBar.setBottom_right(context.getString(R.string.str_filter_buxian));

        yearHighestBar.setMax_value(100);
        yearHighestBar.setMin_value(0);
        yearHighestBar.setBottom_left(context.getString(R.string.str_filter_all));
        yearHighestBar.setBottom_right(context.getString(R.string.str_filter_buxian));

        yearLowestBar.setMax_value(100);
        yearLowestBar.setMin_value(0);
        yearLowestBar.setBottom_left(context.getString(R.string.str_filter_all));
        yearLowestBar.setBottom_right(context.getString(R.string.str_filter_buxian));
    }

    private void loadFilterInfo() {
        showProgress();
        // The progress indicator shown above is dismissed in onFinish.
        SearchApi.loadStockSearchFilter(new BeanResultCallback() {
            public void handleResult(ResultBean<StockSearchFilter> rb) {
                // The previous lists are emptied before the references are replaced with the lists
                // from the response.
                if (china_IndustryCode != null) {
                    china_IndustryCode.clear();
                }
                if (other_IndustryCode != null) {
                    other_IndustryCode.clear();
                }
                china_IndustryCode = rb.data.china_industry_code;
                other_IndustryCode = rb.data.other_industry_code;
            }

            @Override
            public void onFinish() {
                dismissProgress();
            }

            @Override
            public void onSuccess(Object o) {
                // The untyped result is cast to a raw ResultBean, so the generic type in
                // handleResult is not checked at runtime; the same pattern is used by every
                // callback below.
                handleResult((ResultBean) o);
            }
        });
    }

    @Override
    protected void loadData(int pageIndex, final boolean loadMore) {
        // Any mode other than SEARCH_MODE and TUIJIAN_MODE falls through to the filter search,
        // which reads the current bar and label state again on every page.
        if (search_mode == SEARCH_MODE) {
            loadSearchData(pageIndex, loadMore, search_content);
        } else if (search_mode == TUIJIAN_MODE) {
            loadTuijian(pageIndex, loadMore);
        } else {
            doSearchForFilter(pageIndex, loadMore);
        }
    }

    private void loadSearchData(int pageIndex, final boolean loadMore, String search_content2) {
        // No progress dialog is shown here; onFinish only ends the pull-to-refresh animation.
        StockHttpController.requestSearchTarget(pageIndex, search_content2, new BeanResultCallback() {

            @Override
            public void onFinish() {
                mPullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, String content) {
                toast.show();
            }

            public void handleResult(ResultBean<List<StockInfo>> rb) {
                // The method parameter pageIndex shadows the field, hence the qualified
                // SearchStockFragment.this. A fresh load sets the next page to 2 and a load-more
                // increments it. Example: page 1 loaded gives 2, then a load-more of page 2 gives
                // 3.
                if (loadMore) {
                    adapter.addData(rb.data);
                    SearchStockFragment.this.pageIndex++;
                } else {
                    adapter.setData(rb.data);
                    SearchStockFragment.this.pageIndex = 2;
                }
                mPullToRefreshListView.setEnabled(true);
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((ResultBean) o);
            }

            @Override
            public void onEmpty() {
                // A fresh load that returns nothing clears the list, while an empty load-more
                // keeps the rows already shown.
                if (!loadMore) {
                    adapter.setData(null);
                }
                // An empty page turns off pull-to-refresh, so paging stops until a load has rows.
                mPullToRefreshListView.setEnabled(false);
            }
        });
    }

    /**
     * 推荐
     */
    private void loadTuijian(int pageIndex, final boolean loadMore) {
        // Same paging bookkeeping as loadSearchData; it differs only in showing the no_data toast
        // when a fresh load is empty.
        SearchApi.searchStocksByPage(pageIndex, new BeanResultCallback() {

            @Override
            public void onFinish() {
                mPullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, String content) {
                toast.show();
            }

            public void handleResult(ResultBean<List<StockInfo>> rb) {
                if (loadMore) {
                    adapter.addData(rb.data);
                    SearchStockFragment.this.pageIndex++;
                } else {
                    adapter.setData(rb.data);
                    SearchStockFragment.this.pageIndex = 2;
                }
                mPullToRefreshListView.setEnabled(true);
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((ResultBean) o);
            }

            @Override
            public void onEmpty() {
                if (!loadMore) {
                    Toast.makeText(context, R.string.no_data, Toast.LENGTH_LONG).show();
                    adapter.setData(null);
                }
                mPullToRefreshListView.setEnabled(false);
            }
        });
    }

    /**
     * 过滤条件搜索
     */
    private void doSearchForFilter(int pageIndex, final boolean loadMore) {
        // Paired with dismissProgress in onFinish, which also ends any pull-to-refresh in
        // progress.
        showProgress();
        // Label text from the country popup, or countryList[0] by default; replaced by "" when
        // select_country_positon is -1.
        String country = getCountryString();
        //没有选中
        if (select_country_positon == -1) {
            country = "";
        }
        LogUtils.error(SearchStockFragment.class.getSimpleName(), "country:" + country);
        // Label text from the industry popup, blanked unless an industry position has been picked.
        String hangye = getIndustryString();
        if (select_hangye_positon == -1) {
            hangye = "";
        }
        // The current search text is sent along with the filters, so name search and filter search
        // combine.
        String stock_name = search_edit.getText().toString().trim();
        // Example: with the change bar at full span and only pbrBar at end 30, by_attr is "pbr"
        // and page_size is 30. With the change bar narrowed to -20..50, by_attr is "pe", page_size
        // is 20, and -20 and 50 are sent as the range.
        String by_attr = getOrderByString();
        int change_percent_s = changePercentBar.getStart_value();
        int change_percent_e = changePercentBar.getEnd_value();
        int page_size = getPage_size(by_attr);
        SearchApi.searchStocks(country, hangye, by_attr, pageIndex, page_size,
                change_percent_s, change_percent_e, stock_name, new BeanResultCallback() {

                    @Override
                    public void onEmpty() {
                        // search_mode is set only once a filter result arrives, so paging stays in
                        // filter mode even when the first page is empty.
                        if (!loadMore) {
                            Toast.makeText(context, R.string.no_data, Toast.LENGTH_LONG).show();
                            adapter.setData(null);
                            search_mode = FILTER_SEARCH_MODE;
                            result_title.setContent(getString(R.string.str_search_results_));
                        }
                        mPullToRefreshListView.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgress();
                        mPullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        toast.show();
                    }

                    // Both the fresh and the load-more path set FILTER_SEARCH_MODE; only a fresh
                    // load collapses the filter panel, through setFilterSelected(false).
                    public void handleResult(ResultBean<List<StockInfo>> rb) {
                        if (loadMore) {
                            adapter.addData(rb.data);
                            SearchStockFragment.this.pageIndex++;
                        } else {
                            adapter.setData(rb.data);
                            SearchStockFragment.this.pageIndex = 2;
                            fitlerBar.setFilterSelected(false);
                        }
                        search_mode = FILTER_SEARCH_MODE;
                        result_title.setContent(getString(R.string.str_search_results_));
                        mPullToRefreshListView.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResult((ResultBean) o);
                    }
                });
    }

    /**
     * 获取国家
     */
    private String getCountryString() {
        // Returns the label text, not countryList by index, so it holds whatever the last popup
        // pick or initView wrote.
        String country = country_info.getText().toString().trim();
        return country;
    }

    /**
     * 获取行业
     */
    private String getIndustryString() {
        // Returns the industry label text; doSearchForFilter ignores it while
        // select_hangye_positon is -1.
        String hangye = hangye_info.getText().toString().trim();
        return hangye;
    }

    /**
     * A bar sort is chosen only when the change-percent bar spans its full -100..100 range. In
     * that case the first bar in this fixed order with an end value above 0 wins. Otherwise the
     * result is "pe". Because resetValue zeroes every other bar, usually at most one bar
     * qualifies.
     */
    private String getOrderByString() {
        if (changePercentBar.getEnd_value() >= 100 && changePercentBar.getStart_value() <= -100) {
            if (pbrBar.getEnd_value() > 0) {
                return "pbr";
            } else if (priceToSalesBar.getEnd_value() > 0) {
                return "price_to_sales";
            } else if (dividendYieldBar.getEnd_value() > 0) {
                return "dyield";
            } else if (marketValueBar.getEnd_value() > 0) {
                return "market_value";
            } else if (yearHighestBar.getEnd_value() > 0) {
                return "year_highest";
            } else if (yearLowestBar.getEnd_value() > 0) {
                return "year_lowest";
            }
            return "pe";
        }
        return "pe";
    }

    /**
     * "pe" maps to a fixed 20 rows. Each bar attribute uses that bar's end value as the page size,
     * which is at least 1 because getOrderByString picks a bar only when its end value is above 0.
     * Example: marketValueBar at 45 gives "market_value" and 45 rows. Any other string gets 100.
     */
    private int getPage_size(String by_attr) {
        if ("pe".equalsIgnoreCase(by_attr)) {
            return 20;
        } else if ("pbr".equalsIgnoreCase(by_attr)) {
            return pbrBar.getEnd_value();
        } else if ("price_to_sales".equalsIgnoreCase(by_attr)) {
            return priceToSalesBar.getEnd_value();
        } else if ("dyield".equalsIgnoreCase(by_attr)) {
            return dividendYieldBar.getEnd_value();
        } else if ("market_value".equalsIgnoreCase(by_attr)) {
            return marketValueBar.getEnd_value();
        } else if ("year_highest".equalsIgnoreCase(by_attr)) {
            return yearHighestBar.getEnd_value();
        } else if ("year_lowest".equalsIgnoreCase(by_attr)) {
            return yearLowestBar.getEnd_value();
        }
        return 100;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.country_info:
                showCountryPop(v);
                break;
            case R.id.hangye_info:
                showHangyePop(v);
                break;
            case R.id.search_btn:
                // The button always starts a fresh filter search from page 1, whatever the current
                // mode.
                doSearchForFilter(1, false);
                break;
            default:
                break;
        }
    }

    public void hiddenDiv() {
        // INVISIBLE rather than GONE keeps the markers' layout space, so the surrounding views do
        // not shift when a popup opens or closes.
        country_div.setVisibility(View.INVISIBLE);
        hangye_div.setVisibility(View.INVISIBLE);
    }

    public void showCountryDiv() {
        country_div.setVisibility(View.VISIBLE);
    }

    public void showHangyeDiv() {
        hangye_div.setVisibility(View.VISIBLE);
    }

    private void showHangyePop(View v) {
        // Requires a picked country and a loaded, non-empty industry list for it; otherwise no
        // popup and no marker are shown.
        if (select_country_positon == -1) {
            return;
        }
        List<String> data = null;
        if (select_country_positon == 0) {
            data = china_IndustryCode;
        } else if (select_country_positon == 1) {
            data = other_IndustryCode;
        }
        if (data == null || data.size() == 0) {
            return;
        }
        showHangyeDiv();
        View view = LayoutInflater.from(context).inflate(R.layout.grid_pop, null);
        // A 300dp-wide grid popup placed under the tapped label; dismissing it by a pick or
        // otherwise hides the markers through hiddenDiv.
        final PopupWindow window = new PopupWindow(view,
                DensityUtils.getInstance().dip2px(300.0F), LayoutParams.WRAP_CONTENT);

        final GridView gridView = (GridView) view.findViewById(R.id.gridView1);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (window != null)
                    window.dismiss();
                // Stores the grid position and shows the picked string; doSearchForFilter later
                // sends that label text.
                select_hangye_positon = position;
                hangye_info.setText((String) gridView.getItemAtPosition(position));
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                hiddenDiv();
            }
        });
        PopGridAdapter<String> adapter_c = new PopGridAdapter<String>(context);
        gridView.setAdapter(adapter_c);
        adapter_c.setData(data);
        // A focusable popup takes input ahead of the views underneath; the same setup is used for
        // the country popup below.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(204, 52, 52, 64)));
        window.showAsDropDown(v, 0, 0);
    }

    private void showCountryPop(View v) {
        // The marker is shown before the popup opens and hidden again by the dismiss listener.
        showCountryDiv();
        View view = LayoutInflater.from(context).inflate(R.layout.country_pop, null);
        final PopupWindow window = new PopupWindow(view,
                DensityUtils.getInstance().dip2px(100.0F), LayoutParams.WRAP_CONTENT);

        final ListView listView = (ListView) view.findViewById(R.id.country_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (window != null)
                    window.dismiss();
                // The picked list position indexes countryList and decides which industry list
                // showHangyePop uses next.
                select_country_positon = position;
                country_info.setText((String) listView.getItemAtPosition(position));
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hiddenDiv();
            }
        });
        // Each country row is rendered with item_text and filled straight from countryList, so
        // list positions match the indexes used elsewhere.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_text, countryList);
        listView.setAdapter(adapter);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(204, 52, 52, 64)));

        window.showAsDropDown(v, 0, 0);
    }

    /**
     * 把推荐的放到自选中
     * **/
    @Override
    protected void setAdapter(final ListView listView2) {
        // Keeps the list view in a field and creates the adapter that every loader fills.
        listView = listView2;
        adapter = new SearchStockAdapter<StockInfo>(context);
        listView.setAdapter(adapter);
        // 15dp of horizontal padding on the list itself, with none at the top or bottom.
        int padding = DensityUtils.getInstance().dip2px(15.0F);
        listView.setPadding(padding, 0, padding, 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Negative positions are ignored before the row item is looked up.
                if (position >= 0) {
                    StockInfo listItem = (StockInfo) listView2.getItemAtPosition(position);
                    if (null != listItem) {
                        // Rows can carry the id and name in either field style; the camel-case
                        // fields are filled from the snake-case ones on the row item itself before
                        // it is passed to the detail screen.
                        if (TextUtils.isEmpty(listItem.stockId)) {
                            listItem.stockId = listItem.stock_id;
                        }
                        if (TextUtils.isEmpty(listItem.stockName)) {
                            listItem.stockName = listItem.stock_name;
                        }
                        // The boolean flag passed to the detail screen is true when country is
                        // "CHINA" or cncountry_name equals countryList's first entry.
                        if ("CHINA".equals(listItem.country) || "中国".equals(listItem.cncountry_name)) {
                            StockDetailActivity.startActivity(context, listItem, 1, true);
                        } else {
                            StockDetailActivity.startActivity(context, listItem, 1, false);
                        }
                    }
                }
            }
        });
        // The row button's tag holds its StockInfo; stockId is preferred and stock_id is used when
        // stockId is empty.
        adapter.setOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    StockInfo info = (StockInfo) v.getTag();
                    StockHttpController.requestAddOptional(!TextUtils.isEmpty(info.stockId) ? info.stockId
                            : info.stock_id, new BeanResultCallback() {

                        @Override
                        public void onFinish() {
                            dismissProgress();
                        }

                        @Override
                        public void onFailure(int statusCode, String content) {
                            // Shows the failure content text from the server.
                            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
                        }

                        public void handleResult(ResultBean<Object> rb) {
                            // Observers are notified before the success toast, so other screens
                            // can refresh their optional lists.
                            StateObservable.getInstance().notifyObservers();
                            Toast.makeText(context, R.string.append_success, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(Object o) {
                            handleResult((ResultBean) o);
                        }
                    });
                }
            }
        });
    }

    /**
     * Empties the list; called by the text watcher only when the search mode switches.
     */
    protected void resetAdapterData() {
        adapter.setData(null);
    }

    @Override
    public void onValueChange(View v, int old_value, int now_value) {
        // When the moved bar's id differs from pre_id, isChanged is cleared. resetValue then runs
        // for the first change that arrives while isChanged is false.
        if (pre_id != v.getId()) {
            isChanged = false;
        }
        if (!isChanged) {
            isChanged = true;
            resetValue(v.getId());
        }
    }

    /**
     * Every bar except the one with the given id goes back to neutral: the change bar to its full
     * -100..100 range and the others to end 0. invalidate makes each one redraw. Example: dragging
     * dividendYieldBar to 40 zeroes the rest, so getOrderByString returns "dyield" and
     * getPage_size returns 40.
     */
    private void resetValue(int id) {
        if (changePercentBar.getId() != id) {
            changePercentBar.setStart_value(-100);
            changePercentBar.setEnd_value(100);
            changePercentBar.invalidate();
        }
        if (priceToSalesBar.getId() != id) {
            priceToSalesBar.setEnd_value(0);
            priceToSalesBar.invalidate();
        }

        if (pbrBar.getId() != id) {
            pbrBar.setEnd_value(0);
            pbrBar.invalidate();
        }

        if (dividendYieldBar.getId() != id) {
            dividendYieldBar.setEnd_value(0);
            dividendYieldBar.invalidate();
        }
        if (marketValueBar.getId() != id) {
            marketValueBar.setEnd_value(0);
            marketValueBar.invalidate();
        }

        if (yearHighestBar.getId() != id) {
            yearHighestBar.setEnd_value(0);
            yearHighestBar.invalidate();
        }
        if (yearLowestBar.getId() != id) {
            yearLowestBar.setEnd_value(0);
            yearLowestBar.invalidate();
        }
    }

}
