/*
 * List adapter for rows of several layouts. Each new row's layout, holder class and init step are
 * chosen from its position and getItemViewType. getView inflates getItemLayout(position, type)
 * only when no recycled row is given, tags it with the TypeViewHolder from getViewHodler, and then
 * passes the tagged holder, item, position and type to displayItemView. setData replaces the list
 * and both addData forms append to it, each calling notifyDataSetChanged. deletItem removes an
 * item without notifying.
 */
package net.torletor.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTypeBaseAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> data;
	private LayoutInflater inflater;
	protected DecimalFormat decimalFormater = new DecimalFormat("0.00");

	public AbstractTypeBaseAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	protected abstract void initViewHolder(TypeViewHolder holder,
			View convertView, int position, int type);

	protected abstract void displayItemView(TypeViewHolder holder, T t,
			int position, int type);

	protected abstract TypeViewHolder getViewHodler(int position, int viewtype);

	protected abstract int getItemLayout(int position, int viewtype);

	@Override
	public int getCount() {
		return (data == null ? 0 : data.size());
	}

	/**
	 * Sets the data.
	 * 
	 * @param data
	 */
	public void setData(List<T> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/**
	 * Adds a single item.
	 * 
	 * @param data
	 */
	public void addData(T data) {
		if (this.data == null) {
			// The first single-item add creates a fresh ArrayList, so no prior setData is needed.
			this.data = new ArrayList<T>();
		}
		this.data.add(data);
		notifyDataSetChanged();
	}

	public void addData(List<T> changeArrayToList) {
		if (data == null) {
			// When no list exists, the given list becomes the data and later adds modify it.
			data = changeArrayToList;
		} else {
			data.addAll(changeArrayToList);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public T getItem(int position) {
		// Any out-of-range position yields null. Example: with 3 items, positions -1 and 3 both
		// return null, while 0 to 2 return items.
		return (data == null || data.size() == 0 || position < 0 || position >= data
				.size()) ? null : data.get(position);
	}

	public List<T> getData() {
		return data;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Keeps BaseAdapter's default of one view type. A subclass using several layouts must
		// override this and getItemViewType together, or a recycled row of one layout can be
		// handed to a row of another type.
		return super.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		// Defaults to type 0 for every position, so all rows share one layout unless overridden.
		return super.getItemViewType(position);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The type is looked up for the row being created and picks both the holder and the
			// layout it is paired with.
			TypeViewHolder viewHodler = getViewHodler(position,
					(int) getItemViewType(position));
			convertView = this.inflater.inflate(
					getItemLayout(position, getItemViewType(position)), null);
			initViewHolder(viewHodler, convertView, position,
					getItemViewType(position));
			convertView.setTag(viewHodler);
		}
		TypeViewHolder viewHolder;
		viewHolder = (TypeViewHolder) convertView.getTag();
		// Null items are not displayed, so the recycled row keeps its old contents.
		if (getItem(position) != null) {
			displayItemView(viewHolder, getItem(position), position,
					getItemViewType(position));
		}
		return convertView;

	}

	public void deletItem(int position) {
		// Positions at or past the end are ignored. Observers are not notified here.
		if (data != null && position < data.size()) {
			data.remove(position);
		}
	}
}
