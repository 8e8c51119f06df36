/*
 * Subclass of CrashFlowFragment that reads its arguments, inflates its layout and binds its list
 * view. onCreate injects stockInfo and reportType from the arguments Bundle and registers this
 * object for view-change callbacks. onViewCreated then fires onViewChanged, which binds mListView
 * and calls initData. findViewById searches only the view returned from onCreateView.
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

public final class CrashFlowFragment_ extends CrashFlowFragment implements HasViews, OnViewChangedListener {

    public static final String STOCK_INFO_ARG = "stockInfo";
    public static final String REPORT_TYPE_ARG = "reportType";
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View findViewById(int id) {
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in only for the span of init_, so that
        // registerOnViewChangedListener attaches to it. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is used when there is one. Only a null result leads to
        // inflating fragment_crash_flow without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_crash_flow, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the view makes findViewById return null between onDestroyView and the next
        // onCreateView.
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mListView = (PageListView) hasViews.findViewById(R.id.list_view);
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CrashFlowFragmentBuilder builder() {
        return new CrashFlowFragmentBuilder();
    }

    /**
     * Only keys that are present overwrite the fields, so a missing key leaves that field at its
     * current value.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(STOCK_INFO_ARG)) {
                stockInfo = ((StockInfo) args.getSerializable(STOCK_INFO_ARG));
            }
            if (args.containsKey(REPORT_TYPE_ARG)) {
                reportType = args.getString(REPORT_TYPE_ARG);
            }
        }
    }
}
