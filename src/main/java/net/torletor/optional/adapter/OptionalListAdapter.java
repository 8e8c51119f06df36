/*
 * Shows a watchlist of StockInfo rows: type 0 rows show a stock's price, growth, valuation figures
 * and country in a horizontally scrolling row, and other types show a footer text. Taps on the
 * delete view arrive through onClick and taps on the scroll view through its click callback. Both
 * go to handleClick, which reads the row position from the TAG_INDEX tag. Each stock row's scroll
 * view gets the shared Observable from setObserver, and destroy removes all of that Observable's
 * observers.
 */
package net.torletor.optional.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;
import java.util.Observable;

import net.torletor.R;
import net.torletor.base.adapter.AbstractTypeBaseAdapter;
import net.torletor.base.adapter.TypeViewHolder;
import net.torletor.base.model.StockInfo;
import net.torletor.base.view.FollowHRZScrollView;
import net.torletor.base.view.OnViewClickListener;
import net.torletor.market.activity.MarketActivity;
import net.torletor.market.activity.StockDetailActivity;

public class OptionalListAdapter<T> extends AbstractTypeBaseAdapter<T> implements View.OnClickListener,
        OnViewClickListener {
    /**
     * Key for View.setTag(int, Object), which rejects keys whose top byte is below 2; this value's
     * top byte is 4.
     */
    private static final int TAG_INDEX = 0x04000000;
    /**
     * Shared by the scroll view of every stock row; null until setObserver is called.
     */
    private Observable obserable;

    public OptionalListAdapter(Context context) {
        super(context);
    }

    /**
     * Maps a country name to a drawable by naming convention: "United States" becomes
     * "icon_united_states", lowercased in Locale.ROOT. Returns 0 when the name is empty or
     * no such drawable exists, which leaves the icon blank.
     */
    private int getAreaIcon(String areaName) {
        if (TextUtils.isEmpty(areaName)) return 0;
        String iconName = "icon_" + areaName.toLowerCase(Locale.ROOT).replace(" ", "_");
        return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
    }

    /**
     * Divides by 100,000,000 before formatting, so 250000000 is formatted as 2.5 by
     * decimalFormater, which this class does not declare.
     */
    private CharSequence getMarketValue(double marketV) {
        return decimalFormater.format(marketV / 100000000);
    }

    /**
     * Views with no position tag are ignored; footer rows are never tagged. For a stock item, list
     * fields are copied into the camel-case fields StockDetailActivity receives, so the detail
     * screen sees what this row showed. stockId and stockName are filled only when empty; the
     * other fields are always overwritten. Any other item type opens MarketActivity.
     */
    private void handleClick(View v) {
        if (v.getTag(TAG_INDEX) == null) {
            return ;
        } else {
            StockInfo info = (StockInfo) getItem((Integer) v.getTag(TAG_INDEX));
            if (info == null) return ;
            if(info.type == 0) {//行情
                if(TextUtils.isEmpty(info.stockId)) {
                    info.stockId = info.stock_id;
                }
                if(TextUtils.isEmpty(info.stockName)) {
                    info.stockName = info.stock_name;
                }
                info.priceToSales = info.price_to_sales;
                info.marketValue = info.market_value;
                info.growthRange = info.growth_range;
                info.curValue = info.cur_value;
                info.CNCountryName = info.cncountry_name;
                
                // The final flag is true only when country equals "china" ignoring case; a null
                // country gives false.
                if ("china".equalsIgnoreCase(info.country)) {
                    StockDetailActivity.startActivity(context, info, 1, true);
                } else {
                    StockDetailActivity.startActivity(context, info, 1, false);
                }
            } else {//更多
                MarketActivity.startActivity(context);
            }
        }
    }

    private boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    @Override
    public void click(View v) {
        handleClick(v);
    }

    /**
     * Clears every observer of the shared Observable, including any registered on it outside this
     * adapter.
     */
    public void destroy() {
        if (obserable != null) {
            obserable.deleteObservers();
        }
    }

    @Override
    protected void displayItemView(TypeViewHolder holder, T object, int position, int type) {
        if(type == 0) {
            OptionalListViewHolder viewHolder = (OptionalListViewHolder) holder;
            StockInfo info = (StockInfo) object;
            viewHolder.stockNameView.setText(info.stock_name);
            viewHolder.stockIdView.setText(info.stock_id);
            // Zero cur_value is treated as no quote: the text set just above is replaced by "--"
            // on both value and growth.
            viewHolder.curValueView.setText(decimalFormater.format(info.cur_value));
            if (info.cur_value == 0) {
                viewHolder.curValueView.setText("--");
                viewHolder.curValueView.setBackgroundResource(2130838205);
                viewHolder.growthView.setText("--");
                viewHolder.growthView.setBackgroundResource(2130838205);
            } else if (info.growth_range >= 0) {
                viewHolder.growthView.setText("+" + decimalFormater.format(info.growth_range) + "%");
                viewHolder.growthView.setBackgroundResource(R.drawable.shape_of_comb_rise);
                viewHolder.curValueView.setBackgroundResource(R.drawable.shape_of_comb_rise);
            } else {
                viewHolder.growthView.setText(decimalFormater.format(info.growth_range) + "%");
                viewHolder.growthView.setBackgroundResource(R.drawable.shape_of_comb_fall);
                viewHolder.curValueView.setBackgroundResource(R.drawable.shape_of_comb_fall);
            }
            // Each valuation field shows "--" when exactly zero; market value goes through
            // String.valueOf, the other three through decimalFormater.
            viewHolder.marketValueView.setText(info.market_value == 0 ? "--" : String.valueOf(info.market_value));
            viewHolder.peView.setText(info.pe == 0 ? "--" : decimalFormater.format(info.pe));
            viewHolder.priceToSalesView.setText(info.price_to_sales == 0 ? "--" : decimalFormater.format(info.price_to_sales));
            viewHolder.pbView.setText(info.pbr == 0 ? "--" : decimalFormater.format(info.pbr));
            //国家名称
            viewHolder.areaView.setText(info.cncountry_name);
            //国家标志
            viewHolder.areaIconView.setImageResource(getAreaIcon(info.country));
            //操作按钮
            viewHolder.scrollView.setObserver(obserable);
            // Rows are reused, so both position tags are rewritten on each bind; handleClick reads
            // them to find the item.
            viewHolder.scrollView.setTag(TAG_INDEX, position);
            viewHolder.scrollView.setOnClickCallback(this);
            viewHolder.deleteView.setTag(TAG_INDEX, position);
            viewHolder.deleteView.setOnClickListener(this);
        }

    }

    @Override
    protected int getItemLayout(int position, int type) {
        return type == 0 ? R.layout.optional_item : R.layout.optional_item_ex;
    }

    /**
     * Each item's type field picks the row kind: 0 gives optional_item, any other value the
     * optional_item_ex footer.
     */
    @Override
    public int getItemViewType(int position) {
        StockInfo item = (StockInfo) getItem(position);
        return item != null ? item.type : super.getItemViewType(position);
    }

    @Override
    protected TypeViewHolder getViewHodler(int position, int type) {
        return type == 0 ? new OptionalListViewHolder(this) : new OptionalListFootViewHolder(this);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    protected void initViewHolder(TypeViewHolder holder, View convertView, int position, int type) {
        if(type == 0) {
            OptionalListViewHolder viewHolder = (OptionalListViewHolder) holder;
            viewHolder.scrollView = (FollowHRZScrollView) convertView.findViewById(R.id.headscrollview);
            viewHolder.deleteView = convertView.findViewById(R.id.delete_layout);
            viewHolder.countryLayout = (LinearLayout) convertView.findViewById(R.id.opt_country);
            viewHolder.areaIconView = (ImageView) convertView.findViewById(R.id.opt_icon);
            viewHolder.areaView = (TextView) convertView.findViewById(R.id.opt_area);
            viewHolder.stockNameView = (TextView) convertView.findViewById(R.id.opt_name);
            viewHolder.stockIdView = (TextView) convertView.findViewById(R.id.opt_code);
            viewHolder.curValueView = (TextView) convertView.findViewById(R.id.opt_cur_value);
            viewHolder.growthView = (TextView) convertView.findViewById(R.id.opt_growth);
            viewHolder.marketValueView = (TextView) convertView.findViewById(R.id.opt_market);
            viewHolder.peView = (TextView) convertView.findViewById(R.id.opt_pe);
            viewHolder.priceToSalesView = (TextView) convertView.findViewById(R.id.opt_pr);
            viewHolder.pbView = (TextView) convertView.findViewById(R.id.opt_pb);
        } else {
            OptionalListFootViewHolder viewHolder = (OptionalListFootViewHolder) holder;
            viewHolder.footView = (TextView) convertView.findViewById(R.id.item_of_option_opt_foot_text);
        }
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    public void setObserver(Observable observable) {
        this.obserable = observable;
    }
}
