/*
 * Callback to which MyCombAdapter forwards taps on its footer button.
 */
package net.torletor.optional.adapter;

import android.view.View;

public interface OnMyClickListener {

    void onClick(View view);
}
