/*
 * Runtime subclass of ForeignCompanyCashFlowActivity. Its onCreate swaps in its own view-change
 * notifier, registers itself, injects the stockInfo extra, runs super.onCreate and restores the
 * old notifier, in that order. Then setContentView fires onViewChanged, which binds the view
 * fields, attaches the back click and calls initViews. The static intent methods create launch
 * builders from a context or either kind of fragment.
 */
package net.torletor.market.activity.company;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.torletor.base.model.StockInfo;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.R;
import net.torletor.market.widget.CustomPagerSlidingTabStrip;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForeignCompanyCashFlowActivity_
        extends ForeignCompanyCashFlowActivity
        implements HasViews, OnViewChangedListener {

    public final static String STOCK_INFO_EXTRA = "stockInfo";
    /**
     * Fired by each setContentView override. It reaches this activity because init_ registers the
     * activity while this notifier is current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The notifier must already be swapped in when this runs, or the registration lands on a
     * different notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Leaves stockInfo unchanged when there are no extras or no such key. A value of another type
     * under the key throws ClassCastException.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(STOCK_INFO_EXTRA)) {
                this.stockInfo = ((StockInfo)(extras_.getSerializable(STOCK_INFO_EXTRA)));
            }
        }
    }

    public static ForeignCompanyCashFlowActivityIntentBuilder intent(Fragment fragment) {
        return new ForeignCompanyCashFlowActivityIntentBuilder(fragment);
    }

    public static ForeignCompanyCashFlowActivityIntentBuilder intent(Context context) {
        return new ForeignCompanyCashFlowActivityIntentBuilder(context);
    }

    public static ForeignCompanyCashFlowActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ForeignCompanyCashFlowActivityIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was current before is kept and put back after super.onCreate, so the
        // swap lasts only for init_ and the superclass's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged, which is why the views are bound and initViews runs
        // before onCreate returns.
        setContentView(R.layout.layout_main_activity_review);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before ECLAIR, a first, non-repeated back key press calls onBackPressed. In all cases
        // the event is still handed to super.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any id missing from the layout leaves its field null. Only the back button gets a null
     * check.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        pagerSlidingTagStrip = ((CustomPagerSlidingTabStrip) hasViews.findViewById(R.id.vg_pagerSlidingTagStrip));
        headView = ((CommonHeaderView) hasViews.findViewById(R.id.headview));
        stockIdView = ((TextView) hasViews.findViewById(R.id.tv_stock_id));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.vg_viewpager));
        stockNameView = ((TextView) hasViews.findViewById(R.id.tv_stock_name));
        View view_back = hasViews.findViewById(R.id.ibtn_back);
        if (view_back != null) {
            view_back.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ForeignCompanyCashFlowActivity_.this.goBack();
                }
            }
            );
        }
        initViews();
    }

    /**
     * Each overload lets super attach the views first and only then notifies, so the lookups in
     * onViewChanged succeed.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-injects so that stockInfo matches the new intent. The pages already built keep their old
     * arguments.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Meets the HasViews contract by returning the activity's own lookup.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
