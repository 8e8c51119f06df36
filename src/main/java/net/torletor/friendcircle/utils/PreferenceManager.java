/*
 * Reads and clears the signed-in user's nickname and face in the app's preference store, through
 * one eagerly created shared instance.
 */
package net.torletor.friendcircle.utils;

import net.torletor.TorletorApplication;
import net.torletor.base.utils.TorletorPerference;

/**
 * The signed-in user's nickname and face, as the app keeps them in its preferences.
 */
public class PreferenceManager {
	private static final PreferenceManager instance = new PreferenceManager();

	public static PreferenceManager getInstance() {
		return instance;
	}

	/**
	 * The store is looked up from the application instance on each call, so this object keeps no
	 * reference to it.
	 */
	private TorletorPerference preferences() {
		return TorletorPerference.getInstance(TorletorApplication.getInstance());
	}

	public String getCurrentUserNick() {
		return preferences().getString("nickname");
	}

	public String getCurrentUserAvatar() {
		return preferences().getString("face");
	}

	public void removeCurrentUserInfo() {
		preferences().saveText("nickname", null);
		preferences().saveText("face", null);
	}
}
