/*
 * Extends CountryCurrencyDetailInfoActivity to fill its fields from the launching intent and from
 * the inflated layout, then hands control to its initAll. In onCreate it installs its own
 * view-change notifier, registers itself on it and reads the extras, all before the parent's
 * onCreate runs. Afterwards setContentView inflates the layout, and that makes the notifier call
 * onViewChanged. onViewChanged looks up each view by id, attaches click handlers to the back,
 * share, comment, start-time and end-time views, and calls initAll last, so initAll sees both the
 * extras and the views already set. Replacing the intent re-reads the extras but does not rebind
 * views.
 */
package net.torletor.countrydata.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.base.widget.PagerSlidingTabStrip;
import net.torletor.countrydata.component.mpchart.charts.LineChart;
import net.torletor.countrydata.model.CountryIndexData;
import net.torletor.countrydata.model.CurrencyInfo;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CountryCurrencyDetailInfoActivity_
        extends CountryCurrencyDetailInfoActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. Every setContentView overload fires it, which calls
     * onViewChanged on the listener registered during init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keys of the bundle entries read by injectExtras_. A caller must use these exact strings, as
     * CountryDataDetailActivity does with "currencyInfo".
     */
    public final static String COUNTRY_INDEX_EXTRA = "countryIndex";
    public final static String CURRENCY_INFO_EXTRA = "currencyInfo";
    public final static String IS_INDEX_EXTRA = "isIndex";

    /**
     * Each overload returns a builder for a launch from a context or from either fragment type.
     * CountryDataDetailActivity uses it as intent(this).extra(key, value).start().
     */
    public static CountryCurrencyDetailInfoActivityBuilder intent(Context context) {
        return new CountryCurrencyDetailInfoActivityBuilder(context);
    }

    public static CountryCurrencyDetailInfoActivityBuilder intent(Fragment fragment) {
        return new CountryCurrencyDetailInfoActivityBuilder(fragment);
    }

    public static CountryCurrencyDetailInfoActivityBuilder intent(android.support.v4.app.Fragment fragment) {
        return new CountryCurrencyDetailInfoActivityBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current notifier and returns the old
        // one. This means the registration inside init_ lands on this instance's notifier. The old
        // notifier is restored once the parent's onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after the parent's onCreate, is what triggers onViewChanged and so
        // initAll. Anything the parent's onCreate does cannot yet use the bound views.
        setContentView(R.layout.activity_country_data_currency_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 (ECLAIR) the platform does not dispatch to onBackPressed, so the
        // first, non-repeated back key press calls it here. The event is still passed on to super.
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each field is set only when its key is present, so a missing key leaves that field at its
     * current value, and a null bundle leaves all three untouched. The two object extras are read
     * as Serializable and cast, so a value of another type throws ClassCastException.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_INDEX_EXTRA)) {
                isIndex = extras_.getBoolean(IS_INDEX_EXTRA);
            }
            if (extras_.containsKey(COUNTRY_INDEX_EXTRA)) {
                countryIndex = ((CountryIndexData) extras_.getSerializable(COUNTRY_INDEX_EXTRA));
            }
            if (extras_.containsKey(CURRENCY_INFO_EXTRA)) {
                currencyInfo = ((CurrencyInfo) extras_.getSerializable(CURRENCY_INFO_EXTRA));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound by id. findViewById returns null for an id absent from the layout, and
        // that null is stored without a check.
        base_head = ((GridLayout) hasViews.findViewById(R.id.base_head));
        end_time = ((TextView) hasViews.findViewById(R.id.end_time));
        averageView = ((TextView) hasViews.findViewById(R.id.average));
        currencyView = ((TextView) hasViews.findViewById(R.id.currency));
        lowestView = ((TextView) hasViews.findViewById(R.id.lowest));
        head = ((CommonHeaderView) hasViews.findViewById(R.id.head));
        descriptionView = ((TextView) hasViews.findViewById(R.id.description));
        dateView = ((TextView) hasViews.findViewById(R.id.date));
        mChart = ((LineChart) hasViews.findViewById(R.id.mChart));
        start_time = ((TextView) hasViews.findViewById(R.id.start_time));
        pageViewC = ((LinearLayout) hasViews.findViewById(R.id.pageViewC));
        highestView = ((TextView) hasViews.findViewById(R.id.highest));
        descriptionSrollView = ((ScrollView) hasViews.findViewById(R.id.description_scroll_view));
        bottomViewPage = ((ViewPager) hasViews.findViewById(R.id.pager));
        sliding_tabs = ((PagerSlidingTabStrip) hasViews.findViewById(R.id.sliding_tabs));
        // Click handlers are attached only when the view exists, so a layout lacking one of these
        // ids simply has no handler for it.
        View view_back = hasViews.findViewById(R.id.goBack);
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goBack();
                }

            });
        }
        View view_share = hasViews.findViewById(R.id.share_layout);
        if (view_share!= null) {
            view_share.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showShare();
                }

            });
        }
        View view_chat = hasViews.findViewById(R.id.comment_btn);
        if (view_chat!= null) {
            view_chat.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    createNewHotPost();
                }

            });
        }
        View view_start= hasViews.findViewById(R.id.start_time_layout);
        if (view_start!= null) {
            view_start.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    changeToStart();
                }

            });
        }
        View view_end = hasViews.findViewById(R.id.end_time_layout);
        if (view_end!= null) {
            view_end.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    changeToEnd();
                }

            });
        }
        // Called last so initAll runs with every view field above and the extras already assigned.
        initAll();
    }

    /**
     * Each content-view overload notifies after setting content, so onViewChanged, and with it
     * initAll, runs again on every call.
     */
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

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-reads the extras from the new intent. Views are not rebound and initAll is not rerun, so
     * what is on screen is not updated here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Delegates unchanged to the activity lookup. It is the method onViewChanged reaches through
     * HasViews.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
