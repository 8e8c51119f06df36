package net.torletor.friendcircle.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.torletor.TorletorApplication;

/**
 * Picture helpers of the photo picker: thumbnails, copies, shrinking a photo to the screen's size
 * in place, and taking a photo with the camera (request 10003).
 */
public class ImageUtils {
	private static Context context;

	public static void setContext(Context context) {
		ImageUtils.context = context.getApplicationContext();
	}

	/** The picture decoded at the largest power-of-two fraction of its size that still covers width by height. */
	private static Bitmap decode(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap createImageThumbnail(String path, int width, int height) {
		Bitmap bitmap = decode(path, width, height);
		if (bitmap == null) {
			return null;
		}
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return scale >= 1 ? bitmap : Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
	}

	private static int screenSide() {
		Context c = context != null ? context : TorletorApplication.getInstance();
		DisplayMetrics metrics = c.getResources().getDisplayMetrics();
		return Math.max(metrics.widthPixels, metrics.heightPixels);
	}

	/** The picture at about the screen's size, for sending. */
	public static Bitmap getCompressedImage(String path) {
		return decode(path, screenSide() / 2, screenSide() / 2);
	}

	/** Shrinks the picture file to about the screen's size and rewrites it as a JPEG. */
	public static void compressImage(String path) {
		Bitmap bitmap = getCompressedImage(path);
		if (bitmap == null) {
			return;
		}
		File tmp = new File(path + ".tmp");
		boolean written;
		try (OutputStream out = new FileOutputStream(tmp)) {
			written = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		} catch (IOException e) {
			written = false;
			e.printStackTrace();
		}
		if (!written || !tmp.renameTo(new File(path))) {
			tmp.delete();
		}
	}

	public static void copyFile(String from, String to) {
		try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Opens the camera to take a photo into a new file of the app; answers that file's path. */
	public static String takePhoto(Activity activity) {
		File file = new File(TorletorApplication.getInstance().getAppPath(), System.currentTimeMillis() + ".jpg");
		file.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, 10003);
		return file.getAbsolutePath();
	}
}
