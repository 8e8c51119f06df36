package net.torletor.optional.adapter;

import android.widget.TextView;

import net.torletor.base.adapter.TypeViewHolder;

/**
 * Holds the footer text of the watch list.
 */
class OptionalListFootViewHolder implements TypeViewHolder {
    final OptionalListAdapter adapter;
    TextView footView;

    OptionalListFootViewHolder(OptionalListAdapter adapter) {
        this.adapter = adapter;
    }
}
