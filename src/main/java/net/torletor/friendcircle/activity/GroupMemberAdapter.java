/*
 * Fills a GridView with group members, followed by two control cells: an add button in the
 * second-to-last slot and a remove button in the last. The shared removeMode flag switches the
 * grid between two modes. In browse mode, tapping a member opens their personal page. In remove
 * mode, each member shows a remove button that removes them from the group on a worker thread and
 * then asks GroupDetailActivity to reload the members. Whether the control cells show depends on
 * whether the current chat user owns the group and whether the group allows invites.
 */
package net.torletor.friendcircle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import net.torletor.R;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.widget.CircleImageView;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.news.widget.LoadingDialog;

class GroupMemberAdapter extends BaseAdapter {
	final GroupDetailActivity activity;
	// 是否显示删除成员按钮
	public boolean removeMode;
	/**
	 * Backing list; null is treated as empty, so the grid still shows the two control cells.
	 */
	private List<UserMinInfo> members;

	/**
	 * Used by the image callbacks to find the avatar by its tag, because by then a recycled cell
	 * may be showing a different member.
	 */
	GridView gridView = null;

	public GroupMemberAdapter(GroupDetailActivity a, Context context,
			GridView gridView, List<UserMinInfo> members) {
		activity = a;
		this.members = members;
		this.gridView = gridView;
		removeMode = false;

	}

	/**
	 * No bounds check: callers must pass a position below members.size(), and getView only does so
	 * for member cells.
	 */
	public UserMinInfo getMember(int position) {
		return members != null ? members.get(position) : null;
	}

	@Override
	public int getCount() {
		// Two extra slots hold the add and remove cells; for example, 3 members give a count of 5,
		// with the add cell at position 3 and the remove cell at 4.
		return members != null ? members.size() + 2 : 2;
	}

