/*
 * Subclass of CompanyIntroduceFragment that does the wiring its annotations declare. onCreate
 * copies the "stockInfo" argument into stockInfo and registers for view notifications.
 * onCreateView keeps or inflates the content view, and onViewCreated fires onViewChanged, which
 * binds mCompanyIntroduce and then calls initAll. The order matters: stockInfo is set in onCreate
 * before initAll can read it, and the text view is bound before the request starts.
 */
package net.torletor.market.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.torletor.base.model.StockInfo;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanyIntroduceFragment_ extends CompanyIntroduceFragment
    implements HasViews, OnViewChangedListener
{

    public final static String STOCK_INFO_ARG = "stockInfo";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CompanyIntroduceFragment_()
    {
    }

    public static CompanyIntroduceFragmentBuilder builder()
    {
        return new CompanyIntroduceFragmentBuilder();
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    /**
     * A missing arguments bundle or a missing key leaves stockInfo untouched, null by default.
     */
    private void injectFragmentArguments_()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            if (bundle.containsKey("stockInfo"))
            {
                super.stockInfo = (StockInfo)bundle.getSerializable("stockInfo");
            }
        }
    }

    /**
     * Answers only while contentView_ is held, from onCreateView until onDestroyView; outside that
     * window every lookup returns null.
     */
    public View findViewById(int i)
    {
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
        // Installs this fragment's notifier so the registration inside init_ goes to it, and
        // restores the previous notifier once super.onCreate returns.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // A view from the superclass is kept; the layout is inflated only when it returns null.
        // Passing false lets the container supply layout params without attaching, since the
        // fragment manager attaches the view itself.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null)
        {
            contentView_ = layoutinflater.inflate(0x7f030013, viewgroup, false);
        }
        return contentView_;
    }

    public void onDestroyView()
    {
        // Cleared before the superclass runs, so findViewById returns null after the view is gone
        // and the old view is not held.
        contentView_ = null;
        super.onDestroyView();
    }

    public void onViewChanged(HasViews hasviews)
    {
        // Bound before initAll so that a response to its request finds the text view.
        mCompanyIntroduce = (TextView)hasviews.findViewById(0x7f080099);
        initAll();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
