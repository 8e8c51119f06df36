/*
 * Supplies a MenuFragment to AbstractMainActivity and guards the session around it. It finishes on
 * resume when the application is not logged in online. On a local exit broadcast it clears the
 * stored login and finishes. When an intent carries the conflict extra, it shows a blocking
 * account-conflict dialog. A receiver registered from onResume to onStop sets the Huanxin login
 * flag, which also survives recreation through the saved state.
 */
package net.torletor.base.activity.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.common.AbstractMainActivity;
import net.torletor.base.thread.ThreadPool;
import net.torletor.base.fragment.main.MenuFragment;
import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.DensityUtils;
import net.torletor.base.utils.ToastHelper;
import net.torletor.friendcircle.utils.DemoHelper;
import net.torletor.login.service.CommonService;
import net.torletor.login.service.RegisterAndLoginHuanxinService;

public class MainActivity
  extends AbstractMainActivity
{
  public static final String HUANXIN_LOGIN_OK = "net.torletor.huanxin.login.ok";
  private boolean isConflictDialogShow;
  private MenuFragment menuFragment;
  public boolean isAccountConflict = false;
  private IntentFilter filter = new IntentFilter();
  /**
   * Starts true and is set by the login broadcast, by the setter, or by the saved state restored
   * in onCreate.
   */
  boolean huanxinLoginOk = true;
  private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver()
  {
    public void onReceive(Context context, Intent intent)
    {
      if ("net.torletor.huanxin.login.ok".equals(intent.getAction())) {
        MainActivity.this.huanxinLoginOk = true;
      }
    }
  };
  /**
   * Counts back presses within a 2000 ms window; the count is reset whenever the activity pauses
   * or resumes.
   */
  private int lastPressConter = 0;
  private long lastPressTime = 0L;
  private BroadcastReceiver exitReceiver;
  
  private void registerBroadCastReceiverForHuanxinLogin(Bundle savedInstanceState)
  {
    this.filter.addAction("net.torletor.huanxin.login.ok");
    if ((savedInstanceState != null) && (savedInstanceState.containsKey("huanxinLoginOk"))) {
      this.huanxinLoginOk = savedInstanceState.getBoolean("huanxinLoginOk");
    }
  }
  
  public static void startActivity(Context context)
  {
    Intent intent = new Intent(context, MainActivity.class);
    // With CLEAR_TOP, when a MainActivity is already in the task, the activities above it are
    // closed.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }
  
  public boolean getHuanxinLoginOk()
  {
    return this.huanxinLoginOk;
  }
  
  public MenuFragment getMenuFragment()
  {
    return this.menuFragment;
  }
  
  public void onBackPressed()
  {
    long l = SystemClock.uptimeMillis();
    // Example: a first press at 10000 ms resets the count, leaves it at 1 and shows the toast. A
    // second press at 11500 ms falls within 2000 ms, makes the count 2, and finishAffinity closes
    // the task's activities.
    if (l - this.lastPressTime > 2000L) {
      this.lastPressConter = 0;
    }
    this.lastPressConter += 1;
    this.lastPressTime = SystemClock.uptimeMillis();
    if (this.lastPressConter > 1) {
      finishAffinity();
    } else {
      ToastHelper.showToast(this, getString(2131362524));
    }
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    AppManager.getInstance().addActivity(this);
    // The menu fragment must exist before super.onCreate, which calls getMenuFragment and attaches
    // the result to the menu area.
    this.menuFragment = new MenuFragment();
    super.onCreate(savedInstanceState);
    registerBroadCastReceiverForHuanxinLogin(savedInstanceState);
    LocalBroadcastManager.getInstance(this).registerReceiver(this.exitReceiver = new BroadcastReceiver()
    {
      public void onReceive(Context context, Intent intent)
      {
        // Removes the stored username and password from the login preferences before finishing.
        MainActivity.this.getSharedPreferences("login", 0).edit().remove("username").remove("password").commit();
        MainActivity.this.finish();
      }
    }, new IntentFilter("exit"));
    // The flag stops a second conflict dialog when a later intent asks again.
    if ((getIntent().getBooleanExtra("conflict", false)) && (!this.isConflictDialogShow)) {
      showAccountConflictDialog();
    }
    if (getIntent().hasExtra("isLoginedOnLine")) {
      TorletorApplication.getInstance().setLoginedOnLine(getIntent().getBooleanExtra("isLoginedOnLine", false));
    }
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.exitReceiver);
    // Ends the session: stops both login services, clears the application's online flag and user
    // info, and shuts the thread pool down.
    stopService(new Intent(this, CommonService.class));
    stopService(new Intent(this, RegisterAndLoginHuanxinService.class));
    TorletorApplication.getInstance().setLoginedOnLine(false);
    TorletorApplication.getInstance().setUserInfo(null);
    ThreadPool.shutdown();
  }
  
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    if ((intent.getBooleanExtra("conflict", false)) && (!this.isConflictDialogShow)) {
      showAccountConflictDialog();
    }
  }
  
  protected void onPause()
  {
    super.onPause();
    this.lastPressConter = 0;
  }
  
  protected void onResume()
  {
    this.lastPressConter = 0;
    // Registered on every resume; onStop unregisters it.
    registerReceiver(this.myBroadcastReceiver, this.filter);
    super.onResume();
    // Checked on every resume, so losing the online state closes this screen the next time it
    // returns.
    if (!TorletorApplication.getInstance().isLoginedOnLine()) {
      finish();
    }
  }
  
  protected void onSaveInstanceState(Bundle outState)
  {
    outState.putBoolean("conflict", this.isAccountConflict);
    outState.putBoolean("huanxinLoginOk", this.huanxinLoginOk);
    outState.putBoolean("isLoginedOnLine", TorletorApplication.getInstance().isLoginedOnLine());
    super.onSaveInstanceState(outState);
  }
  
  protected void onStop()
  {
    super.onStop();
    try
    {
      if (this.myBroadcastReceiver != null)
      {
        unregisterReceiver(this.myBroadcastReceiver);
      }
    }
    catch (Exception e)
    {
      // Unregistering a receiver that is not registered throws, and the exception is caught here.
      e.printStackTrace();
    }
  }
  
  public void setHuanxinLoginOk(boolean huanxinLoginOk)
  {
    this.huanxinLoginOk = huanxinLoginOk;
  }
  
  public void showAccountConflictDialog()
  {
    if (isFinishing()) {
      return;
    }
    this.isConflictDialogShow = true;
    this.isAccountConflict = true;
    final AlertDialog dialog = new AlertDialog.Builder(this).create();
    // The dialog is not cancelable, so its cancel button is the only way out; that handler logs
    // out, dismisses the dialog and calls AppManager's exit.
    dialog.setCancelable(false);
    dialog.show();
    Window window = dialog.getWindow();
    window.setContentView(R.layout.tz_warn_dialog);
    TextView tvTitile = (TextView)window.findViewById(R.id.title);
    TextView tvContent = (TextView)window.findViewById(R.id.msg);
    tvTitile.setText("下线通知");
    tvContent.setText("同一帐号已在其他设备登录");
    window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        DemoHelper.getInstance().logout(false, null);
        if ((!MainActivity.this.isFinishing()) && (dialog.isShowing())) {
          dialog.dismiss();
        }
        AppManager.getInstance().exit();
      }
    });
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    // Width is 80% of the screen and minimum height is 60% of that width; a 1080 px screen gives
    // 864 px wide and at least 518 px tall.
    layoutParams.width = ((int)(DensityUtils.getScreenWidth(this) * 0.8D));
    window.setAttributes(layoutParams);
    LinearLayout layoutDialog = (LinearLayout)window.findViewById(R.id.layout_dialog);
    layoutDialog.setMinimumHeight((int)(layoutParams.width * 0.6D));
  }
}
