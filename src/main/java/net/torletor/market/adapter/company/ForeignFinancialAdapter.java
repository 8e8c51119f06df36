/*
 * Shows foreign financial data as a list of key and value rows. Every position and view type gets
 * the same layout and a new ForeignFinancialItemHolder. initViewHolder looks up the key and value
 * views in that layout. displayItemView then writes one item's key and value into them.
 */
package net.torletor.market.adapter.company;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.adapter.AbstractTypeBaseAdapter;
import net.torletor.base.adapter.TypeViewHolder;
import net.torletor.market.model.ForeignFinancialShowBean;

public class ForeignFinancialAdapter extends AbstractTypeBaseAdapter<ForeignFinancialShowBean>{
    public ForeignFinancialAdapter(Context context) {
        super(context);
    }

    @Override
    protected void displayItemView(TypeViewHolder holder, ForeignFinancialShowBean data, int position, int viewType) {
        // A null item leaves whatever text the row's views already show; a null key or value clears its view.
        if(data != null){
            ForeignFinancialItemHolder h = (ForeignFinancialItemHolder) holder;
            if(data.key != null){
                h.keyView.setText(data.key);
            } else {
                // If these views are later bound to another item, the empty text keeps the earlier
                // item's key from showing.
                h.keyView.setText("");
            }
            if(data.value != null){
                h.valueView.setText(data.value);
            } else {
                h.valueView.setText("");
            }
        }
    }

    @Override
    protected int getItemLayout(int position, int viewType) {
        // position and viewType are ignored, so every row uses this single layout.
        return R.layout.item_market_foreign_company_finance;
    }

    @Override
    protected TypeViewHolder getViewHodler(int position, int viewType) {
        return new ForeignFinancialItemHolder();
    }

    @Override
    protected void initViewHolder(TypeViewHolder holder, View initView, int position, int viewType) {
        ForeignFinancialItemHolder h = (ForeignFinancialItemHolder) holder;
        h.keyView = (TextView) initView.findViewById(R.id.foreignKey);
        h.valueView = (TextView) initView.findViewById(R.id.foreignValue);
    }
}