	@Override
	public Object getItem(int positin) {
		return getMember(positin);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder = null;
		// Reuses a recycled cell through its holder tag; each branch below sets visibility again
		// because a recycled view may have been hidden by a control-cell branch.
		if (convertView == null) {
			holder = new MemberViewHolder();
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.item_friend_group_member, parent, false);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.grid_item_avatar);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.grid_member_name);
			holder.removeButton = (ImageButton) convertView
					.findViewById(R.id.grid_member_remove_btn);

			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}

		LinearLayout gridMemberLL = (LinearLayout) convertView
				.findViewById(R.id.grid_item_ll);

		// 最后一个item，减人按钮
			if (position == getCount() - 1) {
				holder.nameText.setText("");
				holder.avatar.setImageResource(R.drawable.btn_minus_member);

				// 群owner显示删人按钮
				if (!activity.group.getOwner().equals(
						EMChatManager.getInstance().getCurrentUser())) {
					convertView.setVisibility(View.INVISIBLE);
				} else {
					// 正处于删除模式下,隐藏删除按钮
					if (removeMode) {
						convertView.setVisibility(View.INVISIBLE);
					} else {
						convertView.setVisibility(View.VISIBLE);
						convertView.findViewById(R.id.grid_member_remove_btn)
								.setVisibility(View.INVISIBLE);
					}
					// Entering remove mode needs only a redraw: notifyDataSetChanged makes every
					// member cell show its remove button.
					gridMemberLL.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							LogUtils.debug(activity.tag, "删除群成员按钮被点击");
							removeMode = true;
							notifyDataSetChanged();
						}
					});
				}
				// 倒数第二个item，添加人item
			} else if (position == getCount() - 2) {
				// Second-to-last cell is the add control. It shows when the user owns the group or
				// the group allows invites, and it is hidden during remove mode.
				holder.nameText.setText("");
				holder.avatar.setImageResource(R.drawable.btn_plus_member);
				// 群主或允许邀请时显示加人按钮
				if (!activity.group.isAllowInvites()
						&& !activity.group.getOwner().equals(
								EMChatManager.getInstance().getCurrentUser())) {

					convertView.setVisibility(View.INVISIBLE);
				} else {
					// 正处于删除模式下,隐藏添加按钮
					if (removeMode) {
						convertView.setVisibility(View.INVISIBLE);
					} else {
						convertView.setVisibility(View.VISIBLE);
						convertView.findViewById(R.id.grid_member_remove_btn)
								.setVisibility(View.INVISIBLE);
					}
					gridMemberLL.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							LogUtils.debug(activity.tag, "添加群成员按钮被点击");
							// The picked contacts come back to GroupDetailActivity under request
							// code 1, with the group id passed as an extra.
							activity.startActivityForResult((new Intent(
									activity, GroupPickContactsActivity.class)
									.putExtra("groupId", activity.groupId)),
									1);

						}
					});
				}

			} else { // 普通item，显示群组成员

				final UserMinInfo info = getMember(position);
				convertView.setVisibility(View.VISIBLE);
				gridMemberLL.setVisibility(View.VISIBLE);
				// Tags the avatar with its image URL so the load callbacks can find the view still
				// showing this member; the default icon is set first so a recycled view does not
				// keep the previous member's face while loading.
				holder.avatar.setTag(info.getFace());
				holder.avatar.setImageResource(R.drawable.default_group_icon);
				ImageLoader imageLoader = ImageLoader.getInstance();

				if (info.getFace() != null) {

					imageLoader.displayImage(info.getFace(), holder.avatar,
							new ImageLoadingListener() {
								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
									// Looks up by tag instead of using the passed view: if the
									// cell was recycled for another member, no view matches and
									// the result is dropped.
									ImageView image = (ImageView) gridView
											.findViewWithTag(info.getFace());
									if (image != null) {
										image.setImageResource(R.drawable.default_group_icon);
									}
								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									ImageView image = (ImageView) gridView
											.findViewWithTag(info.getFace());
									if (image != null) {
										image.setImageBitmap(loadedImage);
									}
								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {
								}
							});
				}

				holder.nameText.setText(info.getNickname());
				if (removeMode) {
					holder.removeButton.setVisibility(View.VISIBLE);
					holder.removeButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Checks removeMode again because the flag may have changed since the
							// button was drawn.
							if (removeMode) {
								// A user cannot remove themselves, and the network check runs
								// before any request is sent.
								if (EMChatManager.getInstance()
										.getCurrentUser()
										.equals(info.getUser_id())) {
									activity.showTip("您不能删除自己");
									return;
								}

								// 判断手机网络是否可用
								if (!com.easemob.util.NetUtils
										.hasNetwork(activity
												.getApplicationContext())) {
									activity.showTip(activity
													.getString(R.string.network_unuseful));
									return;
								}

								LogUtils.debug(activity.tag,
										"remove user from group:"
												+ info.getUser_id());
								removeMember(info.getUser_id());
							}
						}

						private void removeMember(final String userId) {
							final LoadingDialog dialog = LoadingDialog
									.show(activity.context,
											"请稍后...", true, null);
							// The removal call blocks, so it runs on a new thread, and UI work
							// goes back through runOnUiThread.
							new Thread(new Runnable() {
								public void run() {
									try {
										// 删除请求
										EMGroupManager.getInstance()
												.removeUserFromGroup(
														activity.group
																.getGroupId(),
														userId);
										// Clears remove mode before the reload, so the refreshed
										// grid comes back in browse mode.
										removeMode = false;
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												// The dialog is dismissed only if the activity is
												// alive, and then the whole member grid is reloaded
												// from the group.
												if (activity
														.isAlive(activity.context)
														&& dialog
																.isShowing()) {
													dialog.dismiss();
												}
												// 更新整个成员布局
												activity.loadMembers();
											}
										});
									} catch (Exception e) {
										if (activity
												.isAlive(activity.context)
												&& dialog
														.isShowing()) {
											dialog.dismiss();
										}
										// Any exception from the removal shows one generic failure
										// tip; removeMode stays on, so the user can try again.
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												activity.showTip("删除失败，请检查网络后稍后重试");
											}
										});
									}
								}
							}).start();
						}
					});
				} else {
					holder.removeButton.setVisibility(View.INVISIBLE);
				}

				// In remove mode, member taps do nothing; otherwise the personal page opens only
				// while the chat connection is up.
				gridMemberLL.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (removeMode) {
							return;
						} else {
							// 进入好友详情页
							if (EMChatManager.getInstance().isConnected()) {
								PersonalPageActivity.startMe(
										activity.context, info.getUser_id());
							}
						}

					}
				});

				gridMemberLL.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						// Returns true, consuming the long press, only for the current user's own
						// cell; for other cells the long press is passed on.
						return EMChatManager.getInstance().getCurrentUser()
								.equals(info.getUser_id());
					}
				});
			}
		return convertView;
	}

}
