package net.torletor.mine.adapter;

import android.view.View;

import net.torletor.mine.model.MyCareInfoBean;

/**
 * Callback for a tap on a followed user's "more" icon: the row, its user and the icon.
 */
public interface OnMoreMenuClickListener {
	public void onMoreMenuClicked(int position, MyCareInfoBean bean, View view);
}
