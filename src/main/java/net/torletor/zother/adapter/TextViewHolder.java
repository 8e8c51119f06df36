/*
 * Plain holder caching the single text view of one row.
 */
package net.torletor.zother.adapter;

import android.widget.TextView;

class TextViewHolder
{
	TextView text;
}
