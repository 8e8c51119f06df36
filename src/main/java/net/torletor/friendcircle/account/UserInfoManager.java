/*
 * Keeps the signed-in user's profile and a list of state listeners for the app. getCurrentUser2
 * builds the user once from the chat SDK's current username plus the nick and avatar stored in
 * PreferenceManager, then serves that cached object until logout clears it. The listener methods
 * all use the list that init creates, so init must run before any of them.
 */
package net.torletor.friendcircle.account;

import android.content.Context;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatManager;

import java.util.ArrayList;
import java.util.List;

import net.torletor.friendcircle.domain.EaseUser;
import net.torletor.friendcircle.utils.PreferenceManager;
import net.torletor.friendcircle.utils.StateListener;

public class UserInfoManager {
	protected Context context = null;
	private boolean initialized = false;
	/**
	 * Set by loadContacts and cleared again by logout.
	 */
	private boolean loaded = false;
	
	/**
	 * Filled lazily by getCurrentUser2; null means the next call rebuilds it.
	 */
	private EaseUser currentUser;
	
	private List<StateListener> listeners;
	
	
	/**
	 * 获取当前用户昵称
	 */
	private String getCurrentUserNick2(){
		return PreferenceManager.getInstance().getCurrentUserNick();
	}

	
	/**
	 * 获取当前用户头像
	 */
	private String getCurrentUserAvatar2(){
		return PreferenceManager.getInstance().getCurrentUserAvatar();
	}
	
	
	
	/**
	 * 退出登陆，需要把数据清空
	 */
	public synchronized void logout(){
		// Clearing the cache together with the stored info means the next getCurrentUser2 starts
		// from empty preferences.
		loaded = false;
		currentUser = null;
		PreferenceManager.getInstance().removeCurrentUserInfo();
	}
	
	/**
	 * 仅标记为已加载
	 */
   public void loadContacts(final List<String> contacts, final EMValueCallBack<List<EaseUser>> callback) {
		if(!loaded){
			loaded = true;
		}
	}
	
	public void addListener(StateListener st){
		if(st == null){
			return;
		}
		if(!listeners.contains(st)){
			listeners.add(st);
		}
	}
	
	public void removeListener(StateListener st){
		if(st == null){
			return;
		}
		if(listeners.contains(st)){
			listeners.remove(st);
		}
	}
	
	public void notifyListeners(boolean loggedin){
		for(StateListener l: listeners){
			l.onStateChanged(loggedin);
		}
	}
public synchronized boolean init(Context context) {
		
		// A repeat call returns at once, so the existing listener list and its registrations are
		// kept.
		if(initialized){
			return true;
		}
		listeners = new ArrayList<StateListener>();
		initialized = true;
		
		return true;
	}

	public synchronized EaseUser getCurrentUser2() {
		
		if(currentUser == null){
			String username = EMChatManager.getInstance().getCurrentUser();
			currentUser = new EaseUser(username);
			String nick = getCurrentUserNick2();
			// With no stored nick the username is used, so a user named "alice" with no nick is
			// shown as "alice".
			currentUser.setNick((nick != null) ? nick : username);
			currentUser.setAvatar(getCurrentUserAvatar2());
		}
		return currentUser;
	}
	
}
