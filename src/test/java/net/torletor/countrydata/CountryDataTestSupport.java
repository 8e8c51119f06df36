package net.torletor.countrydata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import net.torletor.AppTestSupport;
import net.torletor.TorletorApplication;
import net.torletor.base.model.UserInfo;
import net.torletor.base.widget.PageListView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Signs Alice in and helps to read the screens' lists and to use the date picker. */
public abstract class CountryDataTestSupport extends AppTestSupport {

	@Before
	public void signIn() {
		UserInfo alice = new UserInfo();
		alice.setId("10001");
		TorletorApplication.getInstance().setUserInfo(alice);
		TorletorApplication.getInstance().setLoginedOnLine(true);
	}

	private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	/** Starts the activity as Android would; it is closed after the test, leaving the app's bus. */
	static <T extends Activity> T launch(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
		return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	@After
	public void closeScreens() {
		for (ActivityController<?> c : opened) {
			c.pause().stop().destroy();
		}
		opened.clear();
	}

	/** Lets the main looper's clock pass, e.g. beyond a screen's throttle of repeated loads. */
	static void pass(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** What pulling the list up past its end does. */
	static void pullUp(PageListView list) throws Exception {
		Method m = PageListView.class.getDeclaredMethod("startLoadMore");
		m.setAccessible(true);
		m.invoke(list);
	}

	/** Sets the latest picker dialog to the day and confirms it with OK. */
	static void pickDate(int year, int month, int day) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		List<View> all = descendants(dialog.getWindow().getDecorView());
		List<NumberPicker> wheels = new ArrayList<NumberPicker>();
		for (View v : all) {
			if (v instanceof NumberPicker) {
				wheels.add((NumberPicker) v);
			}
		}
		wheels.get(0).setValue(year);
		wheels.get(1).setValue(month);
		wheels.get(2).setValue(day);
		for (View v : all) {
			if (v instanceof Button && ((Button) v).getText().toString().equals(dialog.getContext().getString(android.R.string.ok))) {
				v.performClick();
			}
		}
	}

	static List<View> descendants(View view) {
		List<View> out = new ArrayList<View>();
		out.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(descendants(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}
}
