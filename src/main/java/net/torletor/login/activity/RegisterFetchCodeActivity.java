/*
 * Phone-verification screen used for registration and, when findpwdMode is set, for password
 * recovery. getValidCode checks the number and asks for confirmation, and semdSms posts to one of
 * two endpoints chosen by findpwdMode. On success the returned code, phone number and start time
 * are kept in fields and in preferences while a 60-second countdown disables the send button. The
 * countdown runs as one-second handler messages, and afterInitViews resumes it from preferences if
 * the screen reopens within the window. nextStep compares the typed code with the cached one and
 * opens ResetPwdActivity_ or RegisterActivity_.
 */
package net.torletor.login.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.utils.CommonAlertDialogHelper;
import net.torletor.base.utils.TorletorPerference;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.AutotipEditTextWithDelete;
import net.torletor.login.model.FetchCodeInfo;
import net.torletor.login.widget.CantactAutoCompleteEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_register_getcode_layout)
public class RegisterFetchCodeActivity extends CommonBaseActivity {


	/**
	 * Accepts exactly 11 digits: 13, 14, 17 or 18 followed by any digit, or 15 followed by any
	 * digit except 4, then eight more digits.
	 */
	public static final String REGEX_MOBILE = "^((17[0-9])|(14[0-9])|(13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
	
	/**
	 * Countdown length in seconds; also the upper bound for resuming a saved countdown.
	 */
	private final int COUNTDOWN = 60;
	
	private static final int count_down_msg = 5;
	/**
	 * Last code returned by the server; nextStep refuses to continue while it is empty.
	 */
	private String validCodeCache = null;
	private String numberCache = null;
	@ViewById
	CantactAutoCompleteEditText mobileNumber;

	@ViewById(R.id.title)
	TextView title;
	@ViewById
	AutotipEditTextWithDelete validCode;
	@Extra
	String number;
	@Extra
	boolean findpwdMode;

	@ViewById
	Button sendcode;
	@ViewById(R.id.register_next_step)
	Button nextStep;
	

	@AfterViews
	public void afterInitViews(){
		mobileNumber.setText(number);
		if(findpwdMode){
			title.setText(R.string.title_findpwd);
		}
		// Saved start time in epoch seconds. Example: saved 1000, now 1015 gives remainTime 45, so
		// the button shows 45, is disabled and the next tick follows a second later. A
		// non-positive value or a closed window skips the resume.
		int cached_time_start = TorletorPerference.getInstance(this).getInt("time_start"); 
		if(  cached_time_start>0){
			int current = (int) (System.currentTimeMillis()/1000);
			int spanSecond =  current - cached_time_start;
			int remainTime = COUNTDOWN - spanSecond;
			if(remainTime>0&&remainTime<COUNTDOWN){
				sendcode.setText(String.format(getString(R.string.send_code), remainTime));
				sendcode.setTag(remainTime);
				sendcode.setEnabled(false);
				handler.sendEmptyMessageDelayed(count_down_msg, 1000);
				// The code and number are restored only while the window is open, so after it
				// closes nextStep finds no cached code.
				validCodeCache = TorletorPerference.getInstance(this).getString("validCodeCache");
				numberCache =   TorletorPerference.getInstance(this).getString("numberCache");
				if(!TextUtils.isEmpty(numberCache))
				{
					mobileNumber.setText(numberCache);
				}
			}
		}
		
	}
	
	@Override
	protected boolean checkValues() {
		return true;
	}
	
	private static boolean checkNumberIsMobile(String mobile) {
		Pattern regex = Pattern.compile(REGEX_MOBILE);
		Matcher matches = regex.matcher(mobile);
		return matches.matches();
	}
	
