package net.torletor.base.view;

import android.view.View;

/**
 * 功能       View点击监听
 *
 */
public interface OnViewClickListener {
	
	/**
	 * 功能      View点击
	 *
	 * @param view 类型    View
	 * @return  类型：void
	 */
	void click(View view);
}
