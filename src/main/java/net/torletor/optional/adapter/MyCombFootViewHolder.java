/*
 * Caches the text, icon and button views of MyCombAdapter's footer row, found once per inflated
 * row and rebound with the current cash amount.
 */
package net.torletor.optional.adapter;

import android.widget.TextView;

import net.torletor.base.adapter.TypeViewHolder;

class MyCombFootViewHolder implements TypeViewHolder {
    final MyCombAdapter adapter;
    TextView footText;
    TextView footIcon;
    TextView footButton;

    MyCombFootViewHolder(MyCombAdapter adapter) {
        this.adapter = adapter;
    }
}
