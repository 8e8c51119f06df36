package net.torletor.mine.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import net.torletor.base.http.HttpUtils;

/**
 * Downloads a new version of the app with Android's DownloadManager and keeps the download's id,
 * so that CommonService can install it when it completes.
 */
public class ApkDownloader {
	public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
	private final DownloadManager downloadManager;

	public ApkDownloader(DownloadManager downloadManager) {
		this.downloadManager = downloadManager;
	}

	public void downloadApk(Context context, String url) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(HttpUtils.toBackend(url)));
		request.setMimeType(APK_MIME_TYPE);
		request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "torletor.apk");
		long id = downloadManager.enqueue(request);
		context.getSharedPreferences("update", Context.MODE_PRIVATE).edit().putLong("downloadId", id).commit();
	}

	public static long getDownloadId(Context context) {
		return context.getSharedPreferences("update", Context.MODE_PRIVATE).getLong("downloadId", -1);
	}
}
