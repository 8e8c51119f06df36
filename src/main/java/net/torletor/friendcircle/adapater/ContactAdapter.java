/*
 * Backs a contact list of UserMinInfo rows grouped by sort letter, optionally with checkboxes for
 * picking members. The constructor and setList patch the list so that entries before the first
 * null have a nickname. They also size a boolean array that records each row's checked state by
 * position. getView shows a letter header only on the first row of its group, keeps ids listed in
 * exitingMembers checked, loads avatars, and opens a user's page from the avatar when the chat
 * connection is up.
 */
package net.torletor.friendcircle.adapater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.torletor.base.activity.news.AbstractActivity;
import net.torletor.base.widget.CircleImageView;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.friendcircle.domain.UserMinInfo;

/**
 * 好友列表适配器
 */
@SuppressLint("DefaultLocale")
public class ContactAdapter extends BaseAdapter implements SectionIndexer {
	private List<UserMinInfo> list = null;
	Activity context = null;
	private boolean isSelectable = false;
	/**
	 * Indexed by row position. It stays null when the adapter receives a null list, and it is
	 * replaced with all false whenever setList runs.
	 */
	boolean[] isCheckedArray;
	private List<String> exitingMembers = new ArrayList<String>();
	private DisplayImageOptions options = null;
	private Bitmap defaultPortrait = null;

	public ContactAdapter(Activity context, List<UserMinInfo> list,
			boolean isSelectable, List<String> exitingMembers) {
		this.context = context;
		this.list = list;
		if (list != null)
			isCheckedArray = new boolean[list.size()];
		this.isSelectable = isSelectable;
		this.exitingMembers = exitingMembers;

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(2130837684)
				.showImageOnFail(2130837684)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		defaultPortrait = BitmapFactory.decodeResource(context.getResources(),
				2130837684);
		
		chageList(this.list);
	}
	
	// 处理异常情况 : 无昵称
	private void chageList(List<UserMinInfo> list) {
		if(list != null) { 
			for (int i = 0; i < list.size() && list.get(i) != null; i++) {
				if(list.get(i).getNickname() == null) {
					UserMinInfo user = new UserMinInfo();
					user.setUser_id(list.get(i).getUser_id());
					user.setNickname("NoNickName");
					list.set(i, user);
				}
			}
		}
	}
	public boolean[] getCheckedArray() {
		return isCheckedArray;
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

	public List<UserMinInfo> getList() {
		return list;
	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the first character of the sort letters as it is, without upper-casing.
		return getItem(position).getSortLetters().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ContactHolder holder;
		if (view == null) {
			holder = new ContactHolder();
			view = LayoutInflater.from(context).inflate(
					2130903268, parent, false);
			holder.nameText = (TextView) view.findViewById(2131231437);
			holder.checkBox = (CheckBox) view.findViewById(2131231438);
			holder.avatar = (CircleImageView) view.findViewById(2131230942);
			holder.subText = (TextView) view.findViewById(2131230818);
			view.setTag(holder);
		} else {
			holder = (ContactHolder) view.getTag();
		}
		final UserMinInfo item = getItem(position);
		int section = getSectionForPosition(position);
		// Only the first row of a letter group shows the header text, so each letter appears once
		// per group.
		if (position == getPositionForSection(section)) {
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setText(item.getSortLetters());
		} else {
			holder.nameText.setVisibility(View.GONE);
		}

		holder.checkBox.setVisibility(isSelectable ? View.VISIBLE : View.GONE);

		// The listener is replaced before setChecked is called. This keeps a reused checkbox from
		// writing its new state into the slot of the row it showed before, and the new listener
		// writes the same value back to this position.
		if (isSelectable) {
			holder.checkBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Existing members cannot be unchecked: the box is forced back on and
							// stored as true.
							if (isExitingMember(item)) {
								buttonView.setChecked(true);
								isChecked = true;
							}
							isCheckedArray[position] = isChecked;

						}
					});
			if (isExitingMember(item)) {
				holder.checkBox.setChecked(true);
				isCheckedArray[position] = true;
			} else
				holder.checkBox.setChecked(isCheckedArray[position]);
		}

		// A null or empty face URL sets the decoded default bitmap directly, which also replaces
		// an avatar left on a reused row.
		if (item.getFace() != null && !item.getFace().equals("")) {
			ImageLoader.getInstance().displayImage(item.getFace(),
					holder.avatar, options);
		} else {
			holder.avatar.setImageBitmap(defaultPortrait);
		}
		holder.avatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the chat connection is down, the tip is shown through AbstractActivity, so
				// the adapter's Activity must be one.
				if (EMChatManager.getInstance().isConnected()) {
					PersonalPageActivity.startMe(context, item.getUser_id());
				} else {
					((AbstractActivity) context)
							.showTipMsg("发送消息失败，请退出当前账号后再试！");
				}
			}
		});
		holder.subText.setText(item.getNickname());
		return view;
	}

	/**
	 * user是否已在现有成员中
	 */
	public boolean isExitingMember(UserMinInfo user) {
		// Compares user ids one by one with String equality. A null member list means no one
		// counts as an existing member.
		if (exitingMembers != null) {
			for (String member : exitingMembers) {
				if (member.equals(user.getUser_id()))
					return true;
			}
		}
		return false;
	}

	/**
	 * Also discards every checked state. It does not notify observers, so callers must refresh the
	 * view.
	 */
	public void setList(List<UserMinInfo> list) {
		this.list = list;
		if (list != null)
			isCheckedArray = new boolean[list.size()];
		chageList(this.list);
	}

}
