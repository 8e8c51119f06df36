/*
 * Lists AnalystInfo search results and handles three row actions itself. displayItemView fills the
 * name, field and avatar, then stores the row's AnalystInfo as the tag of the avatar and both
 * buttons, with this adapter as their click listener. onClick reads the tag back and, by view id,
 * opens the personal page, starts the invite screen or follows the analyst. Following calls the
 * server off the main thread and, only on success, records the analyst in the UserMinInfoCache.
 */
package net.torletor.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.adapter.AbstractBaseAdapter;
import net.torletor.base.adapter.ViewHolder;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.friendcircle.contact.UserMinInfoCache;
import net.torletor.friendcircle.activity.SendInviteMessageActivity;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.friendcircle.http.FriendCircleHttpUtil;
import net.torletor.news.model.result.CommentsInfoResult;
import net.torletor.news.widget.RoundImageView;
import net.torletor.search.model.AnalystInfo;

public class SearchAnalystAdapter<T> extends AbstractBaseAdapter<T> implements OnClickListener {
	protected final int SUCCESS = 0;
	private Context context;
	/**
	 * Local store of followed users; addToFav writes to it only after the server confirms the
	 * follow.
	 */
	UserMinInfoCache userMinInfoDao = new UserMinInfoCache();

	public SearchAnalystAdapter(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Sends the follow request for the current user and this analyst in an AsyncTask.
	 * onPostExecute runs on the main thread, so it can show tips and update the cache. A null
	 * result gets the network-failure tip, a non-zero status_code shows the server's status_msg,
	 * and only status 0 leads to the cache write.
	 */
	private void addToFav(final AnalystInfo info) {
		if (info != null) {
			new android.os.AsyncTask<Void, Void, CommentsInfoResult>() {
				@Override
				protected CommentsInfoResult doInBackground(Void... params) {
					return FriendCircleHttpUtil.getSingleton().addRelation(TorletorApplication.getInstance().getCurrentUserId(), info.user_id);
				}

				@Override
				protected void onPostExecute(CommentsInfoResult result) {
					if (result == null) {
						showTipMsg("关注失败，请检查网络或稍后重试");
					} else if (result.getStatus_code() != 0) {
						showTipMsg(result.getStatus_msg());
					}else{
						showTipMsg("关注成功");
						//添加到数据库
						UserMinInfo userInfo = new UserMinInfo();
						userInfo.setFace(info.face);
						userInfo.setField(info.field);
						userInfo.setNickname(info.nickname);
						userInfo.setUser_id(info.user_id);
						userMinInfoDao.addUser(userInfo);
					}
				}
			}.execute();
		}
	}

	/**
	 * Opens SendInviteMessageActivity with the analyst's user_id under the extra key userId; no
	 * request is sent from here.
	 */
	private void addToFriend(AnalystInfo info) {
		if (info != null) {
			Intent intent = new Intent(context, SendInviteMessageActivity.class);
			intent.putExtra("userId", info.user_id);
			context.startActivity(intent);
		}
	}

	@Override
	protected int getItemLayout() {
		return R.layout.item_analyst;
	}

	@Override
	protected ViewHolder getViewHodler() {
		return new AnalystViewHolder();
	}

	@Override
	protected void initViewHolder(ViewHolder holder, View convertView) {
		AnalystViewHolder viewHolder = (AnalystViewHolder) holder;
		viewHolder.avatar = (RoundImageView) convertView.findViewById(R.id.avatar);
		viewHolder.nickname = (TextView) convertView.findViewById(R.id.nickname);
		viewHolder.field = (TextView) convertView.findViewById(R.id.field);
		viewHolder.addFriendButton = (TextView) convertView.findViewById(R.id.add_friend);
		viewHolder.addFavButton = (TextView) convertView.findViewById(R.id.add_fav);

	}

	@Override
	protected void displayItemView(ViewHolder holder, T object) {
		AnalystViewHolder viewHolder = (AnalystViewHolder) holder;
		AnalystInfo info = (AnalystInfo) object;
		viewHolder.nickname.setText(info.nickname);
		viewHolder.field.setText(info.field);
		// A null or empty face URL falls back to the default icon, so the avatar does not keep a
		// picture from an item bound earlier to this holder.
		if (!TextUtils.isEmpty(info.face)) {
			ImageLoader.getInstance().displayImage(info.face, viewHolder.avatar);
		} else {
			viewHolder.avatar.setImageResource(R.drawable.default_news_icon);
		}
		// onClick casts these tags back to AnalystInfo, so these three views must always carry
		// AnalystInfo tags.
		viewHolder.addFavButton.setTag(info);
		viewHolder.addFavButton.setOnClickListener(this);
		viewHolder.addFriendButton.setTag(info);
		viewHolder.addFriendButton.setOnClickListener(this);
		viewHolder.avatar.setTag(info);
		viewHolder.avatar.setOnClickListener(this);
	}

	private OnClickListener listener;

	@Override
	public void onClick(View v) {
		// The ids match those found in initViewHolder; a click from any other view falls to
		// default and does nothing.
		switch (v.getId()) {
		case R.id.avatar:
			PersonalPageActivity.startMe(context, ((AnalystInfo)v.getTag()).user_id);
			break;
		case R.id.add_friend:
			addToFriend((AnalystInfo) v.getTag());
			break;
		case R.id.add_fav:
			addToFav((AnalystInfo) v.getTag());
			break;

		default:
			break;
		}
	}

	public void setOnClick(OnClickListener listener) {
		this.listener = listener;
	}

	public void showTipMsg(String msg) {
		CommonUtils.showTipMsg(context, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 120, msg);
	}
}
