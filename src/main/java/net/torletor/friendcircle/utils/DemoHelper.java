package net.torletor.friendcircle.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.GroupChangeListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.torletor.friendcircle.account.UserInfoManager;
import net.torletor.friendcircle.contact.EaseUserCache;
import net.torletor.friendcircle.contact.InviteMessageRepository;
import net.torletor.friendcircle.domain.EaseUser;
import net.torletor.friendcircle.domain.FriendCircleSearchUserInfo;
import net.torletor.friendcircle.domain.InviteMessage;
import net.torletor.friendcircle.domain.InviteMessage.InviteMesageStatus;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.friendcircle.http.FriendCircleHttpUtil;

/**
 * The app's link to the chat SDK: keeps the signed-in chat user (also across restarts, in the
 * "chat" preferences), the contact list (synced from the chat store, with names and faces from the
 * backend, cached in the user's database), the contact requests and group changes it is told of,
 * the screens in front and the new-message notifier; and logs the user out of chat.
 */
public class DemoHelper {
	private static DemoHelper instance;
	private Context appContext;
	private String username;
	private Map<String, EaseUser> contactList;
	private final List<StateListener> syncContactListeners = new CopyOnWriteArrayList<StateListener>();
	private final List<StateListener> syncBlackListListeners = new CopyOnWriteArrayList<StateListener>();
	private final List<Activity> activityList = new ArrayList<Activity>();
	private UserInfoManager userProfileManager;
	private GroupChangeListener groupListener;
	private final Model model = new Model();
	private final Notifier notifier = new Notifier();

	public synchronized static DemoHelper getInstance() {
		if (instance == null) {
			instance = new DemoHelper();
		}
		return instance;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext();
	}

	private SharedPreferences preferences() {
		return appContext.getSharedPreferences("chat", Context.MODE_PRIVATE);
	}

	public void setCurrentUserName(String username) {
		this.username = username;
		preferences().edit().putString("currentUser", username).commit();
	}

	public String getCurrentUsernName() {
		if (username == null) {
			username = preferences().getString("currentUser", null);
		}
		return username;
	}

	/** The signed-in user's contacts by user id, read from the user's database until a sync. */
	public synchronized Map<String, EaseUser> getContactList() {
		if (contactList == null) {
			contactList = new Hashtable<String, EaseUser>(new EaseUserCache(appContext).getContactMap());
		}
		return contactList;
	}

	public Model getModel() {
		return model;
	}

	public Notifier getNotifier() {
		return notifier;
	}

	public synchronized UserInfoManager getUserProfileManager() {
		if (userProfileManager == null) {
			userProfileManager = new UserInfoManager();
			userProfileManager.init(appContext);
		}
		return userProfileManager;
	}

	public void pushActivity(Activity activity) {
		synchronized (activityList) {
			if (!activityList.contains(activity)) {
				activityList.add(0, activity);
			}
		}
	}

	public void popActivity(Activity activity) {
		synchronized (activityList) {
			activityList.remove(activity);
		}
	}

	public void addSyncContactListener(StateListener listener) {
		syncContactListeners.add(listener);
	}

	public void removeSyncContactListener(StateListener listener) {
		syncContactListeners.remove(listener);
	}

	public void addSyncBlackListListener(StateListener listener) {
		syncBlackListListeners.add(listener);
	}

	public void removeSyncBlackListListener(StateListener listener) {
		syncBlackListListeners.remove(listener);
	}

