/*
 * Shows one combination's summary figures above a tab pager of four child fragments, and reloads
 * the summary when the shared CombObservable reports a change. initView binds the text views and
 * starts loadData. A successful response fills the views through updateView and passes the
 * combination's cash to any MyCombListFragment in the pager. setTitleTab builds the tab strip and
 * registers the observer, which onDestroy removes. While the fragment is visible a change reloads
 * at once; otherwise hasDataChanged is set, and onResume reloads and clears it.
 */
package net.torletor.optional.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
 * 组合详细信息
 */
public class CombDetailFragment extends AbstractTabFragment {
    private TextView fans;
    private TextView yieldText;
    private TextView bert;
    private TextView day;
    private TextView mouth;
    private TextView quarter;
    private TextView createTime;
    private TextView total;
    private TextView wanUnitView;
    /**
     * Used only by getTotal. The "0.00" pattern always gives two decimals, so 3.1 shows as "3.10".
     */
    protected DecimalFormat decimalFormater = new DecimalFormat("0.00");
    /**
     * Filled from the arguments by handleArguments and passed unchanged to the detail request and
     * to every child fragment.
     */
    private int group_id;
    private String group_name;
    private String userId;
    /**
     * Set by the observer when a change arrives while this page is not the one the user sees;
     * onResume reads and clears it.
     */
    boolean hasDataChanged;
    /**
     * Kept in a field so onDestroy can remove this same instance from CombObservable.
     */
    private Observer observer;

