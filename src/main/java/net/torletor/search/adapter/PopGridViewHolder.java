/*
 * Keeps the text view of one PopGridAdapter row, along with the adapter that created the holder.
 */
package net.torletor.search.adapter;

import android.widget.TextView;

import net.torletor.base.adapter.ViewHolder;

class PopGridViewHolder implements ViewHolder {
	final PopGridAdapter adapter;
	
	TextView text;
	
	PopGridViewHolder(PopGridAdapter adapter) {
		this.adapter = adapter;
	}
}
