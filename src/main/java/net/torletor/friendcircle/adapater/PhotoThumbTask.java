/*
 * Produces a thumbnail for one photo path off the UI thread for AlbumPhotoAdapter. loadThumbnail
 * scales the image to 100dp in pixels on each side and caches any non-null result in the adapter's
 * memory cache. showThumbnail then puts the bitmap into the grid cell whose tag equals the path.
 * After that step the task removes itself from the adapter's taskCollection, even when no bitmap
 * or cell was found.
 */
package net.torletor.friendcircle.adapater;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import net.torletor.base.utils.DensityUtils;
import net.torletor.friendcircle.utils.ImageUtils;

/**
 * 定义异步生成相册照片缩略图的异步任务
 */
class PhotoThumbTask extends AsyncTask {
	/**
	 * 生成的图片路径
	 */
	private String path;

	/**
	 * 所对应的所有图片适配器
	 */
	final AlbumPhotoAdapter adapter;

	/**
	 * 异步加载图片任务
	 * @param adapter
	 */
	PhotoThumbTask(AlbumPhotoAdapter adapter) {
		this.adapter = adapter;
	}

	protected Bitmap loadThumbnail(String... params) {
		// The path is kept in a field because showThumbnail, running later on the UI thread, needs
		// it to find the cell.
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
		ImageView imageView = (ImageView) adapter.imageGridView
				.findViewWithTag(path);
		// A null bitmap, or no cell still tagged with this path, leaves the views untouched; no
		// placeholder is set here.
		if (imageView != null && bitmap != null) {
			// 设置图片
			imageView.setImageBitmap(bitmap);
		}
		// 任务结束后，从任务集合中将此任务删除
		adapter.taskCollection.remove(this);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The whole parameter array is passed on, and only its first element is used as the path.
		return loadThumbnail((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showThumbnail((Bitmap) result);
	}

}
