/*
 * Shows MyCombResult rows for a collected portfolio, each an item_of_comb_info layout with name,
 * code, current value, growth and count. The base adapter gets the layout and holder, lets
 * initViewHolder cache the five text views, then calls displayItemView per position with the type
 * from getItemViewType.
 */
package net.torletor.optional.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import net.torletor.R;
import net.torletor.base.adapter.AbstractTypeBaseAdapter;
import net.torletor.base.adapter.TypeViewHolder;
import net.torletor.base.utils.LogUtils;
import net.torletor.optional.model.MyCombResult;

public class CollectionMyCombAdapter<T> extends AbstractTypeBaseAdapter<T> {

    /**
     * Pattern "0.00#" prints two or three decimals: 12.5 becomes "12.50" and 1.23456 becomes
     * "1.235".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00#");
    private double cash;

    public CollectionMyCombAdapter(Context context) {
        super(context);
    }

    /**
     * Values above 10000 are divided by 10000 first, so 25000 gives "2.50" while 9000 gives
     * "9.00"; exactly 10000 is not scaled.
     */
    private CharSequence formatCash(double cash) {
        return cash > 10000 ? decimalFormat.format(cash/10000) : decimalFormat.format(cash);
    }

    /**
     * Zero or rising growth gets the rise shape on both value and growth plus a leading "+", e.g.
     * 3.5 shows "+3.50%"; negative growth keeps its own minus sign and gets the fall shape.
     */
    @Override
    protected void displayItemView(TypeViewHolder viewHolder, T data, int position, int type) {
        LogUtils.error("MyCombAdapter", "position:" + position);
        MyCombResult info = (MyCombResult) data;
        CollectionMyCombViewHolder holder = (CollectionMyCombViewHolder) viewHolder;
        holder.stockNameView.setText(info.stock_name);
        holder.codeView.setText(String.valueOf(info.stock_id));
        // An empty cur_value shows "--"; otherwise the string is parsed as a double, so
        // non-numeric text throws NumberFormatException here.
        holder.curValueView.setText(
                TextUtils.isEmpty(info.cur_value) ? "--" : decimalFormat.format(Double.parseDouble(info.cur_value))
        );
        if(info.growth >= 0) {
            holder.curValueView.setBackgroundResource(R.drawable.shape_of_comb_rise);
            holder.growthView.setText("+" + decimalFormat.format(info.growth) + "%");
            holder.growthView.setBackgroundResource(R.drawable.shape_of_comb_rise);
        } else {
            holder.curValueView.setBackgroundResource(R.drawable.shape_of_comb_fall);
            holder.growthView.setText(decimalFormat.format(info.growth) + "%");
            holder.growthView.setBackgroundResource(R.drawable.shape_of_comb_fall);
        }
        holder.numView.setText(info.num);
    }

    @Override
    protected int getItemLayout(int position, int type) {
        return R.layout.item_of_comb_info;
    }

    /**
     * The row type comes from each item's type field, and the base adapter's choice is used for a
     * null item.
     */
    @Override
    public int getItemViewType(int position) {
        MyCombResult item = (MyCombResult) getItem(position);
        return item != null ? item.type : super.getItemViewType(position);
    }

    @Override
    protected TypeViewHolder getViewHodler(int position, int type) {
        return new CollectionMyCombViewHolder(this);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    protected void initViewHolder(TypeViewHolder viewHolder, View convertView, int position, int type) {
        CollectionMyCombViewHolder holder = (CollectionMyCombViewHolder) viewHolder;
        holder.stockNameView = (TextView) convertView.findViewById(R.id.item_comb_stock_name);
        holder.codeView = (TextView) convertView.findViewById(R.id.item_comb_code);
        holder.curValueView = (TextView) convertView.findViewById(R.id.item_comb_current_value);
        holder.growthView = (TextView) convertView.findViewById(R.id.item_comb_growth);
        holder.numView = (TextView) convertView.findViewById(R.id.item_comb_stock_num);
    }

    public void setCash(double cash) {
        this.cash = cash;
    }
}
