/*
 * Wires ForeignCompanyBalanceSheetFragment into the fragment lifecycle. onCreate copies the Bundle
 * arguments into the inherited fields; onCreateView inflates the layout when the parent supplies
 * none; onViewCreated fires the notifier, whose callback binds listView and calls initViews, which
 * starts the first load. findViewById searches only the inflated content, so it returns null
 * before onCreateView and after onDestroyView.
 */
package net.torletor.market.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.torletor.R;
import net.torletor.base.model.StockInfo;
import net.torletor.base.widget.PageListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForeignCompanyBalanceSheetFragment_ extends ForeignCompanyBalanceSheetFragment implements HasViews, OnViewChangedListener {

    /**
     * These keys equal the inherited field names that injectFragmentArguments_ fills.
     */
    public final static String FISCAL_QUARTER_ARG = "fiscalQuarter";
    public final static String FISCAL_YEAR_ARG = "fiscalYear";
    public final static String PERIOD_TYPE_ID_ARG = "periodTypeId";
    public final static String STOCK_INFO_ARG = "stockInfo";
    private View contentView_;
    /**
     * Per-instance notifier; init_ registers this fragment on it and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ForeignCompanyBalanceSheetFragmentBuilder builder() {
        return new ForeignCompanyBalanceSheetFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around init_ so the static registerOnViewChangedListener call
        // reaches this fragment's notifier, and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A null from the parent means it supplied no view, so the layout is inflated without
        // attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frament_foreigne_company_incomestatement, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById returns null while no view exists.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A missing key leaves its field null; for example, with no fiscalQuarter the load guard
        // sees an empty value and sends no request.
        if (args != null) {
            if (args.containsKey(PERIOD_TYPE_ID_ARG)) {
                periodTypeId = args.getString(PERIOD_TYPE_ID_ARG);
            }
            if (args.containsKey(STOCK_INFO_ARG)) {
                stockInfo = ((StockInfo) args.getSerializable(STOCK_INFO_ARG));
            }
            if (args.containsKey(FISCAL_QUARTER_ARG)) {
                fiscalQuarter = args.getString(FISCAL_QUARTER_ARG);
            }
            if (args.containsKey(FISCAL_YEAR_ARG)) {
                fiscalYear = args.getString(FISCAL_YEAR_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // listView must be bound before initViews, which calls setAdapter on it.
        listView = ((PageListView) hasViews.findViewById(R.id.company_income_statment_listview));
        initViews();
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

}
