/*
 * Keeps the key and value text views of one ForeignFinancialAdapter row.
 */
package net.torletor.market.adapter.company;

import android.widget.TextView;

import net.torletor.base.adapter.TypeViewHolder;

final class ForeignFinancialItemHolder implements TypeViewHolder {
    TextView keyView;
    TextView valueView;
}
