package net.torletor.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import cn.garnobex.androidcharts.d.a_2;

import com.squareup.otto.Subscribe;

import net.torletor.AppTestSupport;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.mine.util.ApkDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest extends AppTestSupport {

	public static class Listener {
		a_2 done;

		@Subscribe
		public void onDownloaded(a_2 event) {
			done = event;
		}
	}

	@Test
	public void theFinishedDownloadOfTheUpdateIsAnnounced() {
		Context app = RuntimeEnvironment.getApplication();
		DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		new ApkDownloader(downloads).downloadApk(app, "http://service.example/files/app/latest.apk");
		long id = ApkDownloader.getDownloadId(app);
		ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
		assertEquals(server.url() + "/files/app/latest.apk", request.getUri().toString());
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);

		Listener listener = new Listener();
		MainThreadBus.getInstance().register(listener);
		try {
			app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
			waitFor(() -> listener.done != null);
		} finally {
			MainThreadBus.getInstance().unregister(listener);
		}
		assertEquals(id, listener.done.id);
		assertEquals(request.getDestination().toString(), listener.done.file);
	}
}
