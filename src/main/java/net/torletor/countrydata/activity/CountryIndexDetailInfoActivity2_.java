/*
 * Concrete subclass of CountryIndexDetailInfoActivity2 that injects the countryIndex and
 * CatelogName extras and binds sixteen view fields and five click targets from its layout.
 * onCreate swaps in its own OnViewChangedNotifier, registers itself and reads the extras before
 * the base onCreate, restores the old notifier, then sets the layout. Setting the layout triggers
 * onViewChanged. That method assigns the views, attaches listeners that forward to showShare,
 * changeToStart, goBack, changeToEnd and createNewHotPost, and ends with initAll.
 */
package net.torletor.countrydata.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.torletor.base.widget.CommonHeaderView;
import net.torletor.base.widget.PagerSlidingTabStrip;
import net.torletor.countrydata.component.mpchart.charts.LineChart;
import net.torletor.countrydata.model.CountryIndexData;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CountryIndexDetailInfoActivity2_
  extends CountryIndexDetailInfoActivity2
  implements HasViews, OnViewChangedListener
{
  /**
   * Extra keys; injectExtras_ reads the same literals.
   */
  public static final String CATELOG_NAME_EXTRA = "CatelogName";
  public static final String COUNTRY_INDEX_EXTRA = "countryIndex";
  /**
   * Each setContentView overload fires this notifier. It reaches onViewChanged because init_
   * registers this activity while this notifier is swapped in.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  private void init_(Bundle paramBundle)
  {
    // Registers on whichever notifier is current, which onCreate has just set to this instance's
    // own.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }
  
  private void injectExtras_()
  {
    Bundle localBundle = getIntent().getExtras();
    // With no extras bundle, both fields keep their prior values. Each key is copied only if
    // present, so an absent key never clears a field.
    if (localBundle != null)
    {
      if (localBundle.containsKey("countryIndex")) {
        // The stored value is cast to CountryIndexData; any other Serializable under this key
        // would throw ClassCastException.
        this.countryIndex = ((CountryIndexData)localBundle.getSerializable("countryIndex"));
      }
      if (localBundle.containsKey("CatelogName")) {
        this.CatelogName = localBundle.getString("CatelogName");
      }
    }
  }
  
  /**
   * The three factories differ only in caller type, which decides how the builder later starts the
   * screen.
   */
  public static CountryIndexDetailInfoActivity2Builder intent(Fragment paramFragment)
  {
    return new CountryIndexDetailInfoActivity2Builder(paramFragment);
  }
  
  public static CountryIndexDetailInfoActivity2Builder intent(Context paramContext)
  {
    return new CountryIndexDetailInfoActivity2Builder(paramContext);
  }
  
  public static CountryIndexDetailInfoActivity2Builder intent(android.support.v4.app.Fragment paramFragment)
  {
    return new CountryIndexDetailInfoActivity2Builder(paramFragment);
  }
  
  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier returns the previous notifier, which is kept so it can be restored after the
    // base onCreate.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(paramBundle);
    // Runs after the extras are injected, so base setup already sees countryIndex and CatelogName.
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Runs after the old notifier is back, yet it still fires this instance's notifier through the
    // overridden setContentView.
    setContentView(2130903050);
  }
  
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Before SDK 5 the back key is routed to onBackPressed by hand
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  public void onViewChanged(HasViews paramHasViews)
  {
    this.dateView = ((TextView)paramHasViews.findViewById(2131230805));
    this.bottomViewPage = ((ViewPager)paramHasViews.findViewById(2131230793));
    this.base_head = ((GridLayout)paramHasViews.findViewById(2131230799));
    this.typeName = ((TextView)paramHasViews.findViewById(2131230800));
    this.lowestView = ((TextView)paramHasViews.findViewById(2131230803));
    this.head = ((CommonHeaderView)paramHasViews.findViewById(2131230775));
    this.pageViewC = ((LinearLayout)paramHasViews.findViewById(2131230813));
    this.highestView = ((TextView)paramHasViews.findViewById(2131230802));
    this.mChart = ((LineChart)paramHasViews.findViewById(2131230812));
    this.end_time = ((TextView)paramHasViews.findViewById(2131230811));
    this.descriptionSrollView = ((ScrollView)paramHasViews.findViewById(2131230806));
    this.descriptionView = ((TextView)paramHasViews.findViewById(2131230807));
    this.start_time = ((TextView)paramHasViews.findViewById(2131230809));
    this.sliding_tabs = ((PagerSlidingTabStrip)paramHasViews.findViewById(2131230792));
    this.averageView = ((TextView)paramHasViews.findViewById(2131230804));
    this.currencyView = ((TextView)paramHasViews.findViewById(2131230801));
    View localView1 = paramHasViews.findViewById(2131230814);
    // Each click target is optional: a missing id skips its listener instead of failing.
    if (localView1 != null) {
      localView1.setOnClickListener(new CountryIndexDetailInfoActivity2_$1(this));
    }
    View localView2 = paramHasViews.findViewById(2131230808);
    if (localView2 != null) {
      localView2.setOnClickListener(new CountryIndexDetailInfoActivity2_$2(this));
    }
    View localView3 = paramHasViews.findViewById(2131231200);
    if (localView3 != null) {
      localView3.setOnClickListener(new CountryIndexDetailInfoActivity2_$3(this));
    }
    View localView4 = paramHasViews.findViewById(2131230810);
    if (localView4 != null) {
      localView4.setOnClickListener(new CountryIndexDetailInfoActivity2_$4(this));
    }
    View localView5 = paramHasViews.findViewById(2131230815);
    if (localView5 != null) {
      localView5.setOnClickListener(new CountryIndexDetailInfoActivity2_$5(this));
    }
    // Runs after all fields and listeners are set, so initAll can use any of them.
    initAll();
  }
  
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Notifying after the base call means the new views exist when onViewChanged looks them up.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // A new intent re-reads its extras into the fields, but the views set up by initAll are not
    // rebuilt here.
    injectExtras_();
  }
    @Override
    public View findViewById(int id) {
        // Plain delegation; this is the lookup onViewChanged reaches through its HasViews
        // argument.
        return super.findViewById(id);
    }

}
