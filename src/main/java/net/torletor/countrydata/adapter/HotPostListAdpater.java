/*
 * Lists ReplyHotPostInfo replies with an avatar, a nickname, a field, the creation time and the
 * comment text. When the reply targets another user, the comment is prefixed with that user's
 * nickname. The avatar and a reply badge both carry the bound item as their tag and share one
 * onClick. The avatar opens the author's personal page, and the badge opens the reply composer
 * with the item passed as the "replay" extra.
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

import net.torletor.countrydata.activity.AddNewPostReplaytActivity_;
import net.torletor.countrydata.model.ReplyHotPostInfo;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;

public class HotPostListAdpater extends BaseAdapter implements View.OnClickListener {
	
	private List<ReplyHotPostInfo> list = null;
	private Context content;
	private LayoutInflater inflater;
	
	public HotPostListAdpater(List<ReplyHotPostInfo> list,Context content)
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
		
		ListHolder holder;
		if(convertView == null)
		{
			holder = new ListHolder();
			convertView = inflater.inflate(2130903221, null);
			holder.icon = (ImageView)convertView.findViewById(2131230817);
			holder.title = (TextView)convertView.findViewById(2131230818);
			holder.subtitle = (TextView)convertView.findViewById(2131230819);
			holder.value = (TextView)convertView.findViewById(2131230820);
			holder.extra = (TextView)convertView.findViewById(2131230821);
			holder.badge = (ImageView)convertView.findViewById(2131231312);
			convertView.setTag(holder);
		}else{
			holder = (ListHolder)convertView.getTag();
		}
		ReplyHotPostInfo item = list.get(position);
			
			if(!TextUtils.isEmpty(item.face))
			{
				ImageLoader.getInstance().displayImage(item.face, holder.icon);
			}else{
				ImageLoader.getInstance().cancelDisplayTask(holder.icon);
				holder.icon.setImageDrawable(null);
			}
			
			holder.title.setText(item.nickname);
			holder.subtitle.setText(item.field);
			
			// re_user_id of 0 marks a top-level comment; any other value shows the comment as a
			// reply to re_user_nickname.
			if(item.re_user_id == 0)
				holder.extra.setText(item.comment);
			else
				holder.extra.setText("回复["+item.re_user_nickname+"]: "+item.comment);
			holder.value.setText(item.create_time);
			
			
			// Both tags are rebound on every call because recycled rows move between items, and
			// onClick reads the item from them.
			holder.icon.setTag(item);
			holder.icon.setOnClickListener(this);
			holder.badge.setTag(item);
			holder.badge.setOnClickListener(this);
		return convertView;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case 2131230817:
				ReplyHotPostInfo item = (ReplyHotPostInfo)v.getTag();
				// Only positive user ids open a profile, so entries with 0 or negative ids are
				// ignored; the id is passed to startMe as a String.
				if(item != null && item.user_id > 0)
					PersonalPageActivity.startMe(content, String.valueOf(item.user_id));
				break;
			case 2131231312:
				ReplyHotPostInfo replay = (ReplyHotPostInfo)v.getTag();
				// The whole item is handed over as the "replay" extra, so the composer receives
				// the comment being answered.
				if(replay != null)
					AddNewPostReplaytActivity_.intent(content).extra("replay", replay).start();
				break;
			default:
				break;
		}
	}

}
