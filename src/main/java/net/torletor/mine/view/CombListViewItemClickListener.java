/*
 * Passes a row's inner-view click, with its position, from the adapter to the owning CombListView,
 * which then opens that row's popup menu.
 */
package net.torletor.mine.view;

import android.view.View;

import net.torletor.mine.listener.ListItemInnerViewClickListener;

class CombListViewItemClickListener implements ListItemInnerViewClickListener {
    final CombListView combListView;

    CombListViewItemClickListener(CombListView combListView) {
        this.combListView = combListView;
    }

    @Override
    public void onListItemInnerViewClicked(View view, int pos) {
        combListView.onListItemInnerViewClicked(view, pos);
    }
}
