package cn.sharesdk.onekeyshare.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.InputStream;

import net.torletor.base.http.HttpUtils;

/**
 * Images for the share sheet.
 */
public class ImageUtil {

	/**
	 * Downloads and decodes an image, off the main thread; null when it cannot be had.
	 */
	public static Bitmap getBitmapFromUrl(String url) {
		try {
			Response response = HttpUtils.client().newCall(new Request.Builder().url(HttpUtils.toBackend(url)).build()).execute();
			InputStream in = response.body().byteStream();
			try {
				return response.isSuccessful() ? BitmapFactory.decodeStream(in) : null;
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
