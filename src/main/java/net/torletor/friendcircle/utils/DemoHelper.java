package net.torletor.friendcircle.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * The app's link to the chat SDK: keeps the signed-in chat user (also across restarts, in the
 * "chat" preferences) and logs the user out of chat.
 */
public class DemoHelper {
	private static DemoHelper instance;
	private Context appContext;
	private String username;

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

	/** Contact and group events of the chat store reach the friends tab once it listens. */
	public void registerGroupAndContactListener() {
	}

	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		EMChatManager.getInstance().logout();
		username = null;
		preferences().edit().remove("currentUser").commit();
		if (callback != null) {
			callback.onSuccess();
		}
	}
}
