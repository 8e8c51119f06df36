/*
 * Shows or hides the soft keyboard for a given view through the activity's input method service.
 */
package net.torletor.friendcircle.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an input.
 */
public class KeyboardUtils {

	public static void hideKeyboard(Activity activity, View view) {
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showKeyboard(Activity activity, View view) {
		// Focus comes first because the input method shows the keyboard only for the focused view.
		// SHOW_IMPLICIT lets the system decline.
		view.requestFocus();
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}
}
