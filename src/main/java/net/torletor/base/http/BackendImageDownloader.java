package net.torletor.base.http;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * The image loader's downloader: network images are fetched from the configured backend, like
 * every other request (see HttpUtils.toBackend).
 */
public class BackendImageDownloader extends BaseImageDownloader {

	public BackendImageDownloader(Context context) {
		super(context);
	}

	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		return super.getStreamFromNetwork(HttpUtils.toBackend(imageUri), extra);
	}
}
