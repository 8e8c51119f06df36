/*
 * Static helpers for text, network state and user messages. The public String fields hold key
 * names. getFirstSpell turns Chinese characters into pinyin initials, and getRegExpLength counts
 * characters outside 0x00–0xFF as two. showTipMsg shows a styled short toast, except that one
 * exact message text routes to showInvalidTokenDialog instead. Both showTipMsg overloads share
 * that routing and differ only in applying gravity and offsets.
 */
package net.torletor.base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.torletor.R;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;
import net.sourceforge.pinyin4j.PinyinHelper;

public class CommonUtils
{
	private static final String TAG = CommonUtils.class.getSimpleName();
	
	/**
	 * These fields are not final, so they are not compile-time constants; callers read whatever
	 * value they hold at runtime.
	 */
	public static String PRE_USER_ID = "userId";
	public static String PRE_LOGIN_NAME = "loginName";
	public static String PRE_NAME = "name";
	public static String PRE_GENDER = "gender";
	public static String PRE_NICK_NAME = "nickName";
	public static String PRE_EMAIL = "email";
	public static String PRE_MOBILE = "mobile";
	public static String PRE_QQ = "qq";
	public static String PRE_SORT = "sort";
	public static String PRE_FACE = "face";
	public static String PRE_FCOIN = "fCoin";
	public static String PRE_CREATE_TIME = "createTime";
	public static String PRE_MODIFY_TIME = "modifyTime";
	public static String PRE_STATUS = "status";
	public static String PRE_SALT = "salt";
	public static String PRE_FIELD = "field";
	public static String PRE_ANALYST = "analyst";
	
	public static String PRE_PASSWORD = "userPassword";
	public static String PRE_HUANXIN = "huanxin";
	public static String PRE_FOLLOWS = "follows";
	public static String PRE_FANS = "fans";
	public static String PRE_LOGIN_TAB = "net.torletor.loginInfo";
	public static String PRE_TOKEN = "token";
	public static String PRE_PHONE = "phone";
	public static String PRE_USER_LEVEL = "userLevel";
	public static String PRE_SEX = "sex";
	public static String PRE_DISTRICT = "district";
	public static String PRE_PORTRAIT = "portrait";
	public static String PRE_BACKGROUND = "background";
	public static String PRE_MONEY = "money";
	public static String PRE_FANS_CNT = "fansCount";
	public static String PRE_FOCUS_CNT = "focusCount";
	public static String PRE_LABEL = "label";
    public static String SAVE_PASSWORD_CHECK = "save_password";

