/*
 * Shows one user's profile and the actions available on it. The user arrives as a serialized
 * UserMinInfo, from the launching intent or from saved state, with saved state taking precedence.
 * Contact and follow status come from local caches, and they drive the views filled in by
 * initContent. Clicks can go back, open a chat, toggle following, or delete the contact. Deletion
 * runs on a new thread and switches back to the UI thread to update local records and close the
 * screen.
 */
package net.torletor.friendcircle.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.torletor.R;
import net.torletor.base.activity.news.BaseActivity;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.friendcircle.contact.EaseUserCache;
import net.torletor.friendcircle.contact.InviteMessageRepository;
import net.torletor.friendcircle.contact.UserMinInfoCache;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.news.model.result.CommonResult;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.news.widget.RoundImageView;
import net.torletor.news.widget.TopMenuBar;

/**
 * 联系人详情信息
 */
public class FriendContactDetail extends BaseActivity {
	/**
	 * Shared by addConcern and removeConcern; each call dismisses any dialog left from an earlier
	 * request before showing a new one.
	 */
	LoadingDialog customDialog;
	// 联系人详细信息
	UserMinInfo userInfo = null;

	// 页面UI
	private TextView nickNameView = null;
	private TextView idView = null;
	private Button sendMessageButton;
	// 关注
	Button focusButton = null;
	/**
	 * Message codes for the handler below; both codes end in the same result handling.
	 */
	private final static int LOAD_ADD_CONCERN = 13;
	private final static int LOAD_REMOVE_CONCERN = 14;
	private final static String ADD_CONCERN_RESULT = "addConcernResult";
	/**
	 * Bundle key the handler reads the follow-change result from, for either message code.
	 */
	private final static String REMOVE_CONCERN_RESULT = "removeConcernResult";

	InviteMessageRepository inviteMessgeDao = null;
	EaseUserCache userDao = null;
	UserMinInfoCache userMinInfoDao = null;
	// 是否为联系人
	private boolean isFriend = false;
	// 是否被关注
	boolean isConcerned = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = FriendContactDetail.class.getSimpleName();
		setContentView(R.layout.activity_friend_contact_detail);
		inviteMessgeDao = new InviteMessageRepository(FriendContactDetail.this);
		userDao = new EaseUserCache(context);
		userMinInfoDao = new UserMinInfoCache();

