/*
 * Caches the single text view of OptionCombAdapter's footer row, which is also the row's click
 * target.
 */
package net.torletor.optional.adapter;

import android.widget.TextView;

import net.torletor.base.adapter.TypeViewHolder;

public class OptionCombFootViewHolder implements TypeViewHolder {

    final OptionCombAdapter adapter;
    TextView footView;

    public OptionCombFootViewHolder(OptionCombAdapter adapter) {
        this.adapter = adapter;
    }
}
