/*
 * Lists MyCollectionInfo items, showing each item's creation time and title. Taps on a row's icon
 * go to a ListItemInnerViewClickListener with the row position. The constructor takes no listener.
 * It is set only through setOnListInnerViewClick, which may be called after construction, and
 * until then icon taps are ignored.
 */
package net.torletor.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.torletor.R;
import net.torletor.mine.listener.ListItemInnerViewClickListener;
import net.torletor.mine.model.MyCollectionInfo;

/**
 * 我的收藏 ---资讯收藏adapter
 *
 */
public class MyCollectionNewsAdapter extends BaseAdapter {

	private List<MyCollectionInfo> list;
	private Context context;
	private LayoutInflater inflater;
	ListItemInnerViewClickListener innerViewClicked;
	
	public MyCollectionNewsAdapter(Context context,
			List<MyCollectionInfo> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public MyCollectionInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		CollectionItemHolder holder = null;
		
		if (null == view) {
			holder = new CollectionItemHolder();
			
			// Inflating with the parent and false gives the row its layout params from the
			// ListView without attaching it. Attaching is left to the ListView itself.
			view = inflater.inflate(R.layout.activity_mine_collection_list_item, parent, false);
			
			holder.titleText = (TextView)view.findViewById(R.id.diastocks_commtitletext);
			holder.subtitleText = (TextView)view.findViewById(R.id.collection_item_title);
			holder.icon = (ImageView)view.findViewById(R.id.collection_comb_icon);
			
			view.setTag(holder);
		} else {
			holder = (CollectionItemHolder)view.getTag();
		}
		
		MyCollectionInfo collBean = list.get(position);
		// The titleText view shows the creation time, and subtitleText shows the title.
		holder.titleText.setText(collBean.create_time);
		holder.subtitleText.setText(collBean.title);
		// The listener reads innerViewClicked when the icon is tapped, not when the row is bound.
		// A listener set later therefore also works for rows already on screen, and position is
		// the one captured in this bind.
		holder.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			   if(innerViewClicked != null)
				      innerViewClicked.onListItemInnerViewClicked(v, position);
			}
		});
		
		return view;
	}
	
	/**
	 * 设置item中内部view的点击观察着
	 * @param listener
	 */
	public void setOnListInnerViewClick(ListItemInnerViewClickListener listener){
		// Passing null turns icon taps off again.
		this.innerViewClicked = listener;
	}


}
