/*
 * Builds a thumbnail for one image path on a background thread, stores it in the owning
 * AlbumAdapter's memory cache, then shows it in the ImageView under the adapter's list view whose
 * tag equals that path. doInBackground passes the first parameter to loadThumbnail, which saves
 * the path in a field. showThumbnail reads that field later on the UI thread, so each task
 * instance serves a single path.
 */
package net.torletor.friendcircle.adapater;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import net.torletor.base.utils.DensityUtils;
import net.torletor.friendcircle.utils.ImageUtils;

class AlbumThumbTask extends AsyncTask {
	/**
	 * 生成的图片路径
	 */
	private String path;

	/**
	 * 所对应的所有图片适配器
	 */
	final AlbumAdapter adapter;

	/**
	 * 异步加载图片任务
	 * @param adapter
	 */
	AlbumThumbTask(AlbumAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Both target sides are 100dp converted to pixels with the adapter's context. Only a non-null
	 * bitmap is cached. A null result still reaches showThumbnail, which then shows the adapter's
	 * default bitmap.
	 */
	protected Bitmap loadThumbnail(String... params) {
		this.path = params[0];
		Bitmap bitmap = ImageUtils.createImageThumbnail(path,
				DensityUtils.dpToPx(adapter.context, 100.0F),
				DensityUtils.dpToPx(adapter.context, 100.0F));
		if (bitmap != null) {
			adapter.addBitmapToMemoryCache(params[0], bitmap);

		}
		return bitmap;
	}

	protected void showThumbnail(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		// 根据Tag找到相应的图片显示控件
		ImageView imageView = (ImageView) adapter.imageListView.findViewWithTag(path);
		if (imageView != null && bitmap != null) {
			// 设置图片
            imageView.setImageBitmap(bitmap);
		} else  if (imageView != null) {
			// 设置为提示图片
            imageView.setImageBitmap(adapter.defaultBmp);
        }
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadThumbnail((String) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		showThumbnail((Bitmap) result);
	}

}
