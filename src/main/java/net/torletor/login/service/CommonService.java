/*
 * Lives as a started service listening on MainThreadBus for ApkDownloadedEvent. A matching event
 * launches the installer on the downloaded file and stops the service, whose onDestroy then
 * unregisters it.
 */
package net.torletor.login.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import net.torletor.mine.event.ApkDownloadedEvent;

import com.squareup.otto.Subscribe;

import net.torletor.base.bus.MainThreadBus;
import net.torletor.mine.util.ApkDownloader;

/**
 * Runs while an update downloads: when OnApkDownLoadSuccessListener announces that ApkDownloader's
 * download completed, it opens the installer for the downloaded package and stops.
 */
public class CommonService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		MainThreadBus.getInstance().register(this);
	}

	@Subscribe
	public void onApkDownloaded(ApkDownloadedEvent event) {
		// Events whose id is not the download id ApkDownloader holds are ignored, so other
		// downloads do not trigger an install.
		if (event.id != ApkDownloader.getDownloadId(this)) {
			return;
		}
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.parse(event.file), ApkDownloader.APK_MIME_TYPE);
		// NEW_TASK is needed to start an activity from a service context; the read grant lets the
		// installer open the file's Uri.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(install);
		stopSelf();
	}

	@Override
	public void onDestroy() {
		MainThreadBus.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// A null binder means the service can only be started, not bound.
		return null;
	}
}
