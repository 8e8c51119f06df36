/*
 * Popup window that loads menu icon names, tag names and labels from string resources and supplies
 * a PopupMenuAdapter over them.
 */
package net.torletor.market.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import net.torletor.R;

public class PopupMenuWindow extends PopupWindow {
	// 上下文
	Context context = null;
	String[] iconNames = null, tagNames = null , labels = null;
	private PopupMenuAdapter adapter;
	

	public PopupMenuWindow(View contentView, int width, int height) {
		super(contentView, width, height);
		iconNames = contentView.getResources().getStringArray(R.array.menu_icon_names);
		tagNames = contentView.getResources().getStringArray(R.array.menu_tag_names);
		labels = contentView.getResources().getStringArray(R.array.menu_labels);
		// context is set before the adapter is created, because the adapter's constructor builds
		// its inflater from it.
		this.context = contentView.getContext();
		adapter = new PopupMenuAdapter(this);
	}
	public PopupMenuAdapter getAdapter() {
		if(adapter == null){
			adapter = new PopupMenuAdapter(this);
		}
		return adapter;
	}
}
