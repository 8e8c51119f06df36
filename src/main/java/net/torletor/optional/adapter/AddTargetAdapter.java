/*
 * Binds StockInfo search results into item_of_stock_search rows with name, code and detail text
 * views. The base adapter asks getItemLayout and getViewHodler for each new row, lets
 * initViewHolder cache its views, then calls displayItemView for each item.
 */
package net.torletor.optional.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.adapter.AbstractBaseAdapter;
import net.torletor.base.adapter.ViewHolder;
import net.torletor.base.model.StockInfo;

public class AddTargetAdapter<T> extends AbstractBaseAdapter<T> {

    public AddTargetAdapter(Context context) {
        super(context);
    }

    /**
     * T is cast to StockInfo, so the list must hold only StockInfo items. Name and id each come in
     * two spellings: the underscore field is shown when non-empty, else the camel-case one, e.g.
     * stock_name "" and stockName "X" shows "X".
     */
    @Override
    protected void displayItemView(ViewHolder viewHolder, T data) {
        AddTargetViewHolder holder = (AddTargetViewHolder) viewHolder;
        StockInfo stockInfo = (StockInfo) data;
        if(!TextUtils.isEmpty(stockInfo.stock_name)) {
            holder.nameView.setText(stockInfo.stock_name);
        } else {
            holder.nameView.setText(stockInfo.stockName);
        }
        if(!TextUtils.isEmpty(stockInfo.stock_id)) {
            holder.codeView.setText(stockInfo.stock_id);
        } else {
            holder.codeView.setText(stockInfo.stockId);
        }
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_of_stock_search;
    }

    @Override
    protected ViewHolder getViewHodler() {
        return new AddTargetViewHolder(this);
    }

    @Override
    protected void initViewHolder(ViewHolder viewHolder, View convertView) {
        AddTargetViewHolder holder = (AddTargetViewHolder) viewHolder;
        holder.nameView = (TextView) convertView.findViewById(R.id.item_of_stock_name);
        holder.codeView = (TextView) convertView.findViewById(R.id.item_of_stock_code);
        holder.detailView = (TextView) convertView.findViewById(R.id.item_of_stock_detail);
    }

}
