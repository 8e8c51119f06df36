/*
 * Backs the friend-circle feed list. Each row is inflated from item_friendcircle_content once,
 * wrapped in a CircleViewHolder kept as the view tag, and rebound to the post at its position on
 * every getView call. The adapter is also the click and item-click listener. onClick branches on
 * the clicked view's id and reads the post from the tag stored under that same id. Avatar taps
 * open the author's page, row taps open the post detail, and image taps open ImagePagerActivity.
 */
package net.torletor.friendcircle.adapater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.activity.ImagePagerActivity;
import net.torletor.friendcircle.activity.latest.FCircleDetailActivity;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.friendcircle.domain.FriendCircleContentInfoData;

public class FCircleAdapter extends BaseAdapter implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	Context context;
	private List<FriendCircleContentInfoData> datas;
	
	public FCircleAdapter(Context context, List<FriendCircleContentInfoData> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return datas != null ? datas.size() : 0;
	}

	@Override
	public FriendCircleContentInfoData getItem(int position) {
		return datas != null ? datas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CircleViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_friendcircle_content, null);
			holder = new CircleViewHolder(this,convertView);
			convertView.setTag(holder);
		} else {
			holder = (CircleViewHolder) convertView.getTag();
		}
		holder.bind(getItem(position));
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fcircle_avatar:
			// Each cast requires the tag under this id to be a FriendCircleContentInfoData; if the
			// tag is missing, the following call throws on null.
			FriendCircleContentInfoData tag = (FriendCircleContentInfoData) v.getTag(R.id.iv_fcircle_avatar);
			PersonalPageActivity.startMe(context, tag.getUser_id());
			break;
		case R.id.layout_fcircle_item:
			FCircleDetailActivity.startMe(context, (FriendCircleContentInfoData) v.getTag(R.id.layout_fcircle_item));
			break;
		case R.id.iv_fcircle:
			FriendCircleContentInfoData img_list = (FriendCircleContentInfoData) v.getTag(R.id.iv_fcircle);
			// The viewer opens at index 0 only when the post reports at least one image. The cast
			// requires getImg_list to return an ArrayList.
			if(img_list.getImg_num()>0){
				imageBrower(0, (ArrayList<String>) img_list.getImg_list());								
			}
			break;
		default:
			break;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid's own tag must hold the URL list. The tapped cell's position becomes the start
		// index, so tapping the third cell opens image 2.
		ArrayList<String> urls = (ArrayList<String>) parent.getTag();
		imageBrower(position, urls);
	}
	
	/**
	 * 打开图片查看器
	 */
	private void imageBrower(int position, ArrayList<String> urls2) {
        // ImagePagerActivity reads these two extras: the URL list and the index to show first.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

}
