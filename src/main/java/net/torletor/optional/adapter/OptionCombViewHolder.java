/*
 * Caches the views of one portfolio group row for OptionCombAdapter; itemView is the row root,
 * which carries the position tag and click listener.
 */
package net.torletor.optional.adapter;

import android.view.View;
import android.widget.TextView;

import net.torletor.base.adapter.TypeViewHolder;

public class OptionCombViewHolder implements TypeViewHolder {
    final OptionCombAdapter adapter;
    TextView groupNameView;
    TextView currentValueView;
    TextView growthView;
    View itemView;
    TextView retracementView;

    public OptionCombViewHolder(OptionCombAdapter adapter) {
        this.adapter = adapter;
    }
}
