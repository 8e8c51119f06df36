/*
 * Click listener set on every FansAdapter row button. Its onClick has an empty body, so a tap
 * changes nothing.
 */
package net.torletor.friendcircle.adapater;

import android.view.View;

class RemoveButtonNoOpListener implements View.OnClickListener {
    final FansAdapter adapter;

    RemoveButtonNoOpListener(FansAdapter fansAdapter) {
        this.adapter = fansAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
