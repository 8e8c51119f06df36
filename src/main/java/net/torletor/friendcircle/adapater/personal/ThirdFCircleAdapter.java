package net.torletor.friendcircle.adapater.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.torletor.R;
import net.torletor.friendcircle.domain.FriendCircleContentInfoData;

/**
 * A user's own posts on the personal page: date, first picture and text of each. The list is held
 * by reference; callers change it and then call notifyDataSetChanged.
 */
public class ThirdFCircleAdapter extends BaseAdapter {
	final Context context;
	private final List<FriendCircleContentInfoData> contents;

	public ThirdFCircleAdapter(Context context, List<FriendCircleContentInfoData> contents) {
		this.context = context;
		this.contents = contents;
	}

	@Override
	public int getCount() {
		return contents == null ? 0 : contents.size();
	}

	@Override
	public FriendCircleContentInfoData getItem(int position) {
		return contents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FCircleViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_friend_circle_personal_adapter, parent, false);
			holder = new FCircleViewHolder(this, convertView);
		} else {
			holder = (FCircleViewHolder) convertView.getTag();
		}
		holder.bind(getItem(position));
		return convertView;
	}
}
