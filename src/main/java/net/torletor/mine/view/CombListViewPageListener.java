/*
 * Turns pull gestures into IndexedTextEvent page requests tagged "comb" and updates the list
 * view's paging state before posting. Refresh requests page 1 in replace mode and turns load-more
 * back on. Load-more increments the page, for example 1 to 2, in append mode. While a request is
 * pending, new gestures are simply stopped.
 */
package net.torletor.mine.view;

import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.mine.event.IndexedTextEvent;

class CombListViewPageListener implements PageListViewListener {
    final CombListView combListView;

    CombListViewPageListener(CombListView combListView) {
        this.combListView = combListView;
    }

    @Override
    public void onRefresh() {
        if (combListView.isRefreshing) {
            combListView.pageListView.stopRefresh();
        } else {
            combListView.isRefreshing = true;
            combListView.page = CombListView.DEFAULT_PAGE_NO;
            combListView.isLoadMore = false;
            combListView.pageListView.setPullLoadEnable(true);
            MainThreadBus.getInstance().post(new IndexedTextEvent(combListView.page,"comb"));
        }
    }

    @Override
    public void onLoadMore() {
        if (combListView.isRefreshing) {
            combListView.pageListView.stopLoadMore();
        } else {
            combListView.isRefreshing = true;
            combListView.isLoadMore = true;
            combListView.page++;
            MainThreadBus.getInstance().post(new IndexedTextEvent(combListView.page,"comb"));
        }
    }
}
