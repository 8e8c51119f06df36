/*
 * Handles the popup's remove item by posting a RemoveCollectionEvent tagged "comb" with the group
 * id of the row captured when the menu was built. It then closes the popup; the list itself
 * changes only when a matching ValueEvent comes back.
 */
package net.torletor.mine.view;

import android.view.View;

import net.torletor.base.bus.MainThreadBus;
import net.torletor.mine.event.RemoveCollectionEvent;
import net.torletor.optional.model.CombInfo;

class CombListViewMenuClickListener implements View.OnClickListener {
    final CombListView combListView;
    private final CombInfo combInfo;

    CombListViewMenuClickListener(CombListView combListView, CombInfo combInfo) {
        this.combListView = combListView;
        this.combInfo = combInfo;
    }

    @Override
    public void onClick(View v) {
        MainThreadBus.getInstance().post(new RemoveCollectionEvent("comb", String.valueOf(combInfo.group_id)));
        if (combListView.menuWindow != null && combListView.menuWindow.isShowing()) {
            combListView.menuWindow.dismiss();
        }
    }
}
