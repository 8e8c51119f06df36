package net.torletor.base.view;

import android.view.View;

/**
 * 功能      监听数据变动
 *
 */
public interface OnValueChangeListener {

	/**
	 * 功能      值改变
	 *
	 * @param view 类型 View
	 * @param oldVal 类型 int
	 * @param newVal 类型 int
	 * @return 类型：void
	 */
	void onValueChange(View view, int oldVal, int newVal);

}
