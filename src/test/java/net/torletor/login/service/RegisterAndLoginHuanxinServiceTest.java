/*
 * Exercises the service that registers and logs the current user into the chat SDK and also checks
 * for an app update. startFor first makes the given id the application's user, the id the chat
 * assertions then expect, and then creates and starts the service. The tests check the success
 * broadcast, the chat users and the store's huanxin counter. They also check the retry-then-stop
 * behaviour on a refused chat login, and that a forced newer version on Wi-Fi queues a download.
 */
package net.torletor.login.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.easemob.chat.EMChatManager;

import net.torletor.AppTestSupport;
import net.torletor.TorletorApplication;
import net.torletor.base.model.UserInfo;
import net.torletor.friendcircle.utils.DemoHelper;
import net.torletor.mine.util.ApkDownloader;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class RegisterAndLoginHuanxinServiceTest extends AppTestSupport {

	static RegisterAndLoginHuanxinService startFor(String userId) {
		UserInfo user = new UserInfo();
		user.setId(userId);
		TorletorApplication.getInstance().setUserInfo(user);
		// startCommand(0, 1) delivers one start with no flags and start id 1.
		return Robolectric.buildService(RegisterAndLoginHuanxinService.class).create().startCommand(0, 1).get();
	}

	@Test
	public void registersAndLogsTheUserIntoChatThenTellsTheApp() {
		Application app = RuntimeEnvironment.getApplication();
		startFor("10002");
		// Success is announced by a broadcast with this action, so the test waits for it among all
		// broadcasts the application has sent.
		waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "net.torletor.huanxin.login.ok".equals(i.getAction())));
		assertEquals("10002", EMChatManager.getInstance().getCurrentUser());
		assertEquals("10002", DemoHelper.getInstance().getCurrentUsernName());
		// The store counts exactly one chat registration for the user.
		assertEquals(1, server.store().userById("10002").huanxin);
	}

	@Test
	public void aRefusedChatLoginIsTriedAFewTimesWithAPauseThenGivenUp() {
		RegisterAndLoginHuanxinService service = Robolectric.buildService(RegisterAndLoginHuanxinService.class).create().get();
		// An empty id gives a login that is refused; right after the call the service has not yet
		// stopped.
		service.loginHuanxin("");
		assertFalse(shadowOf(service).isStoppedBySelf());
		// Advancing the main looper's clock a minute runs everything posted with a delay before
		// then, after which the service has stopped itself and no chat user is set.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertNull(EMChatManager.getInstance().getCurrentUser());
	}

	@Test
	public void aNewerForcedVersionOnWifiIsDownloaded() {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is made a connected Wi-Fi network, the situation in which this test
		// expects the download to start.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Version 2, forced, is newer than version 1, which the finally block puts back, not
		// forced, even when an assertion fails.
		server.store().setVersion(2, "2.0", true);
		try {
			RegisterAndLoginHuanxinService service = startFor("10001");
			DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
			waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
			Intent next = shadowOf(service).getNextStartedService();
			assertEquals(CommonService.class.getName(), next.getComponent().getClassName());
			// The download id saved by ApkDownloader finds the queued request, whose URI must
			// point into the server fixture's files path.
			String url = shadowOf(shadowOf(downloads).getRequest(ApkDownloader.getDownloadId(app))).getUri().toString();
			assertTrue(url, url.startsWith(server.url() + "/files/"));
		} finally {
			server.store().setVersion(1, "1.0", false);
		}
	}
}
