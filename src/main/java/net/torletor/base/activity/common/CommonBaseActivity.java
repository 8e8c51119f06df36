/*
 * Runs HTTP requests off the main thread and hands their outcome to subclasses on the main thread.
 * request checks the network and checkValues and optionally shows a waiting dialog. A pooled task
 * then fetches by GET or POST, parses the JSON with the type getTypeRefByUrl gives for that URL,
 * and posts a success or failure message to handler. handler dismisses the dialog when the request
 * showed one and calls onRequestSuccess or onRequestFailure with the URL; any other message code
 * goes to handlerSubMessage. Each instance also registers itself with AppManager on creation.
 */
package net.torletor.base.activity.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;

import com.common.util.JsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import net.torletor.base.http.HttpUtils;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.thread.ThreadPool;
import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.CommonAlertDialogHelper;
import net.torletor.base.utils.CommonUtils;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.ToastHelper;

public abstract class CommonBaseActivity
  extends FragmentActivity
{
  /**
   * These are the message codes used by request; subclasses posting their own messages must use
   * other values to reach handlerSubMessage.
   */
  protected static final int request_cancel = 4;
  protected static final int request_failure = 2;
  protected static final int request_server_inner_error = 3;
  protected static final int request_success = 1;
  private static final int success_state = 0;
  /**
   * The handler is built during field initialisation on the thread that creates the activity, so
   * its messages are handled on that thread's looper, which is the main thread for an activity.
   */
  public Handler handler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      super.handleMessage(msg);
      // The show flag mirrors the request's isShow, so only requests that opened the waiting
      // dialog dismiss it.
      if (msg.getData().getBoolean("show")) {
        CommonAlertDialogHelper.dismissDialog();
      }
      String msgTemp;
      
      switch (msg.what)
      {
      default: 
        handlerSubMessage(msg);
        
        break;
      case request_success: 
        Object datas = msg.obj;
        
        // The object is the response data, the status message when the data was null, or a parsed
        // List.
        onRequestSuccess(msg.getData().getString("url"), datas);
        String msg2 = msg.getData().getString("msg");
        // After the callback, a non-empty status message from the server is also shown as a toast
        // at the top.
        if (!TextUtils.isEmpty(msg2)) {
          ToastHelper.showToast(CommonBaseActivity.this, msg2, Gravity.TOP);
        }
        break;
      case request_failure: 
        String msg1 = (String)msg.obj;
        
        // The message is null when there was no response, the parse gave neither an HttpBaseResult
        // nor a List, or an exception occurred.
        onRequestFailure(msg.getData().getString("url"), msg1);
        
        break;
      // An inner server error shows a generic error toast; a cancel does nothing beyond the dismissal above.
      case request_server_inner_error: 
        msgTemp = CommonBaseActivity.this.getString(2131362200);
        ToastHelper.showToast(CommonBaseActivity.this, msgTemp);
        break;
      case request_cancel: 
        break;
      }
    }
  };
  
  /**
   * Returning false skips the request silently: no dialog, no message and no callback.
   */
  protected abstract boolean checkValues();
  
  public String getDeviceCode()
  {
    TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
    
    tm.getDeviceId();
    return "000000000000000";
  }
  
  /**
   * The parsed result must be an HttpBaseResult or a List; anything else is reported as a failure.
   */
  protected abstract TypeReference getTypeRefByUrl(String url);
  
  public void goBack()
  {
    finish();
  }
  
  protected void handlerSubMessage(Message m) {}
  
  public boolean isValidContext(Context c)
  {
    Activity activity = (Activity)c;
    return !activity.isFinishing();
  }
  
  public void onBackPressed()
  {
    super.onBackPressed();
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    AppManager.getInstance().addActivity(this);
  }
  
  protected void onDestroy()
  {
    super.onDestroy();
  }
  
  protected abstract void onRequestFailure(String url, String msg);
  
  protected abstract void onRequestSuccess(String url, Object result);
  
  protected void onResume()
  {
    super.onResume();
  }
  
  public void request(RequestParams params, String url)
  {
    request(params, url, true);
  }
  
  protected void request(final RequestParams params, final String url, final boolean isShow)
  {
    try
    {
      // Without a network only a tip is shown, and neither callback runs.
      if (!CommonUtils.isNetworkAvailable(this)) {
        CommonUtils.showTipMsg(this, getString(2131362400));
      }
      else if (checkValues())
      {
        if (isShow) {
          CommonAlertDialogHelper.showWaitingDialog(this);
        }
        ThreadPool.execute(new Runnable()
        {
          public void run()
          {
            // The bundle tells the handler which URL the result belongs to and whether to dismiss
            // the dialog.
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putBoolean("show", isShow);
            
              try
              {
                LogUtils.info("devuser", "devuser url:" + url);
                String jsonData = "";
                // Null params select GET; any params object selects POST.
                if (params == null) {
                  jsonData = HttpUtils.instance().executeGet(url, params);
                } else {
                  jsonData = HttpUtils.instance().executePost(url, params);
                }
                if (jsonData != null)
                {
                  LogUtils.info("devuser", "devuser response:" + jsonData);
                    Object data = JsonUtils.fromJson(jsonData, getTypeRefByUrl(url));
                    if ((data instanceof HttpBaseResult))
                    {
                      HttpBaseResult result = (HttpBaseResult)data;
                      // Status code 0 means success; any other code, for example 5, becomes a
                      // failure carrying the server's status message.
                      if (result.getStatus_code() == 0)
                      {
                        Message msg = handler.obtainMessage(request_success);
                        msg.obj = result.getData();
                        if (msg.obj == null) {
                          msg.obj = result.getStatus_msg();
                        }
                        msg.setData(bundle);
                        bundle.putString("msg", result.getStatus_msg());
                        handler.sendMessage(msg);
                      }
                        else {
                            Message msg = handler.obtainMessage(request_failure);
                            msg.obj = result.getStatus_msg();
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                      }
                    }
                    else if ((data instanceof List))
                    {
                        if (data != null)
                        {
                            Message msg = handler.obtainMessage(request_success);
                            msg.obj = data;
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }
                    }
                    else if (handler != null)
                    {
                        Message msg = handler.obtainMessage(request_failure);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }
                else if (handler != null)
                {
                    Message msg = handler.obtainMessage(request_failure);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
              }
              catch (Exception e)
              {
                // Any exception while fetching or parsing becomes a failure message without text.
                LogUtils.error("devuser", "devuser error:", e);
                if (handler != null)
                {
                  Message msg = handler.obtainMessage(request_failure);
                  msg.setData(bundle);
                  handler.sendMessage(msg);
                }
              }
          }
        });
      }
    }
    catch (Exception e)
    {
      // This catches failures on the calling thread, such as from checkValues or from showing the
      // dialog, and still posts a failure so the subclass hears of it.
      e.printStackTrace();
      if (handler != null)
      {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("show", isShow);
        Message message = handler.obtainMessage(request_failure);
        message.setData(bundle);
        handler.sendMessage(message);
      }
    }
  }
}
