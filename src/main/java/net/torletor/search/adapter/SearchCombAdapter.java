/*
 * Lists SearchCombInfo results in the item_comb layout. Each row shows its group_name, its
 * fans_num formatted through the fans_count_txt resource, and a score fixed at 0. Clicks that
 * reach onClick are passed to the listener from setOnClick, or dropped when none is set.
 */
package net.torletor.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.adapter.AbstractBaseAdapter;
import net.torletor.base.adapter.ViewHolder;
import net.torletor.search.model.SearchCombInfo;

public class SearchCombAdapter<T> extends AbstractBaseAdapter<T> implements OnClickListener {

	public SearchCombAdapter(Context context) {
		super(context);
		
	}

	@Override
	protected int getItemLayout() {
		return R.layout.item_comb;
	}

	@Override
	protected ViewHolder getViewHodler() {		
		return new CombViewHolder();
	}

	@Override
	protected void initViewHolder(ViewHolder holder, View convertView) {
		CombViewHolder viewHolder = (CombViewHolder) holder;
		viewHolder.groupName = (TextView) convertView.findViewById(R.id.group_name);
		viewHolder.fansCount = (TextView) convertView.findViewById(R.id.fans_count);
		viewHolder.extraText = (TextView) convertView.findViewById(R.id.extra_text);
		viewHolder.scoreText = (TextView) convertView.findViewById(R.id.score);
		viewHolder.container = convertView.findViewById(R.id.item_comb);
		
		
	}

	@Override
	protected void displayItemView(ViewHolder holder, T object) {
		CombViewHolder viewHolder = (CombViewHolder) holder;
		SearchCombInfo comb = (SearchCombInfo)object;
		viewHolder.groupName.setText(comb.group_name);
		// getString inserts fans_num into the fans_count_txt format string; context here is the
		// one inherited from the base adapter.
		viewHolder.fansCount.setText(context.getString(R.string.fans_count_txt, comb.fans_num));
		viewHolder.scoreText.setText("0");
	}
	private OnClickListener listener;
	@Override
	public void onClick(View v) {
		if (listener!=null) {
			listener.onClick(v);
		}
		
		
	}
	public void setOnClick(OnClickListener listener){
		this.listener = listener;
	}

}
