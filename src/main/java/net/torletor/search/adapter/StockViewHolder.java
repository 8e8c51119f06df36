/*
 * Holds the code, name and action icon views of one SearchStockAdapter row.
 */
package net.torletor.search.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import net.torletor.base.adapter.ViewHolder;

public class StockViewHolder implements ViewHolder {
	TextView stockId;
	TextView name;
    ImageView actionIcon;
}
