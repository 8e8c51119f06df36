/*
 * Feeds a list of CombInfo rows into a ListView-style widget, inflating one row layout and reusing
 * it through a CombHolder kept in the view's tag.
 */
package net.torletor.friendcircle.adapater.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.DecimalFormat;
import java.util.List;

import net.torletor.R;
import net.torletor.optional.model.CombInfo;

public class CombAdapter extends BaseAdapter{
	/**
	 * Shared with CombHolder, which formats both value and growth through it to two decimals, e.g.
	 * 3.456 becomes "3.46".
	 */
	DecimalFormat decimalFormat = new DecimalFormat("0.00");  
	private LayoutInflater inflater;
	private List<CombInfo> combInfos;
	
	public CombAdapter(Context context,List<CombInfo> combInfos){
		this.inflater = LayoutInflater.from(context);
		this.combInfos = combInfos;
		
	}
	@Override
	public int getCount() {
		// A null list reads as empty, but getView still indexes the list directly.
		return combInfos == null ? 0 : combInfos.size();
	}
	@Override
	public CombInfo getItem(int position) {
		return combInfos == null ? null : combInfos.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CombHolder holder;
		
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_friend_circle_comb_adapter, parent, false);
			// The holder's constructor stores itself as the view's tag, which the recycled branch
			// reads back.
			holder = new CombHolder(this,convertView);
		}
		else
		{
			holder = (CombHolder)convertView.getTag();
		}
		holder.bind(combInfos.get(position));
		return convertView;
	}
}