	/**
	 * Contact and group events of the chat store reach the friends tab from now on, starting with
	 * those that waited for the signed-in user; the contact list is synced.
	 */
	public void registerGroupAndContactListener() {
		if (groupListener == null) {
			groupListener = new GroupChangeListener() {
				@Override
				public void onUserRemoved(String groupId, String groupName) {
					broadcast("action_group_changed");
				}

				@Override
				public void onGroupDestroy(String groupId, String groupName) {
					broadcast("action_group_changed");
				}
			};
			EMGroupManager.getInstance().addGroupChangeListener(groupListener);
		}
		EMContactManager.getInstance().setContactListener(new EMContactListener() {
			@Override
			public void onContactInvited(String from, String reason) {
				saveInviteMessage(from, reason, InviteMesageStatus.BEINVITEED);
			}

			@Override
			public void onContactAgreed(String from) {
				saveInviteMessage(from, null, InviteMesageStatus.BEAGREED);
				syncContacts();
			}

			@Override
			public void onContactAdded(List<String> usernames) {
				syncContacts();
			}
		});
		syncContacts();
	}

	/** A contact request, or its answer, replaces earlier ones from the same user and counts as unread. */
	private void saveInviteMessage(String from, String reason, InviteMesageStatus status) {
		InviteMessageRepository repository = new InviteMessageRepository(appContext);
		repository.deleteInviteMessage(from);
		InviteMessage message = new InviteMessage();
		message.setFrom(from);
		message.setReason(reason);
		message.setTime(System.currentTimeMillis());
		message.setStatus(status);
		repository.add(message);
		repository.updateUnreadCount(repository.getUnreadCount() + 1);
		broadcast("action_contact_changed");
	}

	private void broadcast(String action) {
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent(action));
	}

	/**
	 * Reads the contacts of the chat store and their names and faces from the backend, off the
	 * main thread; keeps them in the database and the contact list and tells the sync listeners.
	 */
	private void syncContacts() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<String> names = EMContactManager.getInstance().getContactUserNames();
				List<EaseUser> users = new ArrayList<EaseUser>();
				FriendCircleSearchUserInfo info = names.isEmpty() ? null : FriendCircleHttpUtil.getSingleton().getUserList(names);
				boolean synced = names.isEmpty() || info != null && info.getStatus_code() == 0;
				if (synced) {
					for (String name : names) {
						EaseUser user = new EaseUser(name);
						for (UserMinInfo minInfo : info == null ? new ArrayList<UserMinInfo>() : info.getData()) {
							if (name.equals(minInfo.getUser_id())) {
								user.setNick(minInfo.getNickname());
								user.setAvatar(minInfo.getFace());
							}
						}
						users.add(user);
					}
					EaseUserCache cache = new EaseUserCache(appContext);
					cache.saveContacts(users);
					Map<String, EaseUser> contacts = getContactList();
					synchronized (contacts) {
						contacts.clear();
						contacts.putAll(cache.getContactMap());
					}
				}
				for (StateListener listener : syncContactListeners) {
					listener.onSyncComplete(synced);
				}
				for (StateListener listener : syncBlackListListeners) {
					listener.onSyncComplete(synced);
				}
			}
		}).start();
	}

	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		EMChatManager.getInstance().logout();
		username = null;
		synchronized (this) {
			contactList = null;
		}
		preferences().edit().remove("currentUser").commit();
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/** The user's chat settings. */
	public class Model {
		/** Voice messages play on the speaker unless the user chose the earpiece. */
		public boolean getSettingMsgSpeaker() {
			return preferences().getBoolean("speaker", true);
		}

		public List<String> getContactIdList() {
			return new ArrayList<String>(getContactList().keySet());
		}
	}

	/** Tells the user of new messages: a short vibration, and a notification while no screen of the app is in front. */
	public class Notifier {
		public void viberateAndPlayTone(EMMessage message) {
			Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(200);
			}
		}

		public void onNewMsg(EMMessage message) {
			boolean inFront;
			synchronized (activityList) {
				inFront = !activityList.isEmpty();
			}
			if (!inFront) {
				NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
				manager.notify(message.getFrom().hashCode(), new NotificationCompat.Builder(appContext)
						.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(message.getFrom())
						.setContentText(message.getType() == EMMessage.Type.TXT
								? ((com.easemob.chat.TextMessageBody) message.getBody()).getMessage() : message.getType().name())
						.setAutoCancel(true).build());
			}
			viberateAndPlayTone(message);
		}
	}
}
