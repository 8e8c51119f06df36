package net.torletor.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File paths behind the Uris that the camera and the gallery give.
 */
public class FileUtils
{
	/**
	 * The file path of a file Uri, or of a content Uri whose provider reports one in its DATA
	 * column; null when there is none.
	 */
	public static String getRealFilePath(Context context, Uri uri)
	{
		if (uri == null)
		{
			return null;
		}
		String scheme = uri.getScheme();
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme))
		{
			return uri.getPath();
		}
		String path = null;
		if (ContentResolver.SCHEME_CONTENT.equals(scheme))
		{
			Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
			if (cursor != null)
			{
				int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				if (index >= 0 && cursor.moveToFirst())
				{
					path = cursor.getString(index);
				}
				cursor.close();
			}
		}
		return path;
	}
}
