/*
 * Binds a list of NewsInfo items to rows of announcer_item_view, each showing an avatar and two
 * text lines. It reuses recycled rows through a NewsItemHolder stored as the view tag. The
 * holder's views are looked up only once per inflated row. The list is held by reference and can
 * be swapped with setList.
 */
package net.torletor.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.R;
import net.torletor.news.model.NewsInfo;
import net.torletor.news.widget.RoundImageView;

public class AnnouncerAdapter extends BaseAdapter {

	private Activity mContext =null;
	private List<NewsInfo>list = null;
	public AnnouncerAdapter(Context context, List<NewsInfo>list ){
		// The context must be an Activity, or this cast throws ClassCastException.
		this.mContext = (Activity)context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows.
		return list != null ? list.size():0;
	}
	@Override
	public NewsInfo getItem(int position){
		return list != null ? list.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsItemHolder holder = null;
		// The holder is created and tagged only on fresh inflation; recycled rows get their holder
		// back from getTag, which avoids repeated findViewById calls.
		if(convertView == null){
			convertView = View.inflate(mContext, R.layout.announcer_item_view, null);
			holder = new NewsItemHolder();
			convertView.setTag(holder);
			holder.createTime = (TextView)convertView.findViewById(2131231142);
			holder.nickname = (TextView)convertView.findViewById(2131231143);
			holder.title = (TextView)convertView.findViewById(2131231141);
			holder.avatar = (RoundImageView)convertView.findViewById(2131231140);
			holder.field = (TextView)convertView.findViewById(2131231144);
		}else{
			holder = (NewsItemHolder)convertView.getTag();
		}
		NewsInfo item = getItem(position);
		if(item.face != null){
			// A new options object is built on every bind. It shows the default head image while
			// loading and on failure, caches in memory and on disk, and decodes to RGB_565, which
			// uses 2 bytes per pixel instead of 4.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.user_portraitview_head_default)
			.showImageOnFail(R.drawable.user_portraitview_head_default)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
			ImageLoader.getInstance().displayImage(item.face, holder.avatar, options);
		}else{
			// The avatar is reset explicitly so that a recycled row does not keep the previous
			// item's picture.
			holder.avatar.setImageResource(R.drawable.user_portraitview_head_default);
		}
		
		if(item.field != null){
			holder.createTime.setText(item.field.trim());
		}else{
			holder.createTime.setText("");
		}
		
		if(item.nickname != null){
			holder.title.setText(item.nickname.trim());
		}else{
			holder.title.setText("");
		}
		
		return convertView;
	}

	/**
	 * Only the reference is replaced, so the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setList(List<NewsInfo>list) {
		this.list = list;	
	}
}
