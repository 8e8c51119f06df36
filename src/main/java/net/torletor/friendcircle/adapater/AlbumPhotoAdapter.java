/*
 * Backs a grid of album photos. Each cell shows a cached thumbnail when there is one, otherwise a
 * default portrait while a PhotoThumbTask is started for the photo's path. Thumbnails enter the
 * cache through addBitmapToMemoryCache, keyed by the same path that getView looks up, so a cell
 * bound after that shows the bitmap directly. The check box mirrors each PictureItem's checked
 * flag and appears only in multiple-pick mode.
 */
package net.torletor.friendcircle.adapater;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.torletor.R;
import net.torletor.news.model.PictureItem;

/**
 * The photos of an album as thumbnails (made off the main thread and cached), each with a check box
 * when several may be picked.
 */
public class AlbumPhotoAdapter extends BaseAdapter {
	final Activity context;
	final GridView imageGridView;
	/**
	 * Each task that getView starts is added to this set, which is package-visible.
	 */
	final Set<PhotoThumbTask> taskCollection = new HashSet<PhotoThumbTask>();
	private final List<PictureItem> photos;
	private final boolean isMultiple;
	/**
	 * With no sizeOf override, LruCache counts entries, so at most 60 thumbnails are kept and the
	 * least recently used one is dropped first.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(60);

	public AlbumPhotoAdapter(Activity context, List<PictureItem> photos, GridView imageGridView, boolean isMultiple) {
		this.context = context;
		this.photos = photos;
		this.imageGridView = imageGridView;
		this.isMultiple = isMultiple;
	}

	/**
	 * Keys are image paths, the same key getView reads with photo.getImagePath(), so a bitmap
	 * stored here is shown on the next bind of that photo.
	 */
	void addBitmapToMemoryCache(String path, Bitmap bitmap) {
		cache.put(path, bitmap);
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public PictureItem getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckableImageHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.whcd_base_item_album_photo, parent, false);
			holder = new CheckableImageHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			convertView.setTag(holder);
		} else {
			holder = (CheckableImageHolder) convertView.getTag();
		}
		PictureItem photo = getItem(position);
		holder.checkBox.setVisibility(isMultiple ? View.VISIBLE : View.GONE);
		holder.checkBox.setChecked(photo.isChecked());
		// The image view is retagged with the path on every bind, so a recycled cell carries its
		// current photo's path and not the one it showed before.
		holder.image.setTag(photo.getImagePath());
		Bitmap bitmap = cache.get(photo.getImagePath());
		if (bitmap != null) {
			holder.image.setImageBitmap(bitmap);
		} else {
			holder.image.setImageResource(R.drawable.defualt_portrait);
			PhotoThumbTask task = new PhotoThumbTask(this);
			taskCollection.add(task);
			// A task is started on every bind that misses the cache, so a photo bound again before
			// its thumbnail is cached starts another task.
			task.execute(photo.getImagePath());
		}
		return convertView;
	}
}