    // 圈子数量
    public static String CIRCLECNT = "circleCnt";
	/**
	 * 获取字符串的拼音首字母，非汉字字符原样保留，最后去掉非单词字符
	 * @param chinese
	 * @return 字母
	 */
	public static String getFirstSpell(String chinese)
	{
		// A null argument throws NullPointerException at toCharArray, since nothing checks for it
		// first.
		StringBuffer pybf = new StringBuffer();
		char[] arr = chinese.toCharArray();
		net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat defaultFormat = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
		for (int index = 0; index < arr.length; index++)
		{
			// Only chars above 128 go to pinyin4j, and the first letter of the first reading is
			// kept, so a character with several readings uses only its first. A char with no
			// reading (temp null) is dropped. Example: "中国abc" gives "zgabc", because 中 → zhong →
			// z and 国 → guo → g.
			if (arr[index] > 128)
			{
				try
				{
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[index], defaultFormat);
					if (temp != null)
					{
						pybf.append(temp[0].charAt(0));
					}
				}
				catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination)
				{
					badHanyuPinyinOutputFormatCombination.printStackTrace();
				}
			}
			else
			{
				pybf.append(arr[index]);
			}
		}
		// \W without Unicode flags removes everything but ASCII letters, digits and underscore.
		// For example, "Hi, 你好!" first builds "Hi, nh!" and ends as "Hinh".
		return pybf.toString().replaceAll("\\W", "").trim();
	}
	
	/**
	 * 获取有效字串的长度：一个汉子当二个字符
	 * @param value
	 */
	public static int getRegExpLength(String value)
	{
		// Null or empty input returns 0. Each char outside 0x00–0xFF becomes two asterisks and so
		// counts double: "ab中文" gives 2 + 2 × 2 = 6, while Latin-1 accented letters count once.
		if (TextUtils.isEmpty(value))
		{
			return 0;
		}
		String temp = value.replaceAll("[^\\x00-\\xff]", "**");
		return temp.length();
	}
	
	/**
	 * 检测网络是否可用
	 * @param context
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		boolean networkIsAvailable;
		// A null active network and one whose isAvailable() is false both give false, and each
		// outcome is logged at verbose level. The check uses availability, not isConnected().
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (null != info && info.isAvailable())
		{
			networkIsAvailable = true;
			LogUtils.verbose(TAG, "当前使用网络名称：" + info.getTypeName());
		}
		else
		{
			LogUtils.verbose(TAG, "当前没有可用网络");
			networkIsAvailable = false;
		}
		return networkIsAvailable;
	}
	
	/**
	 * token 失效时弹出提示框
	 * @param context
	 */
	public static void showInvalidTokenDialog(Context context)
	{
		// The cast needs an Activity; any other Context throws ClassCastException before a dialog
		// is built.
		final Activity activity = (Activity)context;
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		// This dialog does not use CommonAlertDialogHelper's slot, so it appears even while a
		// helper dialog is showing, and repeated calls stack dialogs.
		dialog.show();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{

			}
		});
		Window window = dialog.getWindow();
		// Replacing the window content after show() is what makes the custom layout stay in place
		// of the default content.
		window.setContentView(R.layout.alert_invalid_token);
		window.findViewById(R.id.dialog_button2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses only while the activity is not finishing and the dialog is still
				// showing.
				if (!activity.isFinishing() && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// Width is 80% of DensityUtils.getScreenWidth, and the minimum height is 60% of that
		// width: 720 gives 576 wide and at least 345 tall (345.6 truncated).
		layoutParams.width = (int) (DensityUtils.getScreenWidth(activity) * 0.80);
		window.setAttributes(layoutParams);
		LinearLayout dialogLayout = (LinearLayout) window.findViewById(R.id.dialog_root_layout);
		dialogLayout.setMinimumHeight((int) (layoutParams.width * 0.6));
	}

	/**
	 * 显示提示
	 * @param context
	 * @param gravity
	 * @param x
	 * @param y
	 * @param text
	 */
	public static void showTipMsg(Context context, int gravity, int x, int y, String text)
	{
		// A null context shows nothing. A null text throws NullPointerException at equals.
		if (context != null)
		{
			// The match is exact and case-sensitive, so only this precise text opens the dialog
			// instead of a toast.
			if (text.equals("token值失效"))
			{
                showInvalidTokenDialog(context);
			}
			else
			{
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.common_toast_view1, null);
				TextView message = (TextView) layout.findViewById(R.id.toast_msg);
				message.setText(text);
				Toast toast = new Toast(context);
				// Places the toast at the given gravity, shifted by x and y pixels; the other
				// overload keeps the default position.
				toast.setGravity(gravity, x, y);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
			}
		}
	}
	
	/**
	 * 显示提示
	 * @param context
	 * @param text
	 */
	public static void showTipMsg(Context context, String text)
	{
		if (context != null)
		{
			// The same exact-text routing as the overload above, so both entry points handle the
			// token message the same way.
			if (text.equals("token值失效"))
			{
                showInvalidTokenDialog(context);
			}
			else
			{
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.common_toast_view1, null);
				TextView message = (TextView) layout.findViewById(R.id.toast_msg);
				message.setText(text);
				// No setGravity call, so the custom-view toast uses the platform's default
				// position and offset.
				Toast toast = new Toast(context);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();
			}
		}
	}
}
