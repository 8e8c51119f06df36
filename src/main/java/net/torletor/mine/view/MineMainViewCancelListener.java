package net.torletor.mine.view;

import android.view.View;

/**
 * Handles the cancel choice of the background prompt; its click does nothing.
 */
class MineMainViewCancelListener implements View.OnClickListener {
    final MineMainView mineMainView;

    MineMainViewCancelListener(MineMainView mineMainView) {
        this.mineMainView = mineMainView;
    }

    @Override
    public void onClick(View v) {

    }
}
