/*
 * Base activity that registers each instance with AppManager, sets TAG to the concrete class's
 * simple name and then calls the handleIntent hook during onCreate. It keeps one lazily created
 * LoadingDialog that showProgress reuses and onDestroy dismisses. A touch-down outside the focused
 * EditText hides the soft keyboard before the event is dispatched as usual. Subclasses must supply
 * initTitleBar and refreshPage.
 */
package net.torletor.base.activity.news;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.news.widget.LoadingDialog;

public abstract class AbstractActivity extends FragmentActivity implements
		View.OnClickListener {

	protected long lastClickTime = 0;

	protected final int SUCCESS = 0;

	protected final int TIME_INTERVAL = 500;

	private LoadingDialog progress_dialog;
	public String TAG;
	/**
	 * Holds the activity itself, so showProgress and showTipMsg pass this activity as their
	 * Context.
	 */
	public Context context = this;

	protected abstract void initTitleBar();

	protected abstract void refreshPage();

	protected void back() {
		finish();
	}

	protected void handleIntent() {

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		// TAG is assigned before handleIntent runs, so an overriding handleIntent can already log
		// with it.
		TAG = getClass().getSimpleName();
		handleIntent();
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy, so a dialog still showing is closed while the activity is
		// torn down.
		dismissProgress();

		super.onDestroy();
	}

	public void showProgress() {
		// The first call builds the dialog. Later calls show that same instance again instead of
		// creating another.
		if (progress_dialog == null) {
			progress_dialog = LoadingDialog.show(context, "\u8bf7\u7a0d\u540e...", true,
					null);
		} else {
			progress_dialog.show();
		}
	}

	public void dismissProgress() {
		// Safe to call when showProgress never ran or the dialog is already hidden; both cases do
		// nothing.
		if (progress_dialog != null && progress_dialog.isShowing()) {
			progress_dialog.dismiss();
		}
	}

	/**
	 * Returns true when the focused view is an EditText and the touch lies
	 * outside of it.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// Bounds are strict, so a touch exactly on an edge counts as outside. Example: an
			// EditText at (100,200) sized 300x80 keeps the keyboard for 100<x<400 and 200<y<280,
			// but x=100 returns true.
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// touch inside the EditText
				return false;
			} else {
				return true;
			}
		}
		// focused view is not an EditText
		return false;
	}

	/**
	 * Hides the soft keyboard when a touch goes down outside the focused
	 * EditText.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the down event of a gesture is checked, so the keyboard is hidden at most once per
		// gesture.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			// The down event is still dispatched normally, so the touched view receives it.
			return super.dispatchTouchEvent(ev);
		}
		// Other events go to the window's views first. If none consumes them, the activity's
		// onTouchEvent gets them.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	public void showTipMsg(String msg) {
		// Shown at the top, centred horizontally, with offsets 0 and 120 passed through unchanged.
		CommonUtils.showTipMsg(context, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 120,
				msg);
	}

	public boolean isValidContext(Context c) {
		// c must be an Activity because it is cast without a check. The result is false only while
		// that activity is finishing.
		Activity a = (Activity) c;
		if (a.isFinishing()) {
			return false;
		} else {
			return true;
		}
	}

}
