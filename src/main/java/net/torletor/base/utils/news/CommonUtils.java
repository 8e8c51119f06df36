/*
 * Static helpers shared across screens: public string constants whose values name user and login
 * fields, a Chinese weekday label for a date, two-digit zero padding, an external-storage mount
 * check, a network check, and two toast helpers that show the msg_custom_tip layout. The methods
 * keep no state and depend on no call order; only the constant strings are shared.
 */
package net.torletor.base.utils.news;

import net.torletor.R;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

import net.torletor.base.utils.LogUtils;

public class CommonUtils {

    /**
     * Log tag passed to LogUtils.verbose in isNetworkAvailable.
     */
    private static final String TAG = CommonUtils.class.getSimpleName();

    /**
     * These constants are not final, so any code can reassign them; code that writes a value and
     * code that reads it back must agree on the same field.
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
    public static String CIRCLECNT = "circleCnt";
    
    /**
     * 计算日期对应的星期值
     * 
     * @param date
     * @return String
     */
    public static String getWeekOfDate(Date date) {
        // Index 0 is Sunday because Calendar.DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY).
        String[] weekOfDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
        Calendar calendar = Calendar.getInstance();
        // A null date keeps the calendar at the current time from getInstance, so null gives
        // today's weekday.
        if (date != null) {
            calendar.setTime(date);
        }
        // Example: a Wednesday gives DAY_OF_WEEK 4, minus 1 is 3, which selects "周三"; the w < 0
        // guard never changes a value from this range.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekOfDays[w];
    }

    /**
     * 将数字预处理，小于10补全为0
     * 
     * @param value
     * @return String
     */
    public static String fillZero(int value) {
        // Example: 7 gives "07" and 12 gives "12"; negative values are also below 10 and get the
        // prefix, so -3 gives "0-3".
        if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    public static boolean isExitsSdcard() {
        // Only MEDIA_MOUNTED counts; a read-only mount (MEDIA_MOUNTED_READ_ONLY) or any other
        // state returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        else
            return false;
    }

    /**
     * 判断是否有可用网络
     * 
     * @param context
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        // context must be non-null, since getSystemService is called on it directly.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isAvailable.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            LogUtils.verbose(TAG, "当前使用网络名称：" + info.getTypeName());
            return true;
        }
        else {
            LogUtils.verbose(TAG, "当前没有可用网络");
            return false;
        }
    }

    /**
     * Shows msg in a short custom toast at the given gravity and x/y offsets; it returns silently
     * for a null context or the exact text "token值失效", and msg must be non-null because equals is
     * called on it.
     */
    public static void showTipMsg(Context pageContext, int gravity, int x, int y, String msg) {
        if (pageContext == null || msg.equals("token值失效")) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) pageContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the layout's root view is not given layout params from a
        // parent.
        View toastLayout = inflater.inflate(R.layout.msg_custom_tip, null);
        TextView txtMsg = (TextView) toastLayout.findViewById(R.id.tip_msg);
        txtMsg.setText(msg);
        Toast toast = new Toast(pageContext);
        toast.setGravity(gravity, x, y);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastLayout);
        toast.show();

    }
    
    /**
     * Same as the overload above, but leaves the toast's default gravity and offsets unchanged.
     */
    public static void showTipMsg(Context pageContext, String msg) {
        if (pageContext == null || msg.equals("token值失效")) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) pageContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastLayout = inflater.inflate(R.layout.msg_custom_tip, null);
        TextView txtMsg = (TextView) toastLayout.findViewById(R.id.tip_msg);
        txtMsg.setText(msg);
        Toast toast = new Toast(pageContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastLayout);
        toast.show();

    }

}
