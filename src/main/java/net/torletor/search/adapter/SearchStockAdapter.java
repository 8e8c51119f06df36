/*
 * Lists StockInfo results in the item_stock layout with the stock code and name. Taps on a row's
 * action icon, which is tagged with that row's StockInfo, go to the listener set through
 * setOnClick; with no listener they are ignored.
 */
package net.torletor.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.adapter.AbstractBaseAdapter;
import net.torletor.base.adapter.ViewHolder;
import net.torletor.base.model.StockInfo;

public class SearchStockAdapter<T> extends AbstractBaseAdapter<T> implements OnClickListener {
	
	public SearchStockAdapter(Context context) {
		super(context);

	}

	@Override
	protected int getItemLayout() {
		return R.layout.item_stock;
	}

	@Override
	protected ViewHolder getViewHodler() {
		return new StockViewHolder();
	}

	@Override
	protected void initViewHolder(ViewHolder holder, View convertView) {
		StockViewHolder viewHolder = (StockViewHolder)holder;
		viewHolder.actionIcon = (ImageView) convertView.findViewById(R.id.action_icon);
		viewHolder.stockId = (TextView) convertView.findViewById(R.id.stock_id);
		viewHolder.name = (TextView) convertView.findViewById(R.id.name);

	}

	@Override
	protected void displayItemView(ViewHolder holder, T object) {
		StockViewHolder viewHolder = (StockViewHolder)holder;
		StockInfo stock = (StockInfo)object;
		// Each value has two fields, and the underscored one is tried first. With stock_id empty
		// and stockId A1, the row shows A1; with both empty, the text is cleared.
		if(!TextUtils.isEmpty(stock.stock_id)){
			viewHolder.stockId.setText(stock.stock_id);
		}else if(!TextUtils.isEmpty(stock.stockId)){
			viewHolder.stockId.setText(stock.stockId);
		}else{
			viewHolder.stockId.setText("");
		}
		if(!TextUtils.isEmpty(stock.stock_name)){
			viewHolder.name.setText(stock.stock_name);
		}else if(!TextUtils.isEmpty(stock.stockName)){
			viewHolder.name.setText(stock.stockName);
		}else{
			viewHolder.name.setText("");
		}
     
		// The listener receives the icon view and reads this StockInfo back from its tag.
		viewHolder.actionIcon.setTag(stock);
		viewHolder.actionIcon.setOnClickListener(this);
	}

	private OnClickListener listener;

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(v);
		}
	}

	public void setOnClick(OnClickListener listener) {
		this.listener = listener;
	}

}
