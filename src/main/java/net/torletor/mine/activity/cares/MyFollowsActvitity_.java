/*
 * Subclass of MyFollowsActvitity that injects the follows extra, sets the layout, binds pageList
 * and the back button, then calls initAll. onCreate installs this instance's notifier while init_
 * registers the activity as a listener, then restores the previous one. setContentView later
 * notifies it, which runs onViewChanged. The static intent methods hand out a
 * MyFollowsIntentBuilder for starting this screen.
 */
package net.torletor.mine.activity.cares;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.torletor.R;
import net.torletor.mine.model.MyFollows;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyFollowsActvitity_
  extends MyFollowsActvitity
  implements HasViews, OnViewChangedListener
{

  /**
   * Key matching the parent's EXTRA_FOLLOWS, under which a serialized MyFollows is read.
   */
  public final static String FOLLOWS_EXTRA = "follows";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  /**
   * If the extras are missing or lack the key, follows is left as it was, and initAll then shows
   * nothing.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(FOLLOWS_EXTRA)) {
        follows = ((MyFollows) extras_.getSerializable(FOLLOWS_EXTRA));
      } 
    }
  }

  public static MyFollowsIntentBuilder intent(Fragment fragment) {
    return new MyFollowsIntentBuilder(fragment);
  }

  public static MyFollowsIntentBuilder intent(Context context) {
    return new MyFollowsIntentBuilder(context);
  }

  public static MyFollowsIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
    return new MyFollowsIntentBuilder(supportFragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ must register on this instance's notifier, so it is swapped in for init_ and
    // super.onCreate, and the previous one is put back before the layout is set.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, so pageList is bound and initAll runs only from this
    // point.
    setContentView(R.layout.activity_mine_my_follows_layout);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (SdkVersionHelper.getSdkInt() <5&& keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // pageList is assigned before initAll, which reads it to attach the adapter. A missing goBack
    // view simply gets no listener.
    pageList = ((PullToRefreshListView) hasViews.findViewById(R.id.pageList));
    View view = hasViews.findViewById(R.id.goBack);
    if (view!= null) {
      view.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          MyFollowsActvitity_.this.goBack();
        }
      }
      );
    }
    initAll();
  }

  /**
   * Each setContentView overload notifies after the view is set, so replacing the layout binds
   * views and runs initAll again.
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
   * A replacing intent has its extras re-read, so follows changes if the new intent carries the
   * key.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
