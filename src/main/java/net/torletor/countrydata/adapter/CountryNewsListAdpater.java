/*
 * Lists CountryNewsInfo items as rows with a thumbnail, a title, an industry label and a date
 * time. Recycled rows keep their ThumbHolder as the view tag. Thumbnails load asynchronously
 * through the shared ImageLoader instance.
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

import net.torletor.base.model.CountryNewsInfo;

public class CountryNewsListAdpater extends BaseAdapter{
	
	private List<CountryNewsInfo> list = null;
	private Context content;
	private LayoutInflater inflater;
	
	public CountryNewsListAdpater(List<CountryNewsInfo> list,Context content)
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
		
		ThumbHolder holder;
		if(convertView == null)
		{
			holder = new ThumbHolder();
			// Inflating with a null parent means the layout params on the row's XML root are not
			// applied.
			convertView = inflater.inflate(2130903222, null);
			holder.thumb = (ImageView)convertView.findViewById(2131231119);
			holder.label = (TextView)convertView.findViewById(2131231120);
			holder.value = (TextView)convertView.findViewById(2131231121);
			holder.extra = (TextView)convertView.findViewById(2131231122);
			convertView.setTag(holder);
		}else{
			holder = (ThumbHolder)convertView.getTag();
		}
		// The item is used without a null check, so the list must not hold null entries.
		CountryNewsInfo item = list.get(position);
		
			
			
			if(!TextUtils.isEmpty(item.imgUrl))
			{
				ImageLoader.getInstance().displayImage(item.imgUrl, holder.thumb);
			}else{
				// When imgUrl is empty, any pending load for this reused ImageView is cancelled
				// before it is cleared; otherwise a load for the previous item could still fill it
				// later.
				ImageLoader.getInstance().cancelDisplayTask(holder.thumb);
				holder.thumb.setImageDrawable(null);
			}
			
			holder.label.setText(item.title);
			
			holder.value.setText(item.userIndustry);
			holder.extra.setText(item.dateTime);
			
			
		
		return convertView;
	}

}
