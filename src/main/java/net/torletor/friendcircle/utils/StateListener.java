package net.torletor.friendcircle.utils;

/**
 * Told when a sync of the friends data ends (with whether it succeeded), and when the user signs
 * in or out.
 */
public interface StateListener {
	void onSyncComplete(boolean success);

	default void onStateChanged(boolean loggedIn) {
	}
}
