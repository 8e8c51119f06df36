/*
 * Subclass that does the wiring asked for by the annotations on
 * ForeignCompanyIncomeStatementFragment. In onCreate it installs its own OnViewChangedNotifier,
 * registers itself with it, and copies the fragment arguments into the fields, then restores the
 * previous notifier. onCreateView inflates the layout when the parent gives no view. onViewCreated
 * fires the notifier, and onViewChanged binds the list view and calls initViews. findViewById
 * searches only the view this fragment created.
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

public final class ForeignCompanyIncomeStatementFragment_ extends ForeignCompanyIncomeStatementFragment implements HasViews, OnViewChangedListener {

    /**
     * Argument keys; they equal the parent's field names, and the parent uses the same strings as
     * saved-state keys.
     */
    public final static String FISCAL_QUARTER_ARG = "fiscalQuarter";
    public final static String FISCAL_YEAR_ARG = "fiscalYear";
    public final static String PERIOD_TYPE_ID_ARG = "periodTypeId";
    public final static String STOCK_INFO_ARG = "stockInfo";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ForeignCompanyIncomeStatementFragmentBuilder builder() {
        return new ForeignCompanyIncomeStatementFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to this fragment's own notifier; the previous notifier is put
        // back afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are copied before super.onCreate, so on recreation the parent's saved-state
        // restore overwrites them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one; otherwise the layout is inflated with
        // attachToRoot false, because the framework attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frament_foreigne_company_incomestatement, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged once the view exists, so initViews sees a bound listView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById returns null once the view is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // Only keys present in the bundle are copied; an absent key leaves the field
            // unchanged.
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
        // listView must be bound before initViews, which calls methods on it.
        listView = ((PageListView) hasViews.findViewById(R.id.company_income_statment_listview));
        initViews();
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

}
