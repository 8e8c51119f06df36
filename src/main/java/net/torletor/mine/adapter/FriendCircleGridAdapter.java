/*
 * Shows one grid cell per picture URL of a friend-circle post and reuses recycled cells. The image
 * loader fills each cell.
 */
package net.torletor.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.R;

/**
 * The pictures of a friend-circle post, one grid cell per picture URL.
 */
public class FriendCircleGridAdapter extends BaseAdapter {

	private List<String> urls;
	private Context context;

	public FriendCircleGridAdapter(List<String> urls, Context context) {
		this.urls = urls;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list yields zero cells.
		return urls == null ? 0 : urls.size();
	}

	@Override
	public String getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A layout is inflated only when there is no recycled cell.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_friend_circle_gridview, parent, false);
		}
		// The image view is looked up on every call, and the URL is handed to the loader
		// unchanged.
		ImageLoader.getInstance().displayImage(getItem(position), (ImageView) convertView.findViewById(R.id.image));
		return convertView;
	}
}
