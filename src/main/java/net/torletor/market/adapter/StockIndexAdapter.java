/*
 * Binds StockIndexInfo rows (flag icon, country, name, optional code, price, change and five
 * market figures) through the AbstractTypeBaseAdapter hooks for layout, holder creation, view
 * lookup and binding. Every row's FollowHRZScrollView is handed the single Observable set through
 * setObserable, and removeObservers deletes all observers registered on it. Values of exactly zero
 * are treated as missing and shown as "--", and the colour of price and change follows the sign of
 * growthRange.
 */
package net.torletor.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Observable;

import net.torletor.base.adapter.AbstractTypeBaseAdapter;
import net.torletor.base.adapter.TypeViewHolder;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.view.FollowHRZScrollView;
import net.torletor.base.view.OnViewClickListener;
import net.torletor.market.model.StockIndexInfo;
import net.torletor.market.util.FormatUtils;

public class StockIndexAdapter extends AbstractTypeBaseAdapter<StockIndexInfo> implements View.OnClickListener, OnViewClickListener {

	private DecimalFormat decimalFormat = new DecimalFormat("0.00");
	/**
	 * Shared by all rows; rows bound before setObserable is called receive null, since
	 * displayItemView passes the current value on each bind.
	 */
	private Observable obserable;
	public StockIndexAdapter(Context context) {
		super(context);
	}


	@Override
	public void click(View v) {
		//点击预留
	}

	@Override
	protected void displayItemView(TypeViewHolder viewHolder, StockIndexInfo data, int position, int type) {
		StockIndexItemHolder holder = (StockIndexItemHolder) viewHolder;
		// Set again on every bind, so a row recycled after setObserable picks up the current
		// Observable.
		holder.scrollView.setObserver(obserable);

		holder.scrollView.setOnClickCallback(this);
		// The flag drawable is resolved from the country value through FormatUtils.getIconResId on
		// each bind.
		holder.iconView.setImageResource(FormatUtils.getIconResId(context, data.getCountry()));
		holder.countryView.setText(data.getCNCountryName());
		holder.nameView.setText(data.getStockName());
		// An empty or null code hides the view with GONE, which collapses its space rather than
		// leaving a blank gap.
		if (!TextUtils.isEmpty(data.getStockId())) {
			holder.codeView.setText(data.getStockId());
			holder.codeView.setVisibility(View.VISIBLE);
		} else {
			holder.codeView.setVisibility(View.GONE);
		}
		// A current value of exactly 0 is taken as no quote: price and change both show "--", on
		// the same background used for a rise.
		if (data.getCurValue() == 0) {
			holder.priceView.setText("--");
			holder.priceView.setBackgroundResource(2130838208);
			holder.changeView.setText("--");
			holder.changeView.setBackgroundResource(2130838208);
		} else {
			// Price and change share one background chosen by the sign of growthRange; zero counts
			// as a rise, so 0.0 shows "+0.00%" while -1.234 shows "-1.23%".
			if (data.getGrowthRange() >= 0) {
				holder.priceView.setText(decimalFormat.format(data.getCurValue()));
				holder.priceView.setBackgroundResource(2130838208);
				holder.changeView.setText(new StringBuilder("+").append(decimalFormat.format(data.getGrowthRange())).append("%").toString());
				holder.changeView.setBackgroundResource(2130838208);
			} else {
				holder.priceView.setText(decimalFormat.format(data.getCurValue()));
				holder.priceView.setBackgroundResource(2130838172);
				holder.changeView.setText(new StringBuilder(decimalFormat.format(data.getGrowthRange())).append("%").toString());
				holder.changeView.setBackgroundResource(2130838172);
			}
		}

		// Each figure is shown as "--" when exactly 0 and otherwise rounded to two decimals, e.g.
		// 3021.456 gives "3021.46".
		holder.volumeView.setText(data.getTradingVolume() == 0 ? "--" : decimalFormat.format(data.getTradingVolume()));
		holder.preCloseView.setText(data.getPreClosePrice() == 0 ? "--" : decimalFormat.format(data.getPreClosePrice()));
		holder.openView.setText(data.getOpenPrice() == 0 ? "--" : decimalFormat.format(data.getOpenPrice()));
		holder.highView.setText(data.getHighPrice() == 0 ? "--" : decimalFormat.format(data.getHighPrice()));
		holder.lowView.setText(data.getLowPrice() == 0 ? "--" : decimalFormat.format(data.getLowPrice()));
	}

	@Override
	protected int getItemLayout(int position, int type) {
		LogUtils.error(StockIndexAdapter.class.getSimpleName(), "getItemLayout");
		return 2130903284;
	}

	@Override
	protected TypeViewHolder getViewHodler(int position, int type) {
		return new StockIndexItemHolder();
	}

	@Override
	protected void initViewHolder(TypeViewHolder viewHolder, View convertView, int position, int type) {
		// Every holder field read in displayItemView is filled here, so a new field needs a lookup
		// here as well as a layout id that exists in the row layout.
		StockIndexItemHolder holder = (StockIndexItemHolder) viewHolder;
		holder.scrollView = (FollowHRZScrollView) convertView.findViewById(2131231462);
		holder.iconView = (ImageView) convertView.findViewById(2131230827);
		holder.countryView = (TextView) convertView.findViewById(2131230828);
		holder.nameView = (TextView) convertView.findViewById(2131230996);
		holder.codeView = (TextView) convertView.findViewById(2131230997);
		holder.priceView = (TextView) convertView.findViewById(2131231469);
		holder.changeView = (TextView) convertView.findViewById(2131231470);
		holder.volumeView = (TextView) convertView.findViewById(2131231471);
		holder.preCloseView = (TextView) convertView.findViewById(2131231472);
		holder.openView = (TextView) convertView.findViewById(2131231473);
		holder.highView = (TextView) convertView.findViewById(2131231474);
		holder.lowView = (TextView) convertView.findViewById(2131231475);

		convertView.setOnClickListener(this);
	}

	/**
	 * deleteObservers detaches every observer the shared Observable holds, not only those from
	 * this adapter's rows; a null Observable is skipped.
	 */
	public void removeObservers() {
		if (obserable != null) {
			obserable.deleteObservers();
		}
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Only stores the reference; rows already on screen keep the previous value until they are
	 * bound again.
	 */
	public void setObserable(Observable obsb) {
		this.obserable =  obsb;
	}

}
