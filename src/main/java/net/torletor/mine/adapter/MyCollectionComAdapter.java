/*
 * Lists CombInfo entries, showing the group name, the total at two decimals, the yield and the
 * retracement. Taps on each row's icon go to a ListItemInnerViewClickListener with the row
 * position, and the caller decides what happens. Rows are recycled through a
 * MyCollectionViewHolder kept in the view's tag.
 */
package net.torletor.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import net.torletor.R;
import net.torletor.mine.listener.ListItemInnerViewClickListener;
import net.torletor.optional.model.CombInfo;

/**
 * 我的收藏---组合  收藏item
 *
 */
public class MyCollectionComAdapter extends BaseAdapter {

	private List<CombInfo> list;
	private Context context;
	private LayoutInflater inflater;
	ListItemInnerViewClickListener innerViewClicked;

	/**
	 * The "0.00" pattern always prints two decimals and at least one integer digit. For example,
	 * 1234.5 becomes "1234.50" and 0.456 becomes "0.46".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.00");

	public MyCollectionComAdapter(Context context,List<CombInfo> list, ListItemInnerViewClickListener innerViewClicked) {
		this.list = list;
		this.context = context;
		this.innerViewClicked = innerViewClicked;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		
		// A null list gives zero rows.
		return list == null ? 0 :list.size();
	}
	
	@Override
	public Object getItem(int position) {
		return list == null ? null:list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		MyCollectionViewHolder holder = null;

		if (view == null) {
			// Child views are looked up only for a newly inflated row. Recycled rows take the
			// holder from the tag.
			holder = new MyCollectionViewHolder(this);

			view = inflater.inflate(R.layout.my_collection_comblist_item, null);

			holder.titleText = (TextView) view.findViewById(R.id.collection_comb_itemtitle);
			holder.timeText = (TextView) view.findViewById(R.id.collection_comb_itemtotal);
			holder.countText = (TextView) view.findViewById(R.id.collection_comb_itemcount);
			holder.contentText = (TextView) view.findViewById(R.id.collection_comb_itemcontent);
			holder.image = (ImageView) view.findViewById(R.id.collection_comb_icon);

			view.setTag(holder);
		} else {
			holder = (MyCollectionViewHolder) view.getTag();
		}

		CombInfo combBean = list.get(position);
		// A null entry skips all binding. The recycled view then keeps its old texts and its old
		// icon listener.
		if(combBean != null){
			holder.titleText.setText(combBean.group_name);
			holder.timeText.setText(decimalFormat.format(combBean.total));
			holder.countText.setText(combBean.yield);
			holder.contentText.setText(combBean.retracement);

			// A new listener is made on each bind and captures this position, so the callback gets
			// the row currently shown. A null listener turns taps into no-ops.
			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				if(innerViewClicked != null)
					innerViewClicked.onListItemInnerViewClicked(v, position);
				}
			});
		}
		
		return view;
	}

}
