/*
 * Concrete subclass of PostDetailInfoActivity that fills its @Extra fields from the intent and its
 * @ViewById fields from the layout. In onCreate it swaps in its own OnViewChangedNotifier,
 * registers itself and injects the extras before the base onCreate runs, then restores the
 * previous notifier and sets the layout. Setting the layout fires onViewChanged, which binds the
 * views, wires the click listeners and calls initAll last.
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
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import net.torletor.base.model.HotPostInfo;
import net.torletor.base.widget.CircleImageView;
import net.torletor.base.widget.PagerSlidingTabStrip;
import net.torletor.countrydata.entry.IntPair;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PostDetailInfoActivity_
  extends PostDetailInfoActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Extra keys; injectExtras_ and the base class's saved-state code use the same strings.
   */
  public static final String CURRENCY_INFO_EXTRA = "currencyInfo";
  public static final String IS_REPLAY_EXTRA = "isReplay";
  public static final String POST_EXTRA = "post";
  /**
   * A per-instance notifier that setContentView fires. It reaches onViewChanged because init_
   * registered this activity while this notifier was swapped in.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  private void init_(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }
  
  private void injectExtras_()
  {
    // A null extras bundle leaves all three fields as they were, and a missing key leaves only
    // that field unchanged.
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("post")) {
        this.post = ((HotPostInfo)localBundle.getSerializable("post"));
      }
      if (localBundle.containsKey("isReplay")) {
        this.isReplay = localBundle.getBoolean("isReplay");
      }
      if (localBundle.containsKey("currencyInfo")) {
        this.currencyInfo = localBundle.getString("currencyInfo");
      }
    }
  }
  
  /**
   * Factories that return a builder tied to the caller's type, for starting this activity.
   */
  public static PostDetailInfoActivityBuilder intent(Fragment paramFragment)
  {
    return new PostDetailInfoActivityBuilder(paramFragment);
  }
  
  public static PostDetailInfoActivityBuilder intent(Context paramContext)
  {
    return new PostDetailInfoActivityBuilder(paramContext);
  }
  
  public static PostDetailInfoActivityBuilder intent(android.support.v4.app.Fragment paramFragment)
  {
    return new PostDetailInfoActivityBuilder(paramFragment);
  }
  
  public void onCreate(Bundle paramBundle)
  {
    // Swapping the notifier first makes the registration in init_ land on this instance's notifier
    // instead of the previous one.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(paramBundle);
    // Runs after the extras are injected, so the base onCreate can overwrite them with saved
    // state.
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Must come after super.onCreate: the onViewChanged it triggers calls initAll, which then sees
    // any restored post.
    setContentView(2130903051);
  }
  
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Before SDK 5 the back key is routed to onBackPressed by hand
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Subscribe
  public void onNotifyCountryHostUpdateTitleNumbersEvent(IntPair paramIntPair)
  {
    super.onNotifyCountryHostUpdateTitleNumbersEvent(paramIntPair);
  }
  
  public void onViewChanged(HasViews paramHasViews)
  {
    this.name = ((TextView)paramHasViews.findViewById(2131230818));
    this.note_content = ((TextView)paramHasViews.findViewById(2131230821));
    this.person_icon = ((CircleImageView)paramHasViews.findViewById(2131230817));
    this.sliding_tabs = ((PagerSlidingTabStrip)paramHasViews.findViewById(2131230792));
    this.note_time_format = ((TextView)paramHasViews.findViewById(2131230820));
    this.note_field = ((TextView)paramHasViews.findViewById(2131230819));
    this.pager = ((ViewPager)paramHasViews.findViewById(2131230793));
    // Click targets are null-checked, so a layout without one of these ids just skips that
    // listener.
    View localView1 = paramHasViews.findViewById(2131230822);
    if (localView1 != null) {
      localView1.setOnClickListener(new PostDetailInfoActivity_$1(this));
    }
    View localView2 = paramHasViews.findViewById(2131230815);
    if (localView2 != null) {
      localView2.setOnClickListener(new PostDetailInfoActivity_$2(this));
    }
    View localView3 = paramHasViews.findViewById(2131231200);
    if (localView3 != null) {
      localView3.setOnClickListener(new PostDetailInfoActivity_$3(this));
    }
    // Called last so that initAll finds every view field already assigned.
    initAll();
  }
  
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each setContentView overload notifies after the base call, so the views exist when
    // onViewChanged looks them up.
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
    // A new intent refreshes only the extra fields. onViewChanged and initAll are not rerun, so
    // the views keep the old post.
    super.setIntent(paramIntent);
    injectExtras_();
  }
    @Override
    public View findViewById(int id) {
        // Delegates to the activity's own lookup; onViewChanged calls it through its HasViews
        // parameter.
        return super.findViewById(id);
    }

}
