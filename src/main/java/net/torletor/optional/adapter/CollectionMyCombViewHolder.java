/*
 * Caches the five text views of one item_of_comb_info row for CollectionMyCombAdapter;
 * initViewHolder fills them and each bind rewrites them.
 */
package net.torletor.optional.adapter;

import android.widget.TextView;

import net.torletor.base.adapter.TypeViewHolder;

class CollectionMyCombViewHolder implements TypeViewHolder {
    final CollectionMyCombAdapter adapter;
    TextView stockNameView;
    TextView growthView;
    TextView curValueView;
    TextView codeView;
    TextView numView;

    CollectionMyCombViewHolder(CollectionMyCombAdapter adapter) {
        this.adapter = adapter;
    }
}
