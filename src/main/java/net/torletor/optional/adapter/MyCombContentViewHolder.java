/*
 * Caches the views of one stock row for MyCombAdapter; initViewHolder fills all six fields and
 * displayItemView rewrites five of them on each bind.
 */
package net.torletor.optional.adapter;

import android.widget.TextView;

import net.torletor.base.adapter.TypeViewHolder;

class MyCombContentViewHolder implements TypeViewHolder {
    final MyCombAdapter adapter;
    TextView stockNameView;
    TextView growthView;
    TextView curValueView;
    TextView stockIdView;
    TextView numView;
    TextView extraView;

    MyCombContentViewHolder(MyCombAdapter adapter) {
        this.adapter = adapter;
    }
}
