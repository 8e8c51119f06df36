package net.torletor.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.RadioGroup;

import backend.Store;

import com.lidroid.xutils.http.RequestParams;

import net.torletor.R;
import net.torletor.TorletorApplication;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.base.model.UserInfo;
import net.torletor.friendcircle.FriendsTestSupport;
import net.torletor.mine.fragment.MyFragment_;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Logs a seed user in as the log-in screen leaves it, opens the me tab and helps to reach screens. */
public abstract class MineTestSupport extends FriendsTestSupport {

	protected static Store.User backendUser(String id) {
		return server.store().userById(id);
	}

	protected static UserInfo logIn(String id) {
		Store.User u = backendUser(id);
		UserInfo info = new UserInfo();
		info.setId(u.user_id);
		info.setNickname(u.nickname);
		info.setFace(server.store().absolute(u.face));
		info.setField(u.field);
		info.setGendre(u.gender);
		info.setF_coin(String.valueOf(u.f_coin));
		TorletorApplication.getInstance().setUserInfo(info);
		TorletorApplication.getInstance().setLoginedOnLine(true);
		return info;
	}

	/** The main screen with the me tab chosen; its view once the counts have come. */
	protected static View openMeTab(MainActivity main) {
		((RadioGroup) main.findViewById(R.id.main_tab_radio_group)).check(R.id.menu_my);
		waitFor(() -> meTab(main) != null && meTab(main).getView() != null);
		View view = meTab(main).getView();
		waitFor(() -> ((TextView) view.findViewById(R.id.care)).length() > 0);
		return view;
	}

	protected static MyFragment_ meTab(FragmentActivity main) {
		for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof MyFragment_) {
				return (MyFragment_) f;
			}
		}
		return null;
	}

	protected static MainActivity startMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps the menu row with this label. */
	protected static void clickMenu(View meTab, int label) {
		ListView list = (ListView) meTab.findViewById(R.id.mine_item_list);
		String text = list.getContext().getString(label);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (visibleTexts(row).contains(text)) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no menu row " + text);
	}

	/** The next screen the screen starts for a result, once it does. */
	protected static Intent forResult(Activity screen) {
		Intent[] next = { null };
		waitFor(() -> {
			IntentForResult started;
			while ((started = shadowOf(screen).getNextStartedActivityForResult()) != null && started.requestCode < 0) {
				// started without a result, by an earlier screen
			}
			return (next[0] = started == null ? null : started.intent) != null;
		});
		return next[0];
	}

	/** A new user of the backend for a test that changes its user, with these coins. */
	protected static String newUser(String nickname, int coins) {
		String mobile = String.valueOf(13900000000L + (++users));
		String id = server.store().addUser(mobile, nickname, "123456").user_id;
		server.store().updateUser(id, u -> u.f_coin = coins);
		return id;
	}

	private static int users;

	/** The activity the screen starts next (waiting for a request's answer), started as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
		Intent[] next = { null };
		waitFor(() -> (next[0] = nextStarted(from)) != null);
		return (T) start(next[0]);
	}

	/** The text view under a view that shows this text. */
	protected static TextView findText(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return (TextView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The text of the latest tip (a toast with its own view) or toast. */
	protected static String tip() {
		android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		return toast.getView() == null ? org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : visibleTexts(toast.getView()).get(0);
	}

	/** Form fields from name, value pairs. */
	protected static RequestParams params(String... pairs) {
		RequestParams params = new RequestParams();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			params.addBodyParameter(pairs[i], pairs[i + 1]);
		}
		return params;
	}

	/** A field of an object, whatever its access. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
