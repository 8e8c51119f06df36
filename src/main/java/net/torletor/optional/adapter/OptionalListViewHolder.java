/*
 * A plain holder for one watch-list row's views and the adapter that owns it. Every field except
 * adapter is package-private and stays null until the adapter assigns it.
 */
package net.torletor.optional.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torletor.base.adapter.TypeViewHolder;
import net.torletor.base.view.FollowHRZScrollView;

/**
 * Cached views for an optional_item row, filled in OptionalListAdapter.initViewHolder.
 */
class OptionalListViewHolder implements TypeViewHolder {
    /**
     * Final, so a holder stays tied to a single adapter.
     */
    final OptionalListAdapter adapter;
    FollowHRZScrollView scrollView;
    View deleteView;
    LinearLayout countryLayout;
    ImageView areaIconView;
    TextView areaView;
    TextView stockNameView;
    TextView stockIdView;
    TextView curValueView;
    TextView growthView;
    TextView marketValueView;
    TextView peView;
    TextView priceToSalesView;
    TextView pbView;

    OptionalListViewHolder(OptionalListAdapter adapter) {
        this.adapter = adapter;
    }
}
