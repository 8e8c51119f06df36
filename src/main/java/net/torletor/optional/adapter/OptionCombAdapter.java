/*
 * Lists portfolio groups (CombInfo) plus a footer. Type 0 items show group name, value, growth and
 * retracement; any other type shows a single footer text. Both kinds of row tag their clickable
 * view with the position and route taps through onClick to the OnCombItemClickListener. Layout,
 * holder, view lookup and bind all branch on the same type value.
 */
package net.torletor.optional.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import net.torletor.R;
import net.torletor.base.adapter.AbstractTypeBaseAdapter;
import net.torletor.base.adapter.TypeViewHolder;
import net.torletor.optional.model.CombInfo;
import net.torletor.optional.observable.CombObservable;

public class OptionCombAdapter<T> extends AbstractTypeBaseAdapter<T> implements View.OnClickListener {
    private OnCombItemClickListener mCombItemClick;
    /**
     * "0.00" prints exactly two decimals, e.g. 3 gives "3.00" and 1.236 gives "1.24".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private CombObservable observable;

    public OptionCombAdapter(Context context) {
        super(context);
    }

    @Override
    protected void displayItemView(TypeViewHolder viewHolder, T data, int position, int type) {
        if(type == 0) {
            OptionCombViewHolder holder = (OptionCombViewHolder) viewHolder;
            CombInfo info = (CombInfo) data;
            holder.groupNameView.setText(info.group_name);
            if(info.growth >= 0) {
                // current_value is scaled by 0.0001 and suffixed with 万 (ten thousand), so 1234567
                // shows "123.46万". Both branches set the same text; only the background differs.
                holder.currentValueView.setText(decimalFormat.format(info.current_value * 0.0001) + "万");
                holder.currentValueView.setBackgroundResource(R.drawable.shape_of_comb_rise);
            } else {
                holder.currentValueView.setText((decimalFormat.format(info.current_value * 0.0001)) + "万");
                holder.currentValueView.setBackgroundResource(R.drawable.shape_of_comb_fall);
            }
            // Zero growth counts as rising and shows "+0.00%"; negative values keep
            // DecimalFormat's minus sign, e.g. -1.5 shows "-1.50%".
            if(info.growth >= 0) {
                holder.growthView.setText("+" + decimalFormat.format(info.growth) + "%");
                holder.growthView.setBackgroundResource(R.drawable.shape_of_comb_rise);
            } else {
                holder.growthView.setText(decimalFormat.format(info.growth) + "%");
                holder.growthView.setBackgroundResource(R.drawable.shape_of_comb_fall);
            }
            holder.retracementView.setText(info.retracement);
            // Rows are reused, so the position tag is rewritten on each bind; onClick casts it
            // back to Integer.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        } else {
            OptionCombFootViewHolder holder = (OptionCombFootViewHolder) viewHolder;
            holder.footView.setTag(position);
            holder.footView.setOnClickListener(this);
        }
    }

    @Override
    protected int getItemLayout(int position, int type) {
        return type == 0 ? R.layout.item_of_comb_group : R.layout.item_of_comb_foot;
    }

    /**
     * Type 0 selects a group row; any other value from the item's type field selects the footer.
     */
    @Override
    public int getItemViewType(int position) {
        CombInfo item = (CombInfo) getItem(position);
        return item != null ? item.type : super.getItemViewType(position);
    }

    @Override
    protected TypeViewHolder getViewHodler(int position, int type) {
        return type == 0 ? new OptionCombViewHolder(this) : new OptionCombFootViewHolder(this);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    protected void initViewHolder(TypeViewHolder viewHolder, View convertView, int position, int type) {
        if(type == 0) {
            OptionCombViewHolder holder = (OptionCombViewHolder) viewHolder;
            holder.groupNameView = (TextView) convertView.findViewById(R.id.item_of_comb_group_name);
            holder.currentValueView = (TextView) convertView.findViewById(R.id.item_of_comb_current_value);
            holder.growthView = (TextView) convertView.findViewById(R.id.item_of_comb_current_growth);
            holder.retracementView = (TextView) convertView.findViewById(R.id.item_of_comb_current_retracement);
            holder.itemView = convertView.findViewById(R.id.item_of_comb_root);
        } else {
            OptionCombFootViewHolder holder = (OptionCombFootViewHolder) viewHolder;
            holder.footView = (TextView) convertView.findViewById(R.id.item_of_option_opt_foot_text);
        }
    }

    /**
     * Only the row root and the footer text are handled, and displayItemView tagged both with an
     * Integer position, so the cast holds. With no listener set the tap is dropped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_of_comb_root:
            case R.id.item_of_option_opt_foot_text:
                if(mCombItemClick != null) {
                    mCombItemClick.onItemClick(v, (Integer) v.getTag());
                }
                break;
        }
    }

    public void setCombItemClick(OnCombItemClickListener l) {
        this.mCombItemClick = l;
    }

    public void setObservable(CombObservable observable) {
        this.observable = observable;
    }
}
