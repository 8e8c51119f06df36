package net.torletor.friendcircle.adapater;

import android.view.View;

class FansAdapter$2 implements View.OnClickListener {
    final FansAdapter adapter;

    FansAdapter$2(FansAdapter fansAdapter) {
        this.adapter = fansAdapter;
    }

    /**
     * Setting this listener makes the button clickable, but a click performs no action.
     */
    @Override
    public void onClick(View v) {
    }
}
