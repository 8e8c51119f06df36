/*
 * Callback for the title bar that receives the clicked view and which of the three items it was.
 */
package net.torletor.optional.view;

import android.view.View;

import net.torletor.optional.view.OptionalTitleBar.ItemType;

public interface ItemClickListener {

	public void onItemClick(View v, ItemType type);
	
}
