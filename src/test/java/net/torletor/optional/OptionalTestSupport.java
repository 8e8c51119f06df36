package net.torletor.optional;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import backend.OptionalRoutes;

import com.lidroid.xutils.http.RequestParams;

import net.torletor.AppTestSupport;
import net.torletor.TorletorApplication;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.base.http.HttpUtils;
import net.torletor.base.model.UserInfo;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Signs Alice in, opens the main screen and reads the screens' lists. */
public abstract class OptionalTestSupport extends AppTestSupport {

	@Before
	public void signIn() {
		UserInfo alice = new UserInfo();
		alice.setId("10001");
		TorletorApplication.getInstance().setUserInfo(alice);
		TorletorApplication.getInstance().setLoginedOnLine(true);
	}

	public static ActivityController<MainActivity> main() {
		return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
	}

	public static OptionalRoutes backend() {
		return OptionalRoutes.of(server.store());
	}

	/** A form POST to the stand-in, as the app sends it; the answer's JSON. */
	public static String post(String path, String... fields) {
		RequestParams params = new RequestParams();
		for (int i = 0; i + 1 < fields.length; i += 2) {
			params.addBodyParameter(fields[i], fields[i + 1]);
		}
		return HttpUtils.instance().executePost(server.url() + "/service/index.php/" + path, params);
	}

	/** A new combination of Alice's with 1,000,000 in cash; its id. */
	public static int newComb(String name) {
		post("optional/group/add_group_name", "user_id", "10001", "group_name", name);
		return backend().combId("10001", name);
	}

	/** The first list view under a view. */
	public static ListView list(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				ListView l = list(((android.view.ViewGroup) view).getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}
}
