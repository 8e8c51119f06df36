package net.torletor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import net.torletor.base.thread.ThreadPool;
import net.torletor.friendcircle.utils.DemoHelper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

/**
 * Starts the backend stand-in in-process, once for all tests (its store keeps what tests write),
 * and points the app's host setting at it.
 */
public abstract class AppTestSupport {
	protected static BackendServer server;

	@BeforeClass
	public static void startBackend() throws Exception {
		if (server == null) {
			server = BackendServer.start(0);
			System.setProperty("torletor.backend", server.url());
		}
	}

	/**
	 * Each test is a fresh install: the app's singletons that hold the last application's files are
	 * dropped, and, as the app targets SDK 22, the manifest's permissions are granted.
	 */
	@Before
	public void freshInstall() throws Exception {
		for (String name : new String[] { "net.torletor.base.utils.TorletorPerference", "net.torletor.friendcircle.utils.DemoHelper",
				"net.torletor.friendcircle.contact.FriendCircleDbHelper", "net.torletor.friendcircle.contact.FriendCircleDao",
				"com.easemob.chat.EMChatManager", "cn.sharesdk.onekeyshare.utils.OneKeyShareUtil" }) {
			Field instance = Class.forName(name).getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
			DemoHelper.getInstance().init(RuntimeEnvironment.getApplication());
		}
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	/**
	 * Lets the requests still under way reach this test's screens, not the next test's: the main
	 * looper and the app's threads are shared by all tests.
	 */
	@After
	public void drain() throws InterruptedException {
		long end = System.currentTimeMillis() + 3000;
		while (server.inFlight() > 0 && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper, its clock 100 ms a step, until the condition holds: background requests
	 * answer through it.
	 */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Waits until the app's request threads are all done, then runs what they posted: answers sent
	 * together may arrive in any order, so a step that must follow the last of them settles first.
	 */
	public static void settle() {
		waitFor(() -> {
			try {
				Field executor = ThreadPool.class.getDeclaredField("executor");
				executor.setAccessible(true);
				return ((ThreadPoolExecutor) executor.get(null)).getActiveCount() == 0;
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the activity that an intent names, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	public static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The list's own adapter, without its header and footer rows. */
	public static Adapter rows(AdapterView<?> list) {
		Adapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	public static int count(AdapterView<?> list) {
		return list.getAdapter() == null ? 0 : rows(list).getCount();
	}

	/** The row at index as the list shows it, header rows skipped. */
	public static View row(AdapterView<?> list, int index) {
		return rows(list).getView(index, null, list);
	}

	public static void clickRow(AdapterView<?> list, int index) {
		int position = index + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
		list.performItemClick(row(list, index), position, position);
	}

	/** The first of the fragments that is of the type, or null. */
	@SuppressWarnings("unchecked")
	public static <T extends android.support.v4.app.Fragment> T child(List<android.support.v4.app.Fragment> fragments, Class<T> type) {
		for (android.support.v4.app.Fragment f : fragments) {
			if (type.isInstance(f)) {
				return (T) f;
			}
		}
		return null;
	}

	/** The texts of the visible text views under a view, in layout order. */
	public static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
