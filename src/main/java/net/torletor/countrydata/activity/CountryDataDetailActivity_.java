/*
 * Extends CountryDataDetailActivity to read the "countryInfo" extra, bind the layout's views into
 * the inherited fields, and then start the screen through initAll. onCreate installs this
 * instance's notifier, registers for view changes and reads the extra before the parent's onCreate
 * runs, then inflates the layout. Inflation fires onViewChanged, which binds the views, hooks the
 * back and currency views to goBack and showCountryCurrency, and calls initAll. Because initAll
 * dereferences countryInfo, the activity expects to be started with that extra set.
 */
package net.torletor.countrydata.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.base.widget.PageListView;
import net.torletor.countrydata.model.CountryInfo;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CountryDataDetailActivity_
        extends CountryDataDetailActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Key under which callers pass the CountryInfo. injectExtras_ reads it as a Serializable and
     * casts it.
     */
    public final static String COUNTRY_INFO_EXTRA = "countryInfo";

    /**
     * Builders for the launch intent, from a context or from either fragment type.
     */
    public static CountryDataDetailActivityBuilder intent(Context context) {
        return new CountryDataDetailActivityBuilder(context);
    }

    public static CountryDataDetailActivityBuilder intent(Fragment fragment) {
        return new CountryDataDetailActivityBuilder(fragment);
    }

    public static CountryDataDetailActivityBuilder intent(android.support.v4.app.Fragment fragment) {
        return new CountryDataDetailActivityBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets init_ and the parent's onCreate so the listener registration
        // goes to onViewChangedNotifier_. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating fires onViewChanged, which ends in initAll.
        setContentView(R.layout.activity_country_state_data_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5, the first non-repeated back key press is routed to onBackPressed.
        // The key event is still handed to super.
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves countryInfo unchanged when the bundle or the key is absent.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(COUNTRY_INFO_EXTRA)) {
                countryInfo = ((CountryInfo) extras_.getSerializable(COUNTRY_INFO_EXTRA));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id, and a missing id stores null.
        liabilities_rank = ((TextView) hasViews.findViewById(R.id.liabilities_rank));
        head = ((CommonHeaderView) hasViews.findViewById(R.id.head));
        population = ((TextView) hasViews.findViewById(R.id.population));
        pageListView = ((PageListView) hasViews.findViewById(R.id.pageListView));
        gdp_rank = ((TextView) hasViews.findViewById(R.id.gdp_rank));
        population_rank = ((TextView) hasViews.findViewById(R.id.population_rank));
        gdp = ((TextView) hasViews.findViewById(R.id.gdp));
        liabilities = ((TextView) hasViews.findViewById(R.id.liabilities));
        national_flag = ((ImageView) hasViews.findViewById(R.id.national_flag));
        area_rank = ((TextView) hasViews.findViewById(R.id.area_rank));
        national_name = ((TextView) hasViews.findViewById(R.id.national_name));
        area = ((TextView) hasViews.findViewById(R.id.area));
        // Handlers are attached only to views that exist in the layout.
        View view_back = hasViews.findViewById(R.id.goBack);
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goBack();
                }

            });
        }
        View viewcurrencyView = hasViews.findViewById(R.id.currencyView);
        if (viewcurrencyView!= null) {
            viewcurrencyView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showCountryCurrency();
                }

            });
        }
        // Called last so initAll sees every bound view and the injected extra.
        initAll();
    }

    /**
     * Each overload notifies after setting content, so onViewChanged and initAll run again on
     * every call.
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
     * A new intent updates countryInfo, but the screen is not redrawn here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Plain delegation, reached by onViewChanged through HasViews.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
