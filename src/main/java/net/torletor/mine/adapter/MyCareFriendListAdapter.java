/*
 * Lists MyCareInfoBean users with avatar and nickname. A tap on a row's more icon is reported to
 * an OnMoreMenuClickListener with the row position, the bean, and the tapped view. Rows are
 * recycled through an ItemViewHolder kept in the view's tag.
 */
package net.torletor.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.R;
import net.torletor.mine.model.MyCareInfoBean;

public class MyCareFriendListAdapter extends BaseAdapter {
	
	private List<MyCareInfoBean> list = null;
	private Context content;
	private LayoutInflater inflater;

	OnMoreMenuClickListener onMoreChoose;

	public MyCareFriendListAdapter(List<MyCareInfoBean> list, Context context, OnMoreMenuClickListener onMoreChoose) {
		this.list = list;
		this.content = context;
		this.inflater = LayoutInflater.from(this.content);
		this.onMoreChoose = onMoreChoose;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		if(list != null && !list.isEmpty()){
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ItemViewHolder holder = null;
		
		if (null == view) {
			
			holder = new ItemViewHolder();

			view = this.inflater.inflate(R.layout.item_mine_my_cares, null);

			holder.avatar = (ImageView)view.findViewById(R.id.care_item_icon);
			holder.nameText = (TextView)view.findViewById(R.id.care_item_nickname);
			holder.icon = (ImageView)view.findViewById(R.id.care_item_more_choose);

			view.setTag(holder);
			
		} else {
			holder = (ItemViewHolder) view.getTag();
		}

		final MyCareInfoBean bean = list.get(position);
		// 数据处理
		if(!TextUtils.isEmpty(bean.face))
			ImageLoader.getInstance().displayImage(bean.face, holder.avatar);
		else {
			// With no face URL, any pending load for this ImageView is cancelled first. This stops
			// an image requested for the row's earlier occupant from landing on top of the default
			// icon.
			ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
			holder.avatar.setImageResource(R.drawable.person_default_icon);
		}
		holder.nameText.setText(bean.nickname);

		// 设置更多
		holder.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is optional, and without one, taps on the more icon are ignored.
				// position and bean are final, so the callback reports the row bound in this call.
				if (onMoreChoose != null)
					onMoreChoose.onMoreMenuClicked(position, bean, v);
			}
		});

		return view;
	}
}
