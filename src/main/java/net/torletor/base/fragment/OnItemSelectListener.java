package net.torletor.base.fragment;

import android.os.Bundle;

/**
 * Told which content fragment a menu item opens.
 */
public interface OnItemSelectListener {
	void selectItem(Class fragmentClass, Bundle args);
}
