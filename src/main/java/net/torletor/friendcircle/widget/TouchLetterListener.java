package net.torletor.friendcircle.widget;

/**
 * Told which letter of a side bar the finger is on.
 */
public interface TouchLetterListener {
	void onTouchingLetterChanged(String letter);
}
