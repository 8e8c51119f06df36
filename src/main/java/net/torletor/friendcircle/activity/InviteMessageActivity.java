/*
 * Shows the stored friend invitations with each sender's profile attached. onCreate sets up the
 * title bar and an empty adapter, then loadInviteMessage reads messages from the local repository,
 * collects their sender ids and fetches those users on a background thread. The reply is merged
 * onto the messages on the UI thread before the adapter is refreshed. The static instance points
 * at the live activity from onCreate until onDestroy. The unread count is reset as soon as the
 * request starts, whatever its outcome.
 */
package net.torletor.friendcircle.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.activity.news.BaseActivity;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.friendcircle.adapater.InviteMessageAdapter;
import net.torletor.friendcircle.contact.InviteMessageRepository;
import net.torletor.friendcircle.domain.FriendCircleSearchUserInfo;
import net.torletor.friendcircle.domain.InviteMessage;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.friendcircle.http.FriendCircleHttpUtil;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.news.widget.TopMenuBar;

/**
 * 申请与通知
 */
public class InviteMessageActivity extends BaseActivity {

	/**
	 * Set in onCreate and cleared in onDestroy; loadInviteMessage passes it to the network check.
	 */
	public static InviteMessageActivity instance = null;
	private ListView listView;
	InviteMessageAdapter messageAdapter=  null;
	
	/**
	 * 加载状态
	 */
	LoadingDialog customDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.TAG = InviteMessageActivity.class.getSimpleName();
		setContentView(R.layout.activity_friend_invite_message);
		instance = InviteMessageActivity.this;
		initTitleBar();
		initContent();
		
	}
	
	@Override
	protected void initTitleBar(){
		TopMenuBar topMenuBar =(TopMenuBar)this.findViewById(R.id.top_menubar);
		topMenuBar.setTitle("新的好友");
		Button backButton = topMenuBar.getLeftButton();
		Drawable backIcon = this.getResources().getDrawable(R.drawable.back_arrow_left);
		backIcon.setBounds(0, 0, backIcon.getIntrinsicWidth(), backIcon.getIntrinsicHeight());
		backButton.setCompoundDrawables(backIcon, null, null, null);// 设置左图标
		backButton.setOnClickListener(this);
		topMenuBar.hideRightButton();
	}
	

	
	private void initContent(){
		listView = (ListView) findViewById(R.id.invite_message_list_view);
		if (Build.VERSION.SDK_INT >= 9) {
			listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		// The adapter starts with no data and only gets a list through setList after a successful
		// lookup, so with no messages or a failed lookup the list stays empty.
		messageAdapter = new InviteMessageAdapter(this, null);
		listView.setAdapter(messageAdapter);

		loadInviteMessage();
	}
	
	/**
	 * Keeps message order, one id per message, so a sender with two invitations appears twice; an
	 * empty message list gives an empty id list.
	 */
	private List<String> GetUserIdList(List<InviteMessage> msgList){
		List<String> idList = new ArrayList<String>();
		for(InviteMessage inviteMessage : msgList){
			idList.add(inviteMessage.getFrom());
		}
		return idList;
	}
	
	private void loadInviteMessage(){
		InviteMessageRepository inviteMessageRepository = new InviteMessageRepository(this);
		final List<InviteMessage> msgs =inviteMessageRepository.getInviteMessages();
		// With nothing stored, no dialog is shown, no request is sent and the unread count is left
		// unchanged.
		if ( msgs ==null || msgs.size() ==0) 
			return;
		final List<String> userIds = GetUserIdList(msgs);
		
		if (CommonUtils.isNetworkAvailable(instance)) {
			// Closes a dialog left from an earlier load before the reference is replaced;
			// otherwise it could no longer be dismissed.
			if (customDialog != null && isValidContext(context) && customDialog.isShowing()) {
				customDialog.dismiss();
			}
			customDialog = LoadingDialog.show(context, "请稍后...",true,null);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Blocking HTTP call made off the main thread; a null reply is treated below
					// as a failed request.
					final FriendCircleSearchUserInfo searchUserResult = FriendCircleHttpUtil.getSingleton().getUserList(userIds);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// 如果界面关闭就不执行了。
							if (isValidContext(context) && customDialog.isShowing()) {
								customDialog.dismiss();
							}
							if (searchUserResult == null) {
								showTipMsg("加载失败，请检查网络或稍后重试");
								return;
							}
							// Status code 0 means success; any other code shows the server's own
							// message.
							if (searchUserResult.getStatus_code() == 0) {
								List<UserMinInfo> searchUserList = searchUserResult.getData();
								
								// Each message takes the first returned user whose id equals its
								// sender; messages with no match keep fromUser unset. For example,
								// 3 messages and 2 users need at most 6 comparisons.
								for (InviteMessage msg : msgs) {
									for (UserMinInfo userMinInfo : searchUserList) {
										if (msg.getFrom().equals(userMinInfo.getUser_id())) {
											msg.fromUser=(UserMinInfo)userMinInfo;
											break;
										}
									}
								}
								// The adapter receives the repository's own list objects, already
								// changed in place.
								messageAdapter.setList(msgs);
								messageAdapter.notifyDataSetChanged();
							} else {
								showTipMsg(searchUserResult.getStatus_msg());
							}
						}
					});
				}
			}).start();
			
			// 更新未读数，
			inviteMessageRepository.updateUnreadCount(0);
			
		} else {
			showTipMsg(getString(R.string.net_error));
		}
	}
	
	@Override
	public void onClick(View v) {
		// Clicks within 500 ms of the last accepted click are dropped, and only accepted clicks
		// move lastClickTime. Clicks at 1000, 1300 and 1600 ms: the first and third run.
		if (System.currentTimeMillis() - lastClickTime < 500L) {
			return;
		}
		lastClickTime = System.currentTimeMillis();
		switch (v.getId()) {
			case R.id.title_btn_left:
				back();
				break;
			default:
				break;
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

}
