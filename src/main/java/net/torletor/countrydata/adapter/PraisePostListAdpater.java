/*
 * Backs a list view with praise entries, one row for each entry. A new row is inflated once and
 * its holder is stored as the view's tag. A recycled row reuses that holder and is refilled with
 * the entry's avatar, name, field and date.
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

import net.torletor.R;
import net.torletor.countrydata.model.Post_Praise_info;

public class PraisePostListAdpater extends BaseAdapter{

	private List<Post_Praise_info> list = null;
	private Context content;
	private LayoutInflater inflater;
	
	public PraisePostListAdpater(List<Post_Praise_info> list,Context content){
		this.list = list;
		this.content = content;
		inflater = LayoutInflater.from(content);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown; getItem and getView still need a
		// non-null list.
		return list == null || list.isEmpty() ? 0 : list.size();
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
		PraisePostHolder holder;
		if (convertView == null) {
			holder = new PraisePostHolder();
			// Inflated with no parent, so the layout params of the row's root element are not
			// applied.
			convertView = inflater.inflate(R.layout.item_post_praise_info, null);
			holder.avatar = (ImageView)convertView.findViewById(R.id.avatar);
			holder.nameText = (TextView)convertView.findViewById(R.id.name);
			holder.fieldText = (TextView)convertView.findViewById(R.id.field);
			holder.dateText = (TextView)convertView.findViewById(R.id.date);
			convertView.setTag(holder);
		}else {
			// A recycled row always carries the holder that was set when it was inflated, so this
			// cast holds.
			holder = (PraisePostHolder)convertView.getTag();
		}
		Post_Praise_info data = list.get(position);
		// With an empty face nothing is loaded, and any avatar a recycled row last displayed is
		// cleared.
		if(!TextUtils.isEmpty(data.face)){
			// The image loader fetches the avatar and sets it on the view asynchronously.
			ImageLoader.getInstance().displayImage(data.face, holder.avatar);
		}else {
			ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
			holder.avatar.setImageDrawable(null);
		}
		holder.nameText.setText(data.name);
		holder.fieldText.setText(data.field);
		holder.dateText.setText(data.dateTime);
		return convertView;
	}

}
