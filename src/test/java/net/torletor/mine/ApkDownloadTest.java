/*
 * Checks the update download: ApkDownloader queues the apk with the system download manager and
 * keeps its id, and when that download completes, the CommonService service opens the installer
 * for the downloaded file. The test marks the request successful by hand and sends the completion
 * broadcast itself.
 */
package net.torletor.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import net.torletor.AppTestSupport;
import net.torletor.login.service.CommonService;
import net.torletor.mine.util.ApkDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest extends AppTestSupport {

	@Test
	public void theFinishedDownloadOfTheUpdateOpensTheInstaller() {
		Context app = RuntimeEnvironment.getApplication();
		DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		// An unrelated download is queued first, so the apk's request takes id 1 and the stored id
		// is shown to be the apk's own.
		downloads.enqueue(new DownloadManager.Request(android.net.Uri.parse("http://service.example/files/other.bin")));
		new ApkDownloader(downloads).downloadApk(app, "http://service.example/files/app/latest.apk");
		long id = ApkDownloader.getDownloadId(app);
		assertEquals(1, id);
		ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
		// The queued request points at the test server rather than at the service.example host
		// passed in.
		assertEquals(server.url() + "/files/app/latest.apk", request.getUri().toString());
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);

		CommonService installer = Robolectric.buildService(CommonService.class).create().get();
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// The service stops itself once it has handled the broadcast; only then is its started
		// activity read.
		waitFor(() -> shadowOf(installer).isStoppedBySelf());
		Intent install = shadowOf(installer).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The installer must open the file the download manager wrote, with the apk mime type.
		assertEquals(request.getDestination(), install.getData());
		assertEquals(ApkDownloader.APK_MIME_TYPE, install.getType());
		installer.onDestroy();
	}
}
