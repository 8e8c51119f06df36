/*
 * Shows group rows with a name and a circular avatar. It inflates item_friend_group only for new
 * views and caches their child views in a GroupHolder tag. The list is also passed to the
 * ArrayAdapter superclass. getView, getCount and getItem are overridden to read this class's own
 * list field, so the rows shown follow whatever setList last stored.
 */
package net.torletor.friendcircle.adapater;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.R;
import net.torletor.base.widget.CircleImageView;
import net.torletor.friendcircle.model.result.GroupResult;

/**
 * Rows and the row count are both read from list.
 */
public class GroupAdapter extends ArrayAdapter<GroupResult.GroupItemResult>{
	
	private LayoutInflater inflater;
	private List<GroupResult.GroupItemResult> list;
	private DisplayImageOptions groupPortraitOptions = null;

	public GroupAdapter(Context context, int resource,List<GroupResult.GroupItemResult> objects) {
		super(context, resource, objects);
		inflater = LayoutInflater.from(context);
		list = objects;
		// The group icon is shown while an image loads and also when loading fails, so a bad URL
		// still shows the group icon.
		groupPortraitOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.group_icon2)
		.showImageOnFail(R.drawable.group_icon2).cacheInMemory(true)
		.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupHolder holder;
		if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_friend_group, parent, false);
            holder = new GroupHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.item_fcircle_group_name);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            convertView.setTag(holder);
        }else{
        	holder = (GroupHolder) convertView.getTag();
        }
		
		// Reads item.group without a null check, so every item must carry a group.
		GroupResult.GroupItemResult item = list.get(position);
		
		holder.nameText.setText(item.group.getGroupName());
		// A null or empty portrait URL sets the group icon directly instead of calling the loader.
		if(TextUtils.isEmpty(item.portrait)){
			holder.avatar.setImageResource(R.drawable.group_icon2);
		}else {
			ImageLoader.getInstance().displayImage(item.portrait, holder.avatar,groupPortraitOptions);
		}
		
		return convertView;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public GroupResult.GroupItemResult getItem(int position) {
		return list.get(position);
	}
	
	class GroupHolder{
		TextView nameText;
		CircleImageView avatar;
	}

	/**
	 * Returns true only when a non-null list was stored. A null argument keeps the current list
	 * and returns false. Only this class's field changes, not the list held by the superclass.
	 */
	public boolean setList(List<GroupResult.GroupItemResult> list){
		boolean flag = false;
		if(list!=null){
			this.list = list;
			flag = true;
		}
		return flag;
		
	}
	
}
