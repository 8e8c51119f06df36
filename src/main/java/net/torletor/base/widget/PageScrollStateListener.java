/*
 * Receives the pager's scroll state changes from the tab strip.
 */
package net.torletor.base.widget;

public abstract interface PageScrollStateListener {
	public abstract void onPageScrollStateChanged(int state);
}