		if (getIntent().hasExtra("userMinInfo")) {
			userInfo = (UserMinInfo) getIntent().getSerializableExtra(
					"userMinInfo");
		}
		// Saved state is checked after the intent, so a recreated activity uses the saved userInfo
		// over the extra.
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("userMinInfo")) {
			userInfo = (UserMinInfo) savedInstanceState
					.getSerializable("userMinInfo");
		}
		// Requires userInfo from the extra or saved state; if neither was supplied it is still
		// null here.
		isFriend = userDao.isContact(userInfo.getUser_id());
		// Follow status is taken from the local UserMinInfoCache, not from the server.
		isConcerned = userMinInfoDao.hasUserId(userInfo.getUser_id());
		LogUtils.error("是否关注" + isConcerned);
		initTitleBar();
		initContent();
	}

	private void initContent() {
		RoundImageView headImageView = (RoundImageView) findViewById(R.id.headImageView);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_default_head)
				.showImageOnFail(R.drawable.icon_default_head)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// A null face URL skips the image loader entirely; a failed load falls back to the same
		// default head through the options.
		if (userInfo.getFace() != null) {
			ImageLoader.getInstance().displayImage(userInfo.getFace(),
					headImageView, options);
		} else {
			headImageView.setImageResource(R.drawable.icon_default_head);
		}

		nickNameView = (TextView) findViewById(R.id.nickNameTextView);
		nickNameView.setText(userInfo.getNickname());

		idView = (TextView) findViewById(R.id.idNameTextView);
		// For example, a user id of 1001 is shown as "ID:1001(普通用户)".
		String userId = "ID:" + userInfo.getUser_id() + "(普通用户)";
		idView.setText(userId);

		focusButton = (Button) findViewById(R.id.att_btn);
		focusButton.setText(isConcerned ? "取消关注" : "关注");
	}

	@Override
	protected void initTitleBar() {
		TopMenuBar menuBar = (TopMenuBar) findViewById(R.id.topmenubar);
		menuBar.setTitle("详细资料");
		Button leftButton = menuBar.getLeftButton();
		Drawable drawable = getResources()
				.getDrawable(R.drawable.icon_back_b_g);
		// setCompoundDrawables draws nothing without bounds, so the drawable's intrinsic size is
		// applied first.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);
		leftButton.setOnClickListener(this);
		menuBar.hideRightButton();
	}

	@Override
	public void onClick(View v) {
		// Clicks within 500 ms of the last accepted click are dropped; lastClickTime is inherited,
		// not declared here.
		if (System.currentTimeMillis() - lastClickTime < 500)
			return;
		lastClickTime = System.currentTimeMillis();
		switch (v.getId()) {
		case R.id.title_btn_left:
			back();
			break;
		case R.id.send_btn:
			// Contact status is checked again at click time rather than read from isFriend; for a
			// non-contact the click does nothing.
			if (userDao.isContact(userInfo.getUser_id())) { // 如果是联系人
				// A chat opens only while the chat connection is up; otherwise a tip tells the
				// user to log out and try again.
				if (EMChatManager.getInstance().isConnected()) {
					Intent intent = new Intent(context, ChatActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("userMinInfo", userInfo);
					intent.putExtras(bundle);
					intent.putExtra("userId", userInfo.getUser_id());
					intent.putExtra("chatType", 1);
					startActivity(intent);
				} else {
					showTipMsg("发送消息失败，请退出当前账号后再试！");
				}
			}
			break;
		case R.id.att_btn:
			// Toggles following: a followed user is unfollowed, and any other user is followed.
			if (isConcerned)
				removeConcern(userInfo.getUser_id(), userInfo.getNickname());
			else
				addConcern(userInfo.getUser_id(), userInfo.getNickname());
			break;
		case R.id.del_btn:
			deleteContact();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a loading dialog and runs the server-side delete on a new thread, posting every UI
	 * change back through runOnUiThread. On success it clears the user's invite messages and
	 * cached contact, sets RESULT_OK and finishes. On failure it logs the error and stays open
	 * with a tip.
	 */
	public void deleteContact() {

		final LoadingDialog loadingdialog = LoadingDialog.show(
				context, "请稍后...", true, null);

		new Thread(new Runnable() {
			public void run() {
				try {
					EMContactManager.getInstance().deleteContact(
							userInfo.getUser_id());
					runOnUiThread(new Runnable() {
						public void run() {
							// The dialog is dismissed only while the context is still valid,
							// because the activity may be gone by the time the call returns.
							if (isValidContext(context)
									&& loadingdialog.isShowing())
								loadingdialog.dismiss();
							// Local records are cleared only after the server delete succeeds, so
							// a failed delete leaves them untouched.
							inviteMessgeDao.deleteInviteMessage(userInfo
									.getUser_id());
							userDao.removeContact(userInfo
									.getUser_id());
							setResult(RESULT_OK);
							finish();
						}
					});
				} catch (Exception e) {
					LogUtils.error(TAG, "删除失败", e);
					runOnUiThread(new Runnable() {
						public void run() {
							if (isValidContext(context)
									&& loadingdialog.isShowing())
								loadingdialog.dismiss();
							showTipMsg("删除失败");
						}
					});
				}
			}
		}).start();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores userInfo so that onCreate can restore it when the activity is recreated.
		outState.putSerializable("userMinInfo", userInfo);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Closes any earlier dialog first, so that only one is shown at a time. When the network is
	 * available it shows a new dialog and starts a thread. Offline, it shows the network tip and
	 * no dialog.
	 */
	private void addConcern(String userId, String nickname) {
		if (customDialog != null) {
			if (isValidContext(context) && customDialog.isShowing())
				customDialog.dismiss();
		}
		if (CommonUtils.isNetworkAvailable(context)) {
			customDialog = LoadingDialog.show(context, "请稍后...", true, null);
			new Thread(new Runnable() {
				@Override
				public void run() {

				}
			}).start();

		} else {
			showTipMsg(getString(R.string.comm_toast_net_exception));
		}
	}

	/**
	 * Uses the same dialog and network-check sequence as addConcern.
	 */
	private void removeConcern(String userId, String nickname) {
		if (customDialog != null) {
			if (isValidContext(context) && customDialog.isShowing())
				customDialog.dismiss();
		}
		if (CommonUtils.isNetworkAvailable(context)) {
			customDialog = LoadingDialog.show(context, "请稍后...", true, null);
			new Thread(new Runnable() {
				@Override
				public void run() {

				}
			}).start();
		} else {
			showTipMsg(getString(R.string.comm_toast_net_exception));
		}

	}

	/**
	 * Callback handler that receives follow-change results on the thread that created this
	 * activity.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_ADD_CONCERN:
				// 添加关注，之后继续执行取消关注的分支
				if (isValidContext(context) && customDialog.isShowing())
					customDialog.dismiss();

			case LOAD_REMOVE_CONCERN:
				// 取消关注
				if (isValidContext(context) && customDialog.isShowing())
					customDialog.dismiss();

				Bundle bundle = msg.getData();
				CommonResult removeResult = (CommonResult) bundle
						.getSerializable(REMOVE_CONCERN_RESULT);
				// A null result shows a failure tip. A nonzero status_code is only logged, and the
				// button and cache are left unchanged. A status of 0 removes the user from the
				// cache and resets the button.
				if (removeResult == null) {
					showTipMsg("取消关注失败，请检查网络或稍后重试");
				} else if (removeResult.getStatus_code() != 0) {
					LogUtils.error(TAG, removeResult.getStatus_msg());
				} else {
					showTipMsg("取消关注成功");
					userMinInfoDao.removeUser(userInfo.getUser_id());
					focusButton.setText("关注");
					// isConcerned is read back from the cache, not simply set to false, so that it
					// matches what removeUser left.
					isConcerned = userMinInfoDao.hasUserId(userInfo
							.getUser_id());
				}
				break;

			default:
				break;
			}

			// Returning false means the message is not consumed, so Handler's own handleMessage
			// still runs after this callback.
			return false;
		}
	});

}
