/*
 * Shows the avatars of the users who liked a friend-circle post, one view per list entry, and
 * reuses recycled views. Only getFace is read from each FCircleCommentBean.
 */
package net.torletor.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.R;
import net.torletor.friendcircle.domain.FCircleCommentBean;

/**
 * The avatars of the users who liked a friend-circle post.
 */
public class FCircleZanAdapter extends BaseAdapter {

	private Context context;
	private List<FCircleCommentBean> zans;

	public FCircleZanAdapter(Context context, List<FCircleCommentBean> zans) {
		this.context = context;
		this.zans = zans;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return zans == null ? 0 : zans.size();
	}

	@Override
	public FCircleCommentBean getItem(int position) {
		// No bounds or null check is made; the list's own get decides what happens.
		return zans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Each row's id is simply its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A layout is inflated only when no recycled view is passed in.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_fcircle_zan, parent, false);
		}
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		String face = getItem(position).getFace();
		// A null or empty face shows the default icon, which also replaces any picture left in a
		// recycled view.
		if (TextUtils.isEmpty(face)) {
			avatar.setImageResource(R.drawable.person_default_icon);
		} else {
			ImageLoader.getInstance().displayImage(face, avatar);
		}
		return convertView;
	}
}
