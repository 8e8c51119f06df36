/*
 * List adapter over a List<T> that inflates getItemLayout only when the ListView offers no
 * recycled row. It builds a ViewHolder through getViewHodler and both initViewHolder hooks, then
 * stores it as the row's tag. Every getView reads that tag back and hands the holder and the item
 * to displayItemView. setData replaces the list and addData appends to it, and both refresh the
 * ListView.
 */
package net.torletor.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * AbstractBaseAdapter
 * @param <T>
 */
public abstract class AbstractBaseAdapter<T> extends BaseAdapter {
	protected Context context;
	private List<T> data;
	private LayoutInflater inflater;
	protected DecimalFormat decimalFormater = new DecimalFormat("0.00");

	public AbstractBaseAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	protected abstract void initViewHolder(ViewHolder holder, View convertView);

	protected void initViewHolder(ViewHolder viewHolder, View row,
			int position) {

	}

	protected abstract void displayItemView(ViewHolder holder, T t);

	protected abstract int getItemLayout();

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when items shift.
		return position;
	}

	/**
	 * Sets the data.
	 * @param data
	 */
	public void setData(List<T> data) {
		this.data = data;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return (data == null ? 0 : data.size());
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ViewHolder viewHodler = getViewHodler();
			convertView = this.inflater.inflate(getItemLayout(), null);
			// The abstract two-argument hook runs first, then the optional three-argument one.
			// Both run only for a newly inflated row, with the position that created it.
			initViewHolder(viewHodler, convertView);
			initViewHolder(viewHodler, convertView,
					position);
			convertView.setTag(viewHodler);
		}
		ViewHolder viewHolder;
		viewHolder = (ViewHolder) convertView.getTag();
		// A null item skips displayItemView, so a recycled row keeps whatever it showed before.
		if (getItem(position) != null) {
			displayItemView(viewHolder, getItem(position));
		}
		return convertView;

	}

	public void addData(List<T> changeArrayToList) {
		if (data == null) {
			// The first call keeps the caller's list itself, so later addAll calls grow that same
			// list object.
			data = changeArrayToList;
		} else {
			data.addAll(changeArrayToList);
		}
		this.notifyDataSetChanged();
	}

	protected abstract ViewHolder getViewHodler();

	@Override
	public T getItem(int position) {
		// Returns null for a missing or empty list; otherwise position must lie within the list.
		return (data == null || data.size() == 0) ? null : data.get(position);
	}
}
