/*
 * Shows each item as plain text in the single TextView of the item_txt2 layout. initViewHolder
 * finds that TextView for each holder, and displayItemView casts the item to String and writes it.
 * The adapter therefore works only with String items; any other type throws a ClassCastException
 * when a row is bound.
 */
package net.torletor.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.adapter.AbstractBaseAdapter;
import net.torletor.base.adapter.ViewHolder;

public class PopGridAdapter<T> extends AbstractBaseAdapter<T> {

	public PopGridAdapter(Context context) {
		super(context);
		
	}

	@Override
	protected int getItemLayout() {
		return R.layout.item_txt2;
	}

	@Override
	protected ViewHolder getViewHodler() {		
		return new PopGridViewHolder(this);
	}

	@Override
	protected void initViewHolder(ViewHolder holder, View convertView) {
		PopGridViewHolder viewHolder = (PopGridViewHolder) holder;
		viewHolder.text = (TextView) convertView.findViewById(R.id.text);
		
	}

	@Override
	protected void displayItemView(ViewHolder holder, T object) {
		PopGridViewHolder viewHolder = (PopGridViewHolder) holder;
		viewHolder.text.setText((String)object);
	}

}