    /**
     * Formats the total for display. Above 10000 the value is divided by 10000 and shown with two
     * decimals, and the unit view is made visible. For example, "123456" gives "12.35". Values up
     * to and including 10000 come back as the raw string, with the unit view hidden. Null
     * or non-numeric input also returns the raw string, but hides the unit view.
     */
    private CharSequence getTotal(String total2, View wanUnit) {
        String result = total2;
        try {
            Double trans = Double.valueOf(total2);
            if (trans > 10000) {
                wanUnit.setVisibility(View.VISIBLE);
                result = decimalFormater.format(trans / 10000);
            } else {
                wanUnit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            wanUnit.setVisibility(View.GONE);
        }
        return result;
    }

    private void initListener() {
        observer = new Observer() {
            @Override
            public void update(Observable observable, Object data) {
                // A page the user cannot see defers the reload to onResume instead of requesting
                // at once.
                if (getUserVisibleHint()) {
                    loadData();
                } else {
                    hasDataChanged = true;
                }
            }

        };
        CombObservable.getInstance().addObserver(observer);
    }

    final void loadData() {
        // The progress shown here is dismissed only in the callback's onFinish.
        showProgress();
        CombController.requestCombDetail(group_id, userId,
                new BeanResultCallback<ResultBean<CombDetailInfo>>() {

                    @Override
                    public void onFailure(int errorCode, String message) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void handleResult(ResultBean<CombDetailInfo> t) {
                        // The views are filled first, then the cash is handed to the holdings
                        // list.
                        updateView(t.data);
                        updateCombListFragment(t.data.cash);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgress();
                    }
                });
    }


    @Override
    protected void addFragmentToList(List<Fragment> fragmentList) {
        // One Bundle instance becomes the arguments of all four children, so each reads the same
        // group_id, group_name and user_id. The values are copied from the fields at this call, so
        // handleArguments must have set them by then.
        Bundle mBundle = new Bundle();
        mBundle.putInt("group_id", group_id);
        mBundle.putString("group_name", group_name);
        mBundle.putString("user_id", userId);
        MyCombListFragment combListFragment = new MyCombListFragment();
        combListFragment.setArguments(mBundle);
        fragmentList.add(combListFragment);

        TrendsFragment trendsFragment = new TrendsFragment();
        trendsFragment.setArguments(mBundle);
        fragmentList.add(trendsFragment);


        CombChartFragment history = new CombChartFragment();
        history.setArguments(mBundle);
        fragmentList.add(history);

        HistoryFragment historyFragment = new HistoryFragment();
        historyFragment.setArguments(mBundle);
        fragmentList.add(historyFragment);
    }

    @Override
    protected int getTabColorsId() {
        // Returns 0. The tab titles actually shown are set in setTitleTab on the inflated
        // TitleTabView2 from R.array.comb_names.
        return 0;
    }

    @Override
    protected int getTabNamesId() {
        return 0;
    }

    @Override
    protected void handleArguments() {
        Bundle mBundle = getArguments();
        // Without arguments the fields keep their defaults: group_id 0, and a null name and user
        // id.
        if (mBundle != null) {
            group_id = mBundle.getInt("group_id");
            group_name = mBundle.getString("group_name");
            userId = mBundle.getString("user_id");
        }
    }

    @Override
    protected void initView(View view) {

        fans = (TextView) view.findViewById(R.id.fans);
        yieldText = (TextView) view.findViewById(R.id.yield);
        bert = (TextView) view.findViewById(R.id.bert);
        createTime = (TextView) view.findViewById(R.id.create_time);
        day = (TextView) view.findViewById(R.id.day);
        mouth = (TextView) view.findViewById(R.id.mouth);
        quarter = (TextView) view.findViewById(R.id.quarter);
        total = (TextView) view.findViewById(R.id.total);
        wanUnitView = (TextView) view.findViewById(R.id.wan_str);

        // Loading starts only after every view field is bound, because updateView writes into all
        // of them.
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
        if (hasDataChanged) {
            hasDataChanged = false;
            loadData();
        }
    }

    @Override
    protected void setTitleTab() {
        View view = LayoutInflater.from(context).inflate(R.layout.include_tab, null);
        // The tab container is switched to wrap its content, and its params are set again so the
        // new height takes effect before the tab view is added.
        tab_p.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        tab_p.setLayoutParams(tab_p.getLayoutParams());
        tab_p.addView(view);

        TitleTabView2 title_tab = (TitleTabView2) view.findViewById(R.id.title_tab);
        title_tab.setTitles(R.array.comb_names);
        title_tab.setViewPager(viewPager);
        // The titles are tied to the shared viewPager, and the first title is selected to start.
        title_tab.setTitleItem(0);

        // The observer is registered here, after the tab strip exists, and removed in onDestroy.
        initListener();
    }

    protected void updateCombListFragment(double cash) {
        // Hands the cash to each MyCombListFragment in the inherited child list. If that
        // fragment's adapter is not built yet, dataNotify returns early; the stored cash is then
        // applied when that fragment's next load finishes.
        if (fragmentList != null && fragmentList.size() > 0) {
            for (int i = 0; i < fragmentList.size(); i++) {
                if (fragmentList.get(i) instanceof MyCombListFragment) {
                    ((MyCombListFragment) fragmentList.get(i)).setLastCash(cash);
                    ((MyCombListFragment) fragmentList.get(i)).dataNotify();
                }
            }
        }
    }

    protected void updateView(CombDetailInfo t) {
        // A null field is replaced by an empty string before formatting, so a missing value shows
        // the template with a blank rather than "null".
        fans.setText(String.format(getString(R.string.fans), t.fans_num == null ? "" : t.fans_num));
        yieldText.setText(String.format(getActivity().getString(R.string.total_yield), t.yield == null ? "" : t.yield));
        bert.setText(String.format(getActivity().getString(R.string.bert), t.retracement == null ? "" : t.retracement));
        createTime.setText(String.format(getActivity().getString(R.string.create_time), t.create_time == null ? "" : t.create_time));
        day.setText(String.format(getActivity().getString(R.string.day), t.day_income == null ? "" : t.day_income));
        mouth.setText(String.format(getActivity().getString(R.string.mouth), t.month_income == null ? "" : t.month_income));
        quarter.setText(String.format(getActivity().getString(R.string.quarter), t.quarter_income == null ? "" : t.quarter_income));
        // getTotal also shows or hides the unit label beside the total.
        total.setText(getTotal(t.total, wanUnitView));
    }


}
