package net.torletor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decoding, composing and saving the pictures the user picks or the app draws.
 */
public class ImageUtils
{
	private static final String TAG = ImageUtils.class.getSimpleName();
	
	/**
	 * Decodes a picture from the first source given: the bytes, else the file path, else the Uri
	 * (through the context's content resolver). sampleSize above 1 keeps every sampleSize-th pixel
	 * in each direction: 4 gives a sixteenth of the pixels. Null if nothing decodes.
	 */
	public static Bitmap compressBitmap(byte[] data, String path, Context context, Uri uri, int sampleSize, boolean purgeable)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = Math.max(sampleSize, 1);
		options.inPurgeable = purgeable;
		if (data != null)
		{
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		}
		if (path != null)
		{
			return BitmapFactory.decodeFile(path, options);
		}
		try
		{
			InputStream in = context.getContentResolver().openInputStream(uri);
			try
			{
				return BitmapFactory.decodeStream(in, null, options);
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			LogUtils.error(TAG, "cannot read " + uri, e);
			return null;
		}
	}
	
	/**
	 * Saves the bitmap as a JPEG named after the prefix and the time in the context's cache folder
	 * and gives its path, or null if it cannot be written.
	 */
	public static String getCompressedImagePath(Bitmap bitmap, Context context, String prefix)
	{
		if (bitmap == null)
		{
			return null;
		}
		String path = new File(context.getCacheDir(), prefix + System.currentTimeMillis() + ".jpg").getAbsolutePath();
		try
		{
			writeImage(bitmap, path, 80);
			return path;
		}
		catch (IOException e)
		{
			LogUtils.error(TAG, "cannot write " + path, e);
			return null;
		}
	}
	
	/** Writes the bitmap to the path: PNG if the name ends in .png, else JPEG of that quality. */
	public static void writeImage(Bitmap bitmap, String path, int quality) throws IOException
	{
		Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		OutputStream out = new FileOutputStream(path);
		try
		{
			bitmap.compress(format, quality, out);
		}
		finally
		{
			out.close();
		}
	}
	
	/** A copy of the picture with the logo drawn in its centre at a fifth of its width. */
	public static Bitmap addLogo(Bitmap picture, Bitmap logo)
	{
		Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
		int size = result.getWidth() / 5;
		int left = (result.getWidth() - size) / 2;
		int top = (result.getHeight() - size) / 2;
		new Canvas(result).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
		return result;
	}
	
	/** The drawable's own bitmap, or the drawable drawn at its intrinsic size (1 px if it has none). */
	public static Bitmap drawableToBitamp(Drawable drawable)
	{
		if (drawable instanceof BitmapDrawable)
		{
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
