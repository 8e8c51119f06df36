/*
 * Binds CommentedInfo entries to item_news_comment rows with an avatar, a name line, a time and
 * comment text run through SmileUtils. A default portrait bitmap and one set of image options are
 * prepared once in the constructor and shared by every row. Tapping an avatar opens
 * PersonalPageActivity for that commenter's user id. When an entry replies to another user, the
 * name line joins both names around a localized reply string.
 */
package net.torletor.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.R;
import net.torletor.base.utils.SmileUtils;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.news.model.CommentedInfo;
import net.torletor.news.widget.RoundImageView;

public class CommentAdapter extends BaseAdapter {
	public static final int TO_COMMENT_REQUEST_CODE = 40002;
	Context context = null;
	private List<CommentedInfo> list = null;
	/**
	 * A reply-user id of "0", or an empty one, means the comment replies to no one.
	 */
	private static final String CONSTANT_RE_USER_ID = "0";
	private Bitmap defaultPortrait = null;
	private DisplayImageOptions portraitoptions = null;

	public CommentAdapter(Context context, List<CommentedInfo> list) {
		this.context = context;
		this.list = list;
		// Decoded once and reused for every row that has no face URL, so rows do not decode the
		// resource again.
		this.defaultPortrait = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.user_portraitview_head_default);
		// Built once and shared by all rows: the default head image shows while loading and on
		// failure, with memory and disk caching and RGB_565 bitmaps.
		portraitoptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.user_portraitview_head_default)
				.showImageOnFail(R.drawable.user_portraitview_head_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public CommentedInfo getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserHolder holder = null;
		if (convertView == null) {
			holder = new UserHolder();
			// Inflating with the parent and false applies the parent's layout params without
			// attaching the row; the ListView attaches it itself.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_news_comment, parent, false);
			holder.avatar = (RoundImageView) convertView
					.findViewById(2131230942);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.nick_name);
			holder.createTime = (TextView) convertView
					.findViewById(R.id.create_time);
			holder.comment = (TextView) convertView
					.findViewById(R.id.comment_content);
			convertView.setTag(holder);
		} else {
			holder = (UserHolder) convertView.getTag();
		}
		final CommentedInfo item = getItem(position);
		// getItem returns null when the list is null, and such a row is returned with its views
		// left as they are.
		if (item != null) {
			if (item.getFace() != null) {
				ImageLoader.getInstance().displayImage(item.getFace(),
						holder.avatar, portraitoptions);
			} else {
				holder.avatar.setImageBitmap(defaultPortrait);
			}
			// A new listener is set on every bind so that it captures this row's item; a recycled
			// view would otherwise open the previous commenter's page.
			holder.avatar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PersonalPageActivity.startMe(CommentAdapter.this.context,
							item.getUser_id());

				}
			});
			holder.createTime.setText(item.getCreate_time());
			// Example: nickname "Ann", re_user_id "12", re_user_nickname empty gives "Ann" + the
			// reply string + "12". With re_user_id "0", only "Ann" is shown.
			if (TextUtils.isEmpty(item.getRe_user_id())
					|| item.getRe_user_id().equals(CONSTANT_RE_USER_ID)) {
				holder.nickname.setText(item.getNickname());
			} else {
				String nickName = TextUtils.isEmpty(item.getRe_user_nickname()) ? item
						.getRe_user_id() : item.getRe_user_nickname();
				holder.nickname.setText(item.getNickname()
						+ context.getString(R.string.torletor_comment_reply)
						+ nickName);
			}
			// A null comment is passed on as an empty string, so the view is always overwritten.
			if (item.getComment() != null) {
				holder.comment.setText(SmileUtils.getSmiledText(context,
						item.getComment()));
			} else {
				holder.comment.setText(SmileUtils.getSmiledText(context, ""));
			}
		}
		return convertView;
	}

	/**
	 * This swaps the reference only; callers must call notifyDataSetChanged.
	 */
	public void setList(List<CommentedInfo> list) {
		this.list = list;
	}
}
