/*
 * Subclass that does the wiring asked for by the annotations on ForeignCompanyIntroduceFragment.
 * In onCreate it installs its own OnViewChangedNotifier, registers itself with it, and reads the
 * stockInfo argument into the field before the parent's onCreate runs. onCreateView inflates the
 * layout when the parent gives no view. onViewCreated fires the notifier, and onViewChanged binds
 * the text view and calls initData, which starts the request. The parent keeps no saved state, so
 * the arguments are the only source of stockInfo.
 */
package net.torletor.market.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.model.StockInfo;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForeignCompanyIntroduceFragment_ extends ForeignCompanyIntroduceFragment implements HasViews, OnViewChangedListener {

    public final static String STOCK_INFO_ARG = "stockInfo";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ForeignCompanyIntroduceFragmentBuilder builder() {
        return new ForeignCompanyIntroduceFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to this fragment's own notifier; the previous notifier is put
        // back afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The argument is set before super.onCreate, so the field is ready well before initData
        // runs.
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
            contentView_ = inflater.inflate(R.layout.fragment_market_company_introduce_foreign, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the view exists, so introduceView is bound before initData
        // requests anything.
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
            // An absent key leaves stockInfo null, and initData then sends no request.
            if (args.containsKey(STOCK_INFO_ARG)) {
                stockInfo = ((StockInfo) args.getSerializable(STOCK_INFO_ARG));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Must be bound before initData, because the success callback writes into this view.
        introduceView = ((TextView) hasViews.findViewById(R.id.company_introduce_text));
        initData();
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
