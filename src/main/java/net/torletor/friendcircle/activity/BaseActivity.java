/*
 * Base for these screens: each created activity is registered with AppManager, and subclasses get
 * a top-centred tip, a progress dialog built once and reused, and the lastClickTime/clickInterval
 * pair they check to drop rapid repeat clicks. It implements View.OnClickListener with an empty
 * onClick, so subclasses can pass this as a listener and override it.
 */
package net.torletor.friendcircle.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.news.widget.LoadingDialog;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
	
	protected String tag = BaseActivity.class.getSimpleName();
	
    protected Context context = this;
    private LoadingDialog progressDialog;
    
  	protected final int defaultCode        = 0;
  	//快速点击间隔
  	protected long lastClickTime    = 0L;
    protected final int clickInterval = 500;
    
    public void showTip(String message) {  
    	CommonUtils.showTipMsg(context, Gravity.TOP | Gravity.CENTER_HORIZONTAL, //顶部居中
    								    0, 
    								  120, //顶部距离
    								  message);
    } 
    
    /**
     * The argument must be an Activity; any other Context makes the cast throw ClassCastException.
     */
    public boolean isAlive(Context act) {
        return !((Activity) act).isFinishing();
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AppManager.getInstance().addActivity(this);
	}
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
	}
    
    protected void back() {
        finish();
    }
    
    public void showProgress(){
    	// Created on the first call only; later calls show the same dialog again.
    	if (progressDialog == null){
    		progressDialog = LoadingDialog.show(context, "请稍后...", true, null);
		}else{
			progressDialog.show();
		}
    }
    
  	public void dismissProgress(){
  		if(progressDialog != null){
  			progressDialog.dismiss();
  		}
  	}
	
	@Override
	public void onClick(View v) {}
}
