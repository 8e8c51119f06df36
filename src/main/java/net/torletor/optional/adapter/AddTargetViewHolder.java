/*
 * Holds the row views that AddTargetAdapter looks up once per inflated row, so later binds reuse
 * them without searching the view tree.
 */
package net.torletor.optional.adapter;

import android.widget.TextView;

import net.torletor.base.adapter.ViewHolder;

class AddTargetViewHolder implements ViewHolder {

    final AddTargetAdapter adapter;
    TextView nameView;
    TextView codeView;
    TextView detailView;

    AddTargetViewHolder(AddTargetAdapter adapter) {
        this.adapter = adapter;
    }
    
}
