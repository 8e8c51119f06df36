/*
 * Holds the text and check views of one checkable row, set in CheckableTextAdapter.initViewHolder
 * and read in displayItemView.
 */
package net.torletor.search.fragment;

import android.view.View;
import android.widget.TextView;

import net.torletor.base.adapter.ViewHolder;

class CheckableTextHolder implements ViewHolder
{
    final CheckableTextAdapter adapter;
    TextView text;
    View checkView;
    CheckableTextHolder(CheckableTextAdapter adapter)
    {
        this.adapter = adapter;
    }
}
