/*
 * Subclass of CompanyTorletorFragment that wires it to its layout. onCreate copies the "stockInfo"
 * argument into stockInfo and registers for view notifications, and onCreateView keeps or inflates
 * the content view. onViewCreated then fires onViewChanged, which binds three RelativeLayout rows.
 * Each row gets a click listener that forwards to goCrashFlowStatementActivity,
 * goCompanyProfitActivity or goBalanceSheetActivity. contentView_ is the view findViewById
 * searches, and it lives only from onCreateView to onDestroyView.
 */
package net.torletor.market.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import net.torletor.base.model.StockInfo;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanyTorletorFragment_ extends CompanyTorletorFragment
    implements HasViews, OnViewChangedListener
{

    public final static String STOCK_INFO_ARG = "stockInfo";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CompanyTorletorFragment_()
    {
    }

    public static CompanyTorletorFragmentBuilder builder()
    {
        return new CompanyTorletorFragmentBuilder();
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_()
    {
        // getArguments returns null when no arguments were set, and then stockInfo keeps its
        // default of null; the same happens when the bundle lacks the key.
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            if (bundle.containsKey("stockInfo"))
            {
                super.stockInfo = (StockInfo)bundle.getSerializable("stockInfo");
            }
        }
    }

    public View findViewById(int i)
    {
        // Binding in onViewChanged depends on this method, so it only finds views after
        // onCreateView has stored contentView_.
        if (contentView_ == null)
        {
            return null;
        } else
        {
            return contentView_.findViewById(i);
        }
    }

    public void onCreate(Bundle bundle)
    {
        // Swaps in this fragment's notifier so init_ registers with it alone, then restores the
        // previous notifier after super.onCreate so later registrations go elsewhere.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The superclass's view takes precedence; the layout is inflated unattached only when it
        // returns null.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
        {
            contentView_ = layoutinflater.inflate(0x7f030011, viewgroup, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        // Dropping the reference makes later findViewById calls return null rather than search a
        // destroyed view.
        contentView_ = null;
        super.onDestroyView();
    }

    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup yields null if the layout lacks that id, and each listener below is attached
        // only to a row that was found. A missing row is skipped instead of causing a null
        // dereference.
        mCompanyProfit = (RelativeLayout)hasviews.findViewById(0x7f080094);
        mBalanceSheet = (RelativeLayout)hasviews.findViewById(0x7f080092);
        mCrashFlow_StateMent = (RelativeLayout)hasviews.findViewById(0x7f080093);
        if (mCrashFlow_StateMent != null)
        {
            // The clicked view is passed unchanged to the superclass handler; the other two
            // listeners follow the same pattern.
            mCrashFlow_StateMent.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    goCrashFlowStatementActivity(view);
                }
            });
        }
        if (mCompanyProfit != null)
        {
            mCompanyProfit.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    goCompanyProfitActivity(view);
                }
            });
        }
        if (mBalanceSheet != null)
        {
            mBalanceSheet.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    goBalanceSheetActivity(view);
                }
            });
        }
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        // Notifies after the superclass has run, when contentView_ is already set, so the lookups
        // in onViewChanged succeed.
        super.onViewCreated(view, bundle);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
