package cn.garnobex.demo.common;

import android.app.Activity;

/**
 * 图表页面的基类; 子类只用到 Activity 本身的方法。
 */
public class BaseActivity extends Activity {
}
