/*
 * Shows one hot post: a header with the author's avatar, name, text, field and time, plus a tabbed
 * ViewPager whose pages come from PostDetailNavAdpater. The post, currencyInfo and isReplay arrive
 * as intent extras injected by PostDetailInfoActivity_ or from saved state, and initAll binds them
 * once the views exist. The menu key toggles a bottom PopupWindow whose first item, like the
 * create button, opens the reply screen. The activity listens on MainThreadBus for tab-count
 * updates and keeps a WeChat API handle registered from onResume to onStop for sharing.
 */
package net.torletor.countrydata.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.utils.OneKeyShareUtil;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.model.HotPostInfo;
import net.torletor.base.widget.CircleImageView;
import net.torletor.base.widget.OnTabItemClickListener;
import net.torletor.base.widget.PageScrollStateListener;
import net.torletor.base.widget.PagerSlidingTabStrip;
import net.torletor.countrydata.adapter.PostDetailNavAdpater;
import net.torletor.countrydata.entry.IntPair;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(2130903051)
public class PostDetailInfoActivity extends CommonBaseActivity
  implements OnTabItemClickListener, PageScrollStateListener
{
  /**
   * Passed unchanged to the pager adapter, the reply screen and the saved state.
   */
  @Extra
  String currencyInfo;
  private PostDetailNavAdpater currencyNavAdpater;
  private float default_tranportY = 0.0F;
  @Extra
  boolean isReplay;
  @ViewById
  TextView name;
  @ViewById
  TextView note_content;
  @ViewById
  TextView note_field;
  @ViewById
  TextView note_time_format;
  @ViewById(2131230793)
  ViewPager pager;
  /**
   * A single listener object per activity, created at field initialization so it exists before
   * initAll gives it to the adapter.
   */
  AbsListView.OnScrollListener myScrollListener = new NoOpScrollListener(this);
  @ViewById
  CircleImageView person_icon;
  /**
   * Null until the menu key first opens the popup; each later open replaces it with a new window.
   */
  PopupWindow popupWindow;
  @Extra
  HotPostInfo post;
  View rootView;
  @ViewById
  PagerSlidingTabStrip sliding_tabs;
  /**
   * Shared by all five popup items; it dismisses the current popup after any tap.
   */
  View.OnClickListener conentListener = new PopupMenuClickListener(this);
  /**
   * Created in onCreate, so onResume, onStop and share can rely on it being set.
   */
  private IWXAPI wxApi;
  
  private void initWeChat()
  {
    this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
  }
  
  // Shows the bottom popup menu for the post content
  private void showContentMenuPanel(int paramInt)
  {
    this.rootView = LayoutInflater.from(this).inflate(2130903246, null);
    this.rootView.findViewById(2131231386).setOnClickListener(this.conentListener);
    this.rootView.findViewById(2131231387).setOnClickListener(this.conentListener);
    this.rootView.findViewById(2131231388).setOnClickListener(this.conentListener);
    this.rootView.findViewById(2131231389).setOnClickListener(this.conentListener);
    this.rootView.findViewById(2131231390).setOnClickListener(this.conentListener);
    // Measuring with unspecified specs gives the panel's natural height, which sizes the window
    // below; the width follows the decor view.
    this.rootView.measure(0, 0);
    this.popupWindow = new PopupWindow(this.rootView);
    this.popupWindow.setWidth(getWindow().getDecorView().getWidth());
    this.popupWindow.setHeight(this.rootView.getMeasuredHeight());
    this.popupWindow.setBackgroundDrawable(new ColorDrawable(-587202560));
    // Being focusable and outside-touchable with a background set lets a touch outside the popup,
    // or the back key, dismiss it.
    this.popupWindow.setFocusable(true);
    this.popupWindow.setOutsideTouchable(true);
    this.popupWindow.setAnimationStyle(2131492906);
    this.popupWindow.showAtLocation(getWindow().getDecorView(), 80, 0, 0);
  }
  
  protected boolean checkValues()
  {
    return false;
  }
  
  @Click({2131230815})
  public void createNewHotPost()
  {
    // Sends the same extras as the popup's first item, so both paths open an identical reply
    // screen.
    AddNewPostReplaytActivity_.intent(this).extra("info", this.currencyInfo).extra("post", this.post).start();
  }
  
  protected TypeReference getTypeRefByUrl(String url)
  {
    return null;
  }
  
  @Click({2131231200})
  public void goBack()
  {
    super.goBack();
  }
  
  @AfterViews
  public void initAll()
  {
    // Without a post nothing is bound: the pager, tabs and header stay empty, and the bus handler
    // skips updates because the adapter stays null.
    if (this.post != null)
    {
      this.currencyNavAdpater = new PostDetailNavAdpater(getSupportFragmentManager(), this, this.myScrollListener, this.currencyInfo, this.post, true);
      // Keeps up to four pages on each side of the current one alive, so swiping among them does
      // not rebuild them.
      this.pager.setOffscreenPageLimit(4);
      this.pager.setAdapter(this.currencyNavAdpater);
      int[] arrayOfInt = { Color.parseColor("#F46155"), Color.parseColor("#7B5CE3"), Color.parseColor("#FED274") };
      this.sliding_tabs.setTabUnderLineColors(arrayOfInt);
      this.sliding_tabs.setOnTabClickListener(this);
      // The adapter is set first, so the strip attaches to a pager that already has pages.
      this.sliding_tabs.setViewPager(this.pager);
      this.sliding_tabs.setViewPagerStateListener(this);
      // The shared ImageLoader instance fills person_icon from the post's face value.
      ImageLoader.getInstance().displayImage(this.post.face, this.person_icon);
      this.name.setText(this.post.nickname);
      this.note_content.setText(this.post.full_text);
      this.note_field.setText(this.post.field);
      this.note_time_format.setText(this.post.create_time);
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    // This bus registration pairs with the unregister in onDestroy.
    super.onCreate(savedInstanceState);
    MainThreadBus.getInstance().register(this);
    initWeChat();
    // Saved values override the extras: PostDetailInfoActivity_ injects extras before calling this
    // onCreate, so after a restart the saved post wins.
    if (savedInstanceState != null)
    {
      this.isReplay = savedInstanceState.getBoolean("isReplay");
      this.currencyInfo = savedInstanceState.getString("currencyInfo");
      this.post = ((HotPostInfo)savedInstanceState.getSerializable("post"));
    }
  }
  
  // The menu key toggles the content popup instead of showing an options menu
  public boolean onCreateOptionsMenu(Menu menu)
  {
    if ((this.popupWindow != null) && (this.popupWindow.isShowing())) {
      this.popupWindow.dismiss();
    } else {
      showContentMenuPanel(0);
    }
    // Returning false means no options menu is shown; the key press only toggles the popup.
    return false;
  }
  
  protected void onDestroy()
  {
    // Closing the popup before teardown keeps it from outliving the activity's window.
    if ((this.popupWindow != null) && (this.popupWindow.isShowing())) {
      this.popupWindow.dismiss();
    }
    super.onDestroy();
    try
    {
      // Any exception from unregistering is swallowed, so onDestroy still finishes normally.
      MainThreadBus.getInstance().unregister(this);
      return;
    }
    catch (Exception e) {}
  }
  
  @Subscribe
  public void onNotifyCountryHostUpdateTitleNumbersEvent(IntPair event)
  {
    // Ignored until initAll has built the adapter. After that, it passes pagePosition and count to
    // the adapter and tells the strip to refresh its tabs.
    if (this.currencyNavAdpater != null)
    {
      this.currencyNavAdpater.udpateTitleNumbers(event.pagePosition, event.count);
      this.sliding_tabs.notifyDataSetChanged();
    }
  }
  
  public void onOptionsMenuClosed(Menu menu)
  {
    if ((this.popupWindow != null) && (this.popupWindow.isShowing())) {
      this.popupWindow.dismiss();
    }
  }
  
  public void onPageScrollStateChanged(int state) {}
  
  protected void onRequestFailure(String url, String msg) {}
  
  protected void onRequestSuccess(String url, Object result) {}
  
  protected void onResume()
  {
    // Registers with WeChat on every resume, pairing with the unregister in onStop.
    this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    super.onResume();
  }
  
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // These keys match the ones read back in onCreate and the extra names in
    // PostDetailInfoActivity_.
    if (outState != null)
    {
      outState.putBoolean("isReplay", this.isReplay);
      outState.putString("currencyInfo", this.currencyInfo);
      outState.putSerializable("post", this.post);
    }
  }
  
  protected void onStop()
  {
    this.wxApi.unregisterApp();
    super.onStop();
  }
  
  public void onTabItemClicked(int index, int selectedTabIndex, View view) {}
  
  @Click({2131230822})
  public void share()
  {
    // No share sheet appears without a post. Otherwise the nickname and full text are passed to
    // showShare along with wxApi.
    if (this.post != null) {
      OneKeyShareUtil.getInstance(this).showShare(this.post.nickname, "http://file.example/app/image/logo/app_logo.png", this.post.full_text, "http://interface.example", null, this.wxApi, null, null);
    }
  }
}
