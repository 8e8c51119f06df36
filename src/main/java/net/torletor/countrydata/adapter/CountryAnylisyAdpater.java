/*
 * Binds AnlysicInfo entries to rows that show an avatar, a nickname and a field, and opens a
 * user's personal page when the avatar is tapped. getView reuses recycled rows through an
 * ImageTextHolder kept as the row's tag. It also stores the bound item on the avatar so that the
 * shared onClick can tell which user was tapped.
 */
package net.torletor.countrydata.adapter;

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

import net.torletor.base.model.AnlysicInfo;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;

public class CountryAnylisyAdpater  extends BaseAdapter implements View.OnClickListener{
	
	private List<AnlysicInfo> list = null;
	private Context content;
	private LayoutInflater inflater;
	
	public CountryAnylisyAdpater(List<AnlysicInfo> list,Context content)
	{
		this.list = list;
		this.content = content;
		inflater = LayoutInflater.from(content);
	}
	
	@Override
	public int getCount() {
		// A null list and an empty list both report zero rows instead of throwing.
		return (list != null && !list.isEmpty()) ? list.size() : 0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ImageTextHolder holder;
		if(convertView == null)
		{
			holder = new ImageTextHolder();
			convertView = inflater.inflate(2130903216, null);
			holder.icon = (ImageView)convertView.findViewById(2131230817);
			holder.title = (TextView)convertView.findViewById(2131230818);
			holder.subtitle = (TextView)convertView.findViewById(2131230819);
			convertView.setTag(holder);
		}else{
			holder = (ImageTextHolder)convertView.getTag();
		}
		AnlysicInfo item = list.get(position);
			if(!TextUtils.isEmpty(item.face))
			{
				ImageLoader.getInstance().displayImage(item.face, holder.icon);
			}else{
				// With no avatar URL, any load still pending from the row's previous item is
				// cancelled and the image cleared, so a recycled row does not keep an earlier
				// picture.
				ImageLoader.getInstance().cancelDisplayTask(holder.icon);
				holder.icon.setImageDrawable(null);
			}
			holder.title.setText(item.nickname);
			holder.subtitle.setText(item.field);
			// The avatar's tag is set on every bind because a recycled view may now belong to
			// another item; onClick reads the item back from it.
			holder.icon.setTag(item);
			holder.icon.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Only the avatar's view id is handled; clicks from any other view fall through to
		// default.
		switch (v.getId()) {
			case 2131230817:
				AnlysicInfo item = (AnlysicInfo)v.getTag();
				if(item != null)
					PersonalPageActivity.startMe(content,item.user_id);
				break;

			default:
				break;
		}
	}

}
