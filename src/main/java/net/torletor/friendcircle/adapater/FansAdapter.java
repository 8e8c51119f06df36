/*
 * Lists users as rows with an avatar, a nickname and a button, and reuses each row's ButtonHolder
 * from the view tag. Avatars load through Universal Image Loader, which shows the default portrait
 * while loading or after a failure. Tapping an avatar goes through OpenUserPageListener. The type
 * value decides the button's visibility: 0 hides it and any other value shows it. setList only
 * swaps the data, so the list redraws once notifyDataSetChanged is called.
 */
package net.torletor.friendcircle.adapater;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.R;
import net.torletor.friendcircle.domain.UserMinInfo;

public class FansAdapter extends BaseAdapter {
	private List<UserMinInfo> list;
	Activity context = null;
	private int type = 0;
	private DisplayImageOptions portraitoptions = null;
	
	public FansAdapter(Activity context,List<UserMinInfo> list,int type){
		this.context = context;
		this.type = type;
		this.list = list;
		// Built once and shared by all rows. RGB_565 uses two bytes per pixel, and results are
		// cached both in memory and on disk.
		portraitoptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.defualt_portrait)
		.showImageOnFail(R.drawable.defualt_portrait).cacheInMemory(true)
		.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public UserMinInfo getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ButtonHolder holder;
		if(convertView == null){
			holder = new ButtonHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_adduser, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.avatar);
			holder.text = (TextView) convertView.findViewById(2131231062);
			holder.button = (Button) convertView.findViewById(2131231436);
			convertView.setTag(holder);
		}else{
			holder = (ButtonHolder) convertView.getTag();
		}
		
		final UserMinInfo info = getItem(position);
		// A null or empty face URL skips the loader and sets the bundled default portrait
		// directly.
		if(!TextUtils.isEmpty(info.getFace())){
			ImageLoader.getInstance().displayImage(info.getFace(), holder.image,portraitoptions);
		}else{
			holder.image.setImageResource(R.drawable.defualt_portrait);
		}
		
		// New listeners are attached on every bind, so a recycled row always acts on the user it
		// currently shows.
		holder.image.setOnClickListener(new OpenUserPageListener(this, info));
		holder.text.setText(info.getNickname());
		// Recomputed per bind because rows are recycled. For example, type 1 makes every row's
		// button visible.
		holder.button.setVisibility(type==0?View.GONE:View.VISIBLE);
		
		holder.button.setOnClickListener(new RemoveButtonNoOpListener(this));
		return convertView;
	}
	
	public void setList(List<UserMinInfo> list) {
		this.list = list;
	}

}