	@Click(R.id.sendcode)
	public void getValidCode() {
		if (TextUtils.isEmpty(mobileNumber.getText().toString())) {
			mobileNumber.setError(getString(R.string.warn_input_mobile),
					getResources().getDrawable(R.drawable.ic_delete));
			mobileNumber.shake();
			mobileNumber.requestFocus();

		} else if (!checkNumberIsMobile(mobileNumber.getText().toString())) {

			mobileNumber.setError(getString(R.string.warn_mobile),
					getResources().getDrawable(R.drawable.ic_delete));
			mobileNumber.shake();
			mobileNumber.requestFocus();

		} else {
			numberCache = mobileNumber.getText().toString();
			CommonAlertDialogHelper.creatDialog(this,

			getString(R.string.confirm_number),String.format(getString(R.string.warn_double_check),mobileNumber.getText().toString()), getString(R.string.cancel),getString(R.string.send)
					,new CancelSendCodeClickListener(this),new SendCodeClickListener(this),null);
		}

	}

	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		
		return new FetchCodeResultType(this);
	}
	
	@Click
	@Override
	public void goBack() {
		super.goBack();
	}

	@Override
	protected void handlerSubMessage(Message msg) {
		super.handlerSubMessage(msg);
		// One tick: a null tag starts from 60; a tag of 1 or less re-enables sending; otherwise
		// the tag is decremented, shown and the next tick queued. From a null tag the button shows
		// 59 first and is re-enabled about 59 seconds later.
		if(count_down_msg==msg.what)
		{
			if(sendcode.getTag()==null)
			{
				sendcode.setTag(COUNTDOWN);
			}
			int remain = (Integer)sendcode.getTag();
			
			if(remain<=1)
			{
				sendcode.setEnabled(true);
				sendcode.setTag(null);
				sendcode.setText(R.string.send_code_again);
				mobileNumber.setEnabled(true);
			}
			else
			{
				sendcode.setText(String.format(getString(R.string.send_code),--remain));
				sendcode.setTag(remain);
				handler.sendEmptyMessageDelayed(count_down_msg, 1000);
			}
		}
		
	}

	@Click(R.id.register_next_step)
	public void nextStep() {
		// Empty until a code has been received, or restored during a live countdown.
		if (TextUtils.isEmpty(validCodeCache)) {
			ToastHelper.showToast(this, getString(R.string.warn_sendcode), Gravity.TOP);
		} else if (!validCode.getText().toString().equals(validCodeCache)) {
			validCode.setError(getString(R.string.warn_valid_code),
					getResources().getDrawable(R.drawable.ic_delete));
			validCode.shake();
			validCode.requestFocus();

		} else {
			// Both branches pass numberCache, the confirmed number, and finish removes this screen
			// so back does not return to it.
			if(findpwdMode){
				
				ResetPwdActivity_.intent(this).extra("mobileNumber", numberCache).extra("code", validCodeCache).start();
				finish();
			}else{

				RegisterActivity_.intent(this).extra("phoneNumber", numberCache).start();
				finish();
			}

		}
	}

	@Override
	protected void onRequestFailure(String url, String msg) {
		// An empty server message falls back to the generic network-failure text.
		if(!TextUtils.isEmpty(msg))
		{
		ToastHelper.showToast(this, msg, Gravity.TOP);
		}
		else
		{
			ToastHelper.showToast(this, getString(R.string.hint_network_failed), Gravity.TOP);
		}

	}
	
	

	@Override
	protected void onRequestSuccess(String url, Object result) {
		
		ToastHelper.showToast(this, "发送成功", Gravity.TOP);
		FetchCodeInfo mFetchCodeInfo = (FetchCodeInfo) result;
		// Appending an empty string turns the returned code into text for the exact comparison in
		// nextStep.
		validCodeCache = mFetchCodeInfo.getCode()+"";
		sendcode.setEnabled(false);
		// The immediate first tick, with a null tag, starts the 60-second countdown.
		handler.sendEmptyMessage(count_down_msg);
		// Stored as whole seconds in an int, the same form afterInitViews reads back.
		int time_start = (int) (System.currentTimeMillis()/1000);
		TorletorPerference.getInstance(this).saveInt("time_start", time_start);
		TorletorPerference.getInstance(this).saveText("validCodeCache", validCodeCache);
		TorletorPerference.getInstance(this).saveText("numberCache", numberCache);
		
		
	}

	public void semdSms() {

		final RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("mobile", mobileNumber.getText()
				.toString());
		String httpUrl  = "";
		// findpwdMode picks the reset-password code endpoint instead of the registration one; both
		// requests carry the mobile number and device code.
		if(findpwdMode){
			httpUrl = "http://service.example/service/index.php/user/user/get_reset_password_code";
		}else{
			httpUrl ="http://service.example/service/index.php/user/user/get_code";
		}
	
		String encryStr = getDeviceCode();
		requestParams.addBodyParameter("mobile_code", encryStr);
		
		request(requestParams,httpUrl);
	}
	

}
