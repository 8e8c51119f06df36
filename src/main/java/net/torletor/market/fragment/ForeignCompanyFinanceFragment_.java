/*
 * Lifecycle wiring for ForeignCompanyFinanceFragment: onCreate copies the stockInfo argument,
 * onCreateView supplies the layout, and onViewCreated fires the notifier so onViewChanged binds
 * the three rows and attaches a click listener to each. findViewById searches only the inflated
 * content, returning null before it exists and after onDestroyView.
 */
package net.torletor.market.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import net.torletor.R;
import net.torletor.base.model.StockInfo;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForeignCompanyFinanceFragment_ extends ForeignCompanyFinanceFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Key equal to the name of the inherited stockInfo field.
     */
    public final static String STOCK_INFO_ARG = "stockInfo";
    private View contentView_;
    /**
     * This fragment's own notifier; init_ registers on it and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ForeignCompanyFinanceFragmentBuilder builder()
    {
        return new ForeignCompanyFinanceFragmentBuilder();
    }

    private void init_(Bundle bundle)
    {
        // Runs while onCreate has this fragment's notifier installed, so the registration lands on
        // it.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // The field is assigned only when the key exists, so a missing argument leaves
            // stockInfo null.
            if (bundle.containsKey(STOCK_INFO_ARG))
            {
                stockInfo = (StockInfo)bundle.getSerializable(STOCK_INFO_ARG);
            }
        }
    }

    public View findViewById(int i)
    {
        // Null when no view has been inflated yet or it was destroyed, which keeps onViewChanged
        // lookups from reaching a stale view.
        if (contentView_ == null)
        {
            return null;
        }
        return contentView_.findViewById(i);
    }

    public void onCreate(Bundle bundle)
    {
        // The previous notifier is saved and put back after the parent's onCreate, limiting the
        // swap to init_.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        // Inflated without attaching, since the caller adds the returned view itself.
        if (contentView_ == null)
        {
            contentView_ = layoutinflater.inflate(R.layout.fragment_market_company_finance_foreign, viewgroup, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        // Cleared so findViewById returns null until the view is rebuilt.
        contentView_ = null;
        super.onDestroyView();
    }

    public void onViewChanged(HasViews hasviews)
    {
        mBalanceSheet = (RelativeLayout)hasviews.findViewById(R.id.foreign_company_info_balance_sheet);
        mIncomeStatement = (RelativeLayout)hasviews.findViewById(R.id.foreign_company_profit_and_loss);
        mCashFlow = (RelativeLayout)hasviews.findViewById(R.id.foreign_company_info_crash_flow_statement);
        // Each listener is attached only when its row was found, so a layout missing one id leaves
        // that row without a click action and the others still work.
        if (mBalanceSheet != null)
        {
            mBalanceSheet.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    // Forwards to the handler defined in the parent, which starts the balance
                    // sheet screen.
                    goBalanceSheetActivity(view);
                }
            });
        }
        if (mIncomeStatement != null)
        {
            mIncomeStatement.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    goIncomeStatementActivity(view);
                }
            });
        }
        if (mCashFlow != null)
        {
            mCashFlow.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    goCashFlowActivity(view);
                }
            });
        }
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fires only after the parent has finished, so onViewChanged sees the complete view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
