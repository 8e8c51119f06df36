/*
 * Subclass that carries out CompanyProfitFragment's AndroidAnnotations: it copies the arguments
 * into stockInfo and reportType, inflates the layout, binds the list view and then calls initData.
 * onCreate registers this fragment with its own notifier, and onViewCreated fires that notifier,
 * which leads to onViewChanged.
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

public final class CompanyProfitFragment_
    extends CompanyProfitFragment
    implements HasViews, OnViewChangedListener
{

    public final static String REPORT_TYPE_ARG = "reportType";
    public final static String STOCK_INFO_ARG = "stockInfo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static CompanyProfitFragmentBuilder builder() {
        return new CompanyProfitFragmentBuilder();
    }

    /**
     * Registration must happen while onViewChangedNotifier_ is current, which is why onCreate
     * calls this between its two replaceNotifier calls.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    /**
     * A key absent from the bundle leaves its field unchanged; a null bundle changes nothing.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(STOCK_INFO_ARG)) {
                stockInfo = ((StockInfo) args_.getSerializable(STOCK_INFO_ARG));
            }
            if (args_.containsKey(REPORT_TYPE_ARG)) {
                reportType = args_.getString(REPORT_TYPE_ARG);
            }
        }
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier only while init_ and super.onCreate run, then restores
        // the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_company_profit, container, false);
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
        // Each new view rebinds mListView and runs initData again, building a fresh adapter over
        // the same mLists.
        mListView = ((PageListView) hasViews.findViewById(R.id.pagelistview));
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
