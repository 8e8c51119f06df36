/*
 * Lists StockInfo quotes with a flag, country, name, optional code, price, signed percentage
 * change and four valuation figures, and opens StockDetailActivity for a tapped row. Each bound
 * row records its position under a private tag key on both the row view and its
 * FollowHRZScrollView, and taps arriving through onClick or the scroll view's click callback both
 * go to handleClick, which maps the position back to an item. All rows share the Observable given
 * to setObserver, which destroy clears. setData replaces the list, addData appends, and isInternal
 * is forwarded to the detail screen.
 */
package net.torletor.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Observable;

import net.torletor.base.model.StockInfo;
import net.torletor.base.view.FollowHRZScrollView;
import net.torletor.base.view.OnViewClickListener;
import net.torletor.market.activity.StockDetailActivity;
import net.torletor.market.util.FormatUtils;

public class StockMarketAdapter extends BaseAdapter implements View.OnClickListener, OnViewClickListener {

	/**
	 * Second tag key beside the holder; View.setTag(int, Object) needs a key whose top byte is at
	 * least 2, and 1 << 26 has a top byte of 4.
	 */
	private static final int TAG_INDEX = 1 << 26;
	private Context context;
	private LayoutInflater inflater;
	private List<StockInfo> data;
	private DecimalFormat decimalFormat = new DecimalFormat("0.00");
	private DecimalFormat threeBitsDecimalFormalt = new DecimalFormat("0.000");
	private DecimalFormat fourBitsDecimalFormat = new DecimalFormat("0.0000");
	private int market_type;
	private Observable obserable;
	/**
	 * Defaults to true in the constructor; its value is forwarded to StockDetailActivity on each
	 * tap.
	 */
	private boolean isInternal;
	public StockMarketAdapter(Context context, int market_type) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.market_type = market_type;
		isInternal = true;
	}
	/**
	 * Chooses decimals by size so small prices keep their digits: 12.3 gives "12.30", 0.0056 gives
	 * "0.006", 0.00012 gives "0.0001". Anything below 0.0001, including negatives, uses four
	 * decimals, so 0.00004 prints "0.0000".
	 */
	private String getCurVale(double curValue) {
		String result = "";
		if (curValue >= 0.01) {
			result = decimalFormat.format(curValue);
		} else if (curValue >= 0.001) {
			result = threeBitsDecimalFormalt.format(curValue);
		} else if (curValue >= 0.0001) {
			result = fourBitsDecimalFormat.format(curValue);
		} else {
			result = fourBitsDecimalFormat.format(curValue);
		}
		return result;
	}
	
	/**
	 * Views without a position tag are ignored; otherwise the tag indexes back into the current
	 * list.
	 */
	private void handleClick(View view) {
		if (view.getTag(TAG_INDEX) != null) {
			StockInfo info = getItem((Integer) view.getTag(TAG_INDEX));
			if (info != null) {
				//股票详细页面
				StockDetailActivity.startActivity(context, info, market_type, isInternal);
			}
		}
	}
	
	/**
	 * The first batch becomes the backing list itself and later batches are added into it, so that
	 * list must support addAll and is shared with its caller.
	 */
	public void addData(List<StockInfo> dates) {
		if (data == null) {
			data = dates;
		} else {
			data.addAll(dates);
		}
		notifyDataSetChanged();
	}

	/**
	 * Callback path from the row's scroll view; getView stores the position on the scroll view as
	 * well as the row so this lookup has a tag to read.
	 */
	@Override
	public void click(View v) {
		handleClick(v);
	}
	
	/**
	 * Removes every observer from the shared Observable, not only this adapter's rows; does
	 * nothing when none was set.
	 */
	public void destroy() {
		if (obserable != null) {
			obserable.deleteObservers();
		}
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public StockInfo getItem(int position) {
		// Null only for an unset or empty list; otherwise List.get still throws on an out-of-range
		// position.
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
		StockMarketItemHolder holder = null;
		// Only a fresh row is inflated and has its views looked up; recycled rows return their
		// holder from the plain tag.
		if (convertView == null) {
			convertView = inflater.inflate(2130903283, null);
			holder = new StockMarketItemHolder(this);
			holder.scrollView = (FollowHRZScrollView) convertView.findViewById(2131231462);
			holder.headerLayout = (LinearLayout) convertView.findViewById(2131231422);
			
			holder.contentLayout = (LinearLayout) convertView.findViewById(2131230826);
			holder.iconView = (ImageView) convertView.findViewById(2131230827);
			holder.codeView = (TextView) convertView.findViewById(2131230828);
			holder.nameView = (TextView) convertView.findViewById(2131230818);
			holder.priceView = (TextView) convertView.findViewById(2131230997);
			holder.changeView = (TextView) convertView.findViewById(2131231463);
			holder.rangeView = (TextView) convertView.findViewById(2131231464);
			holder.volumeView = (TextView) convertView.findViewById(2131231465);
			holder.turnoverView = (TextView) convertView.findViewById(2131231466);
			holder.peView = (TextView) convertView.findViewById(2131231467);
			holder.pbView = (TextView) convertView.findViewById(2131231468);
			convertView.setTag(holder);
		} else {
			holder = (StockMarketItemHolder) convertView.getTag();
		}
		StockInfo info = getItem(position);
		// Nothing is bound when getItem returns null, which happens only for an unset or empty
		// list.
		if (info != null) {
			convertView.setTag(TAG_INDEX, position);
			convertView.setOnClickListener(this);
			
			// Observer, position tag and click callback are reapplied on every bind so a recycled
			// scroll view reports its current row.
			holder.scrollView.setObserver(obserable);
			holder.scrollView.setTag(TAG_INDEX, position);
			holder.scrollView.setOnClickCallback(this);
			
			holder.iconView.setImageResource(FormatUtils.getIconResId(context, info.country));
			// Field names differ from their content: codeView gets the country name and priceView
			// the stock id, while the price goes to changeView and the percentage to rangeView
			// below.
			holder.codeView.setText(info.CNCountryName);
			holder.nameView.setText(info.stockName);
			if (!TextUtils.isEmpty(info.stockId)) {
				holder.priceView.setText(info.stockId);
				holder.priceView.setVisibility(View.VISIBLE);
			} else {
				holder.priceView.setVisibility(View.GONE);
			}
			
			// A price of exactly 0 is treated as no quote, so both price and change show "--" on
			// their own neutral background.
			if (info.curValue == 0) {
				holder.changeView.setText("--");
				holder.changeView.setBackgroundResource(2130838205);
				holder.rangeView.setText("--");
				holder.rangeView.setBackgroundResource(2130838205);
			} else {
				// The sign of growthRange colours both cells; zero counts as a rise, e.g.
				// growthRange 0 gives "+0.00%" and -2.456 gives "-2.46%".
				if (info.growthRange >= 0) {
					holder.changeView.setText(getCurVale(info.curValue));
					holder.changeView.setBackgroundResource(2130838208);
				} else {
					holder.changeView.setText(getCurVale(info.curValue));
					holder.changeView.setBackgroundResource(2130838172);
				}
				
				if (info.growthRange >= 0) {
					holder.rangeView.setText(new StringBuilder("+").append(decimalFormat.format(info.growthRange)).append("%").toString());
					holder.rangeView.setBackgroundResource(2130838208);
				} else {
					holder.rangeView.setText( new StringBuilder(decimalFormat.format(info.growthRange)).append("%").toString());
					holder.rangeView.setBackgroundResource(2130838172);
				}
			}
			if (isInternal) {
				// volumeView shows the market value, with "--" only for exactly 0.
				holder.volumeView.setText(info.MARKETVALUE == 0 ? "--" : decimalFormat.format(info.MARKETVALUE));
			} else {
				holder.volumeView.setText(info.MARKETVALUE == 0 ? "--" : decimalFormat.format(info.MARKETVALUE));
			}
			
			// turnoverView shows pe, peView priceToSales and pbView pbr; pe blanks out for any
			// value at or below 0, the other two only at exactly 0, so -3.2 shows "--" for pe but
			// "-3.20" for priceToSales.
			holder.turnoverView.setText(info.pe <= 0 ? "--" : decimalFormat.format(info.pe));
			holder.peView.setText(info.priceToSales == 0 ? "--" : decimalFormat.format(info.priceToSales));
			holder.pbView.setText(info.pbr == 0 ? "--" : decimalFormat.format(info.pbr));
			
		}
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

	/**
	 * Read only when a row is tapped, so a change applies to the next tap without rebinding rows.
	 */
	public void setInternal(boolean isInternal) {
		this.isInternal = isInternal;
	}
	/**
	 * Rows already on screen keep the previous Observable until getView runs for them again.
	 */
	public void setObserver(Observable obsb) {
		this.obserable = obsb;
	}
}
