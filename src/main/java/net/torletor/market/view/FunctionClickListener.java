/*
 * Callback that passes the clicked view along with an int code naming the chosen option.
 */
package net.torletor.market.view;

import android.view.View;

/**
 * 点击监听器
 * 
 */
public interface FunctionClickListener{
	public void onClick(View v, int type);
}
