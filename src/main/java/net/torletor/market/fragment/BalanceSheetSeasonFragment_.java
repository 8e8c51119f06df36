/*
 * Wires BalanceSheetSeasonFragment's annotations by hand. onCreate reads the stockInfo and
 * reportType arguments and registers this fragment for view events. onCreateView inflates the
 * layout when the parent returns no view. onViewCreated triggers onViewChanged, which looks up the
 * list view and calls initData. findViewById searches only the view kept from onCreateView, and
 * that view is dropped in onDestroyView.
 */
package net.torletor.market.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.torletor.R;
import net.torletor.base.model.StockInfo;
import net.torletor.news.widget.PageListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BalanceSheetSeasonFragment_
    extends BalanceSheetSeasonFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static BalanceSheetSeasonFragmentBuilder builder() {
        return new BalanceSheetSeasonFragmentBuilder();
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is made current while init_ runs, so
        // registerOnViewChangedListener attaches this fragment to it. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The bundle keys for the two arguments. injectFragmentArguments_ uses the same literal
     * strings.
     */
    public static final String STOCK_INFO_ARG = "stockInfo";
    public static final String REPORT_TYPE_ARG = "reportType";

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching to the container. The caller attaches the returned view.
            contentView_ = inflater.inflate(R.layout.fragment_balance_sheet_season, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = ((PageListView) hasViews.findViewById(R.id.avi_micro_list_pull_list));
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after the base onViewCreated sets mListView and runs initData once the view
        // tree exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no bundle, or a missing key, the field keeps its current value. If that value stays
        // null, getStkFinBalance sends nothing.
        if (args_!= null) {
            if (args_.containsKey("reportType")) {
                reportType = args_.getString("reportType");
            }
            if (args_.containsKey("stockInfo")) {
                stockInfo = ((StockInfo) args_.getSerializable("stockInfo"));
            }
        }
    }

}
