/*
 * Lists StockInfo quotes with name, price, signed percentage change and two year-extreme figures
 * scaled down by 10000, and opens the detail screen for a tapped row. getView stores each row's
 * position on the row view under a private tag key; onClick reads it back, looks up the item and
 * starts StockDetailActivity with the market type given at construction. setData replaces the
 * backing list and addData appends to it; both refresh the widget.
 */
package net.torletor.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import net.torletor.base.model.StockInfo;
import net.torletor.market.activity.StockDetailActivity;

public class OtherMarketAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Second tag key so a row can hold its position beside the holder kept by setTag(Object);
	 * View.setTag(int, Object) rejects keys whose top byte is below 2, and 1 << 26 has a top byte
	 * of 4.
	 */
	private static final int TAG_INDEX = 1 << 26;
	private Context context;
	private LayoutInflater inflater;
	private List<StockInfo> data;
	private DecimalFormat decimalFormat = new DecimalFormat("0.00");
	private int market_type;
	public OtherMarketAdapter(Context context, int market_type) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.market_type = market_type;
	}
	
	/**
	 * A view with no position tag is ignored; otherwise the stored Integer indexes back into the
	 * current data.
	 */
	private void handleClick(View view) {
		if (view.getTag(TAG_INDEX) != null) {
			StockInfo info = getItem((Integer) view.getTag(TAG_INDEX));
			if (info != null) {
				//股票详细页面
				StockDetailActivity.startActivity(context, info, market_type, true);
			}
		}
	}
	
	/**
	 * The first batch becomes the backing list object itself and later batches are added into it,
	 * so that first list must accept addAll and stays shared with the caller who passed it.
	 */
	public void addData(List<StockInfo> dates) {
		if (data == null) {
			data = dates;
		} else {
			data.addAll(dates);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public StockInfo getItem(int position) {
		// Returns null for an unset or empty list; for a non-empty list an out-of-range position
		// still throws from List.get.
		if (data == null || data.size() == 0) {
			return null;
		}
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OtherMarketItemHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(2130903287, null);
			holder = new OtherMarketItemHolder(this);
			holder.nameView = (TextView) convertView.findViewById(2131230818);
			holder.priceView = (TextView) convertView.findViewById(2131231463);
			holder.changeView = (TextView) convertView.findViewById(2131231464);
			holder.rateView = (TextView) convertView.findViewById(2131230802);
			holder.volumeView = (TextView) convertView.findViewById(2131230803);
			convertView.setTag(holder);
		} else {
			holder = (OtherMarketItemHolder) convertView.getTag();
		}
		StockInfo info = getItem(position);
		holder.nameView.setText(info.stockName);
		holder.priceView.setText(decimalFormat.format(info.curValue));
		// The sign of growth picks the text and background, but the number shown is growthRange
		// rounded to two decimals: growthRange 1.5 gives "+1.50%", and a negative value carries
		// its own minus sign from the format.
		if (info.growth >= 0) {
			holder.changeView.setText(new StringBuilder("+").append(decimalFormat.format(info.growthRange)).append("%").toString());
			holder.changeView.setBackgroundResource(2130838208);
		} else {
			holder.changeView.setText(new StringBuilder(decimalFormat.format(info.growthRange)).append("%").toString());
			holder.changeView.setBackgroundResource(2130838172);
		}
		// Both year figures are divided by 10000.0 before formatting, e.g. 123456 shows as
		// "12.35".
		holder.rateView.setText(decimalFormat.format(info.yearHighest / 10000.0));
		holder.volumeView.setText(decimalFormat.format(info.yearLowest / 10000.0));
		// The position is rewritten on every bind, so a recycled row leads to its current item,
		// not the one it was built for.
		convertView.setTag(TAG_INDEX, position);
		convertView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		handleClick(v);
	}

	public void setData(List<StockInfo> data) {
		this.data = data;
		notifyDataSetChanged();
	}
}
