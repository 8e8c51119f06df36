/*
 * Callback from OptionCombAdapter with the tapped view and its list position.
 */
package net.torletor.optional.adapter;

import android.view.View;

public interface OnCombItemClickListener {

    void onItemClick(View view, int position);
}
