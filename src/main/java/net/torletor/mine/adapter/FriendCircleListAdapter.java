/*
 * Shows friend-circle posts in a ListView. Each row has an avatar, creation time, nickname,
 * optional HTML text, and zero, one, or several images. Several images go into a nested
 * NoScrollGridView, and tapping one opens ImagePagerActivity at that index. Tapping the row
 * container opens FriendCircleDetailActivity_ with the whole post as an extra. Tapping the avatar
 * opens the poster's personal page.
 */
package net.torletor.mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.activity.ImagePagerActivity;
import net.torletor.base.utils.SmileUtils;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.mine.activity.cares.FriendCircleDetailActivity_;
import net.torletor.mine.model.FriendCircleContentData;
import net.torletor.mine.widget.NoScrollGridView;

public class FriendCircleListAdapter extends BaseAdapter {

	Activity context = null;
	private List<FriendCircleContentData> list = null;

	public FriendCircleListAdapter(Activity context, List<FriendCircleContentData> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Passes the full URL list and the start index so the pager opens on the tapped picture. For
	 * example, tapping the third grid cell sends index 2.
	 */
	final void imageBrower(int position, ArrayList<String> imgList) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putStringArrayListExtra("image_urls", imgList);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public FriendCircleContentData getItem(int pos) {
		return list != null ? list.get(pos) : null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		FeedViewHolder holder;
		// Child views are looked up only when a row is first inflated. Recycled rows reuse the
		// holder stored in the tag.
		if (view == null) {
			holder = new FeedViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.activity_friend_circle_list_item, parent, false);

			holder.container = (LinearLayout) view.findViewById(R.id.container);
			// nameText points at the createTimeText view and is given the creation time below.
			// contentText receives the nickname, and timeText receives the post text.
			holder.nameText  = (TextView)view.findViewById(R.id.createTimeText);
			holder.timeText = (TextView)view.findViewById(R.id.timeText);
			holder.avatar = (ImageView)view.findViewById(R.id.avatar);
			holder.contentText = (TextView)view.findViewById(R.id.contentText);
			holder.gridImages = (NoScrollGridView)view.findViewById(R.id.gridImages);
			holder.image = (ImageView)view.findViewById(R.id.image);
			view.setTag(holder);
		} else {
			holder = (FeedViewHolder) view.getTag();
		}
		final FriendCircleContentData data = getItem(pos);
		// A null face URL falls back to the default icon. Setting the resource also replaces any
		// picture left on a recycled row.
		if (data.getFace() != null){
			ImageLoader.getInstance().displayImage(data.getFace(), holder.avatar);
		}else
			holder.avatar.setImageResource(R.drawable.person_default_icon);

		holder.contentText.setText(data.getNickname());
		holder.nameText.setText(data.getCreate_time());

		// 用户填写的文字
		if (data.getFullText() != null){
			holder.timeText.setVisibility(View.VISIBLE);
			// fullText is parsed as HTML first, and the result then goes through SmileUtils for
			// emoji conversion.
			holder.timeText.setText(SmileUtils.getSmiledText(context, Html.fromHtml(data.getFullText())));
		} else {
			holder.timeText.setVisibility(View.GONE);
		}

		// 配置图片集表示
		if (data.getImgList() != null && data.getImgList().size() > 1){
			// More than one image uses the grid. The cast requires the post's list to be an
			// ArrayList, otherwise it throws ClassCastException. The click listener captures this
			// post's list, so taps on a recycled grid open the right images.
			final ArrayList<String> imgList=(ArrayList<String>)data.getImgList();
			holder.image.setVisibility(View.GONE);
			holder.gridImages.setVisibility(View.VISIBLE);
			holder.gridImages.setAdapter(new FriendCircleGridAdapter(data.getImgList(), context));
			holder.gridImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> gridView, View view, int index, long arg3) {
					imageBrower(index, imgList);
				}
	        });
		} else if (data.getImgList() != null && data.getImgList().size() == 1){
			// Exactly one image is shown in the single ImageView, and the grid is hidden.
			holder.image.setVisibility(View.VISIBLE);
			holder.gridImages.setVisibility(View.GONE);

			ImageLoader.getInstance().displayImage(data.getImgList().get(0), holder.image);
		} else {
			// A null or empty image list hides both image views.
			holder.image.setVisibility(View.GONE);
			holder.gridImages.setVisibility(View.GONE);
		}

		// Listeners are reassigned on every bind. A recycled row therefore opens the post it shows
		// now, not the one it was first built for.
		holder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FriendCircleDetailActivity_.intent(context).extra("circleContent", data).start();
			}
		});

		holder.avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonalPageActivity.startMe(context, data.getUserId());
			}
		});

		return view;
	}

	/**
	 * Only the reference is replaced. The caller must call notifyDataSetChanged before the
	 * ListView shows the new list.
	 */
	public void setList(List<FriendCircleContentData> list) {
		this.list = list;
	}
}
