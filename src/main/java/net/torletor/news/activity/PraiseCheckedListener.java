/*
 * Calls giveGoodToNews on every checked-state change of the praise box, ignoring whether it became
 * checked or unchecked.
 */
package net.torletor.news.activity;

import android.widget.CompoundButton;

class PraiseCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final DetailNewsActivity_ activity;

    PraiseCheckedListener(DetailNewsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.giveGoodToNews();
    }
}
