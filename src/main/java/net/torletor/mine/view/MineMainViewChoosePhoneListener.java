/*
 * Handles the custom-image choice of the background prompt by posting a ChoosePhoneRequestEvent on
 * the main-thread bus for a subscriber to act on.
 */
package net.torletor.mine.view;

import android.view.View;

import net.torletor.base.bus.MainThreadBus;
import net.torletor.mine.event.ChoosePhoneRequestEvent;

class MineMainViewChoosePhoneListener implements View.OnClickListener {
    final MineMainView mineMainView;

    MineMainViewChoosePhoneListener(MineMainView mineMainView) {
        this.mineMainView = mineMainView;
    }

    @Override
    public void onClick(View v) {
        MainThreadBus.getInstance().post(new ChoosePhoneRequestEvent());
    }
}
