/*
 * Shared helpers for the friends tests, built on AppTestSupport. signIn rebuilds the signed-in
 * state the way log-in does: app user, stored nickname, chat log-in and contact sync, waiting for
 * sync before returning. befriend, send and conversation run through the chat SDK as whichever
 * user signed in last, so callers must sign in the sender or reader first. startedClass turns the
 * next started intent into its class name.
 */
package net.torletor.friendcircle;

import android.app.Activity;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import net.torletor.AppTestSupport;
import net.torletor.TorletorApplication;
import net.torletor.base.model.UserInfo;
import net.torletor.base.utils.TorletorPerference;
import net.torletor.friendcircle.contact.FriendCircleDao;
import net.torletor.friendcircle.utils.DemoHelper;
import net.torletor.friendcircle.utils.StateListener;

import org.robolectric.RuntimeEnvironment;

/** Signs users of the seed in (Alice 10001, Bob 10002, Carol 10003) and helps to read lists. */
public abstract class FriendsTestSupport extends AppTestSupport {
	/**
	 * Seeded user ids; each chat log-in also uses the id as its password.
	 */
	protected static final String ALICE = "10001", BOB = "10002", CAROL = "10003";
	/**
	 * Callback that ignores success, error and progress, so failures show up only through later
	 * assertions.
	 */
	protected static final EMCallBack NO_CALLBACK = new EMCallBack() {
		public void onSuccess() {
		}

		public void onError(int code, String message) {
		}

		public void onProgress(int progress, String status) {
		}
	};

	/** As the app does after log-in: the app's user, then the chat account and its listeners. */
	protected static void signIn(String userId, String nickname) {
		UserInfo user = new UserInfo();
		user.setId(userId);
		TorletorApplication.getInstance().setUserInfo(user);
		TorletorApplication.getInstance().setLoginedOnLine(true);
		TorletorPerference.getInstance(RuntimeEnvironment.getApplication()).saveText("nickname", nickname);
		// Logs the previous account out and clears the friend-circle store, so no state leaks from
		// one user to the next.
		DemoHelper.getInstance().logout(false, null);
		FriendCircleDao.getInstance().reset();
		EMChatManager.getInstance().login(userId, userId, NO_CALLBACK);
		DemoHelper.getInstance().setCurrentUserName(userId);
		boolean[] synced = { false };
		// The listener is added before registerGroupAndContactListener, so a sync that completes
		// during registration is not missed.
		StateListener listener = success -> synced[0] = true;
		DemoHelper.getInstance().addSyncContactListener(listener);
		DemoHelper.getInstance().registerGroupAndContactListener();
		waitFor(() -> synced[0]);
		// Removed after the wait so listeners from earlier sign-ins do not pile up on the helper.
		DemoHelper.getInstance().removeSyncContactListener(listener);
		// Conversations are loaded last so conversation() and the lists see the messages stored
		// for this user.
		EMChatManager.getInstance().loadAllConversations();
	}

	/** a asks b to be a contact and b accepts; b stays signed in. */
	protected static void befriend(String a, String b) throws Exception {
		// The requester signs in with its id as nickname, which is why ALICE appears as "10001" in
		// group names built after befriend.
		signIn(a, a);
		com.easemob.chat.EMContactManager.getInstance().addContact(b, "hello");
		signIn(b, b);
		EMChatManager.getInstance().acceptInvitation(a);
		// Acceptance is asynchronous, so the helper waits until b's contact list contains a.
		waitFor(() -> DemoHelper.getInstance().getContactList().containsKey(a));
	}

	/** The signed-in user sends a text through the chat store. */
	protected static EMMessage send(String to, String text) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.setReceipt(to);
		message.addBody(new TextMessageBody(text));
		EMChatManager.getInstance().sendMessage(message, NO_CALLBACK);
		return message;
	}

	/**
	 * Returns null when the signed-in user has no conversation with that id.
	 */
	protected static EMConversation conversation(String id) {
		return EMChatManager.getInstance().getAllConversations().get(id);
	}

	protected static String startedClass(Activity activity) {
		Intent intent = nextStarted(activity);
		// Null when the activity has started nothing since the last check.
		return intent == null ? null : intent.getComponent().getClassName();
	}
}
