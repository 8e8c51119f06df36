package net.torletor.base.view;

/**
 * 类名 OnSizeChangedListener
 * 包名 net.torletor.base.view
 * 功能	View大小变化监听
 */
public interface OnSizeChangedListener {
	
	/**
	 * Same order as View.onSizeChanged: new width and height, then the old ones, in pixels.
	 */
	void onSizeChanged(int w, int h, int oldw, int oldh);
}
