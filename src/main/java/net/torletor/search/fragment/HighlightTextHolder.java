/*
 * Holds the single text view of one highlight row together with its owning adapter.
 */
package net.torletor.search.fragment;

import android.widget.TextView;

import net.torletor.base.adapter.TypeViewHolder;

class HighlightTextHolder implements TypeViewHolder
{
    final HighlightTextAdapter adapter;
    TextView text;

    HighlightTextHolder(HighlightTextAdapter adapter)
    {
        this.adapter = adapter;
    }
}
