/*
 * Renders Post_Favorite_info entries as rows with an avatar, a nickname, a field and a date time,
 * reusing recycled rows through a CardHolder tag. Avatars load through the shared ImageLoader, and
 * an empty face URL clears the image instead.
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

import net.torletor.countrydata.model.Post_Favorite_info;

public class FavoritePostListAdpater extends BaseAdapter{
	
	private List<Post_Favorite_info> list = null;
	private Context content;
	private LayoutInflater inflater;
	
	public FavoritePostListAdpater(List<Post_Favorite_info> list,Context content)
	{
		this.list = list;
		this.content = content;
		inflater = LayoutInflater.from(content);
	}
	
	@Override
	public int getCount() {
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
		
		CardHolder holder;
		if(convertView == null)
		{
			holder = new CardHolder();
			convertView = inflater.inflate(2130903223, null);
			holder.image = (ImageView)convertView.findViewById(2131230817);
			holder.title = (TextView)convertView.findViewById(2131230818);
			holder.date 	= (TextView)convertView.findViewById(2131230819);
			holder.count  = (TextView)convertView.findViewById(2131230820);
			convertView.setTag(holder);
		}else{
			holder = (CardHolder)convertView.getTag();
		}
		
		// Items are used without a null check, so every list entry must be non-null.
		Post_Favorite_info item = list.get(position);
		
			if(!TextUtils.isEmpty(item.face))
			{
				ImageLoader.getInstance().displayImage(item.face, holder.image);
			}else{
				// Cancelling first stops a pending load from the row's earlier item from
				// overwriting the cleared image.
				ImageLoader.getInstance().cancelDisplayTask(holder.image);
				holder.image.setImageDrawable(null);
			}
			
			// Nickname, field and dateTime fill the title, date and count views in that order.
			holder.title.setText(item.nickname);
			holder.date.setText(item.field);
			holder.count.setText(item.dateTime);
			
		return convertView;
	}

}
