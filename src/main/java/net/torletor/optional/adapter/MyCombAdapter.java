/*
 * Lists portfolio holdings as MyCombResult rows of two kinds, chosen by each item's type field.
 * TYPE_CONTENT rows show one stock; any other type is a footer showing the cash amount from
 * setCash with a button. The same type value picks the layout, holder class, view lookup and bind
 * branch, so those four methods must stay in step. Footer button taps reach this adapter's onClick
 * and are passed on to the listener given to setOnMyClick.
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

public class MyCombAdapter<T> extends AbstractTypeBaseAdapter<T> implements View.OnClickListener{
    /**
     * Receives footer button taps; while null, taps are ignored.
     */
    public OnMyClickListener mOnMyClick;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00#");
    /**
     * Read when the footer row is bound, so a new value from setCash shows only after that row is
     * bound again.
     */
    private double cash;
    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_FOOT = 1;

    public MyCombAdapter(Context context) {
        super(context);
    }

    /**
     * Above 10000 the amount is shown in units of 10000: 123456 gives "12.346", while 5000 gives
     * "5.00".
     */
    private CharSequence formatCash(double cash) {
        return cash > 10000 ? decimalFormat.format(cash/10000) : decimalFormat.format(cash);
    }

    @Override
    protected void displayItemView(TypeViewHolder viewHolder, T data, int position, int type) {
        LogUtils.error("MyCombAdapter", "position:" + position);
        if(type == TYPE_CONTENT) {
            MyCombResult info = (MyCombResult) data;
            MyCombContentViewHolder holder = (MyCombContentViewHolder) viewHolder;
            holder.stockNameView.setText(info.stock_name);
            holder.stockIdView.setText(String.valueOf(info.stock_id));
            // Non-numeric cur_value text would throw NumberFormatException from parseDouble.
            if(TextUtils.isEmpty(info.cur_value)) {
                holder.curValueView.setText("--");
            } else {
                holder.curValueView.setText(decimalFormat.format(Double.parseDouble(info.cur_value)));
            }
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
        } else {
            MyCombFootViewHolder holder = (MyCombFootViewHolder) viewHolder;
            holder.footText.setText(formatCash(cash));
            // The icon shows exactly when formatCash scaled the amount, using the same 10000
            // threshold, so the two checks must change together.
            if(cash > 10000) {
                holder.footIcon.setVisibility(View.VISIBLE);
            } else {
                holder.footIcon.setVisibility(View.GONE);
            }
            // Rows are reused across positions, so the tag is rewritten on every bind and a
            // listener reading it gets the current position.
            holder.footButton.setTag(position);
            holder.footButton.setOnClickListener(this);
        }

    }

    @Override
    protected int getItemLayout(int position, int type) {
        return type == TYPE_CONTENT ? R.layout.item_of_user_comb_content : R.layout.item_of_user_comb_foot;
    }

    @Override
    public int getItemViewType(int position) {
        MyCombResult item = (MyCombResult) getItem(position);
        return item != null ? item.type : super.getItemViewType(position);
    }

    @Override
    protected TypeViewHolder getViewHodler(int position, int type) {
        return type == TYPE_CONTENT ? new MyCombContentViewHolder(this) : new MyCombFootViewHolder(this);
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires getItemViewType to return values from 0 to this count minus one, so
        // item types must be TYPE_CONTENT or TYPE_FOOT.
        return 2;
    }

    @Override
    protected void initViewHolder(TypeViewHolder viewHolder, View convertView, int position, int type) {
        if(type == TYPE_CONTENT) {
            MyCombContentViewHolder holder = (MyCombContentViewHolder) viewHolder;
            holder.stockNameView = (TextView) convertView.findViewById(R.id.item_comb_stock_name);
            holder.stockIdView = (TextView) convertView.findViewById(R.id.item_comb_code);
            holder.curValueView = (TextView) convertView.findViewById(R.id.item_comb_current_value);
            holder.growthView = (TextView) convertView.findViewById(R.id.item_comb_growth);
            holder.numView = (TextView) convertView.findViewById(R.id.item_comb_stock_num);
            holder.extraView = (TextView) convertView.findViewById(R.id.item_comb_current_extra);
        } else {
            MyCombFootViewHolder holder = (MyCombFootViewHolder) viewHolder;
            holder.footText = (TextView) convertView.findViewById(R.id.item_comb_foot_text);
            holder.footIcon = (TextView) convertView.findViewById(R.id.item_comb_foot_icon);
            holder.footButton = (TextView) convertView.findViewById(R.id.item_comb_foot_button);
        }
    }

    @Override
    public void onClick(View v) {
        if(mOnMyClick != null) {
            mOnMyClick.onClick(v);
        }
    }

    public void setOnMyClick(OnMyClickListener l) {
        this.mOnMyClick = l;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }
}
