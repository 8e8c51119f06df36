/*
 * Backs a ListView of albums and recycles rows through an ImageTextHolder kept in each row's tag.
 * A row shows its cover from the cache when it is there. Otherwise it shows the default portrait
 * and starts an AlbumThumbTask, which gets this adapter; addBitmapToMemoryCache is the way in for
 * finished thumbnails.
 */
package net.torletor.friendcircle.adapater;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.torletor.R;
import net.torletor.news.model.PictureItem;

/**
 * The albums of the device: cover thumbnail (made off the main thread and cached), name and count.
 */
public class AlbumAdapter extends BaseAdapter {
	final Activity context;
	final ListView imageListView;
	final Bitmap defaultBmp;
	private final List<PictureItem> albums;
	/**
	 * With the default sizeOf, LruCache counts entries, so it holds at most 40 thumbnails and
	 * evicts the least recently used one.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);

	public AlbumAdapter(Activity context, List<PictureItem> albums, ListView imageListView) {
		this.context = context;
		this.albums = albums;
		this.imageListView = imageListView;
		// Decoded once here, this bitmap is shared by every row still waiting for its cover.
		defaultBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.defualt_portrait);
	}

	void addBitmapToMemoryCache(String path, Bitmap bitmap) {
		cache.put(path, bitmap);
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public PictureItem getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageTextHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.whcd_base_item_album, parent, false);
			holder = new ImageTextHolder();
			holder.text = (TextView) convertView.findViewById(R.id.name);
			holder.image = (ImageView) convertView.findViewById(R.id.album_image);
			convertView.setTag(holder);
		} else {
			holder = (ImageTextHolder) convertView.getTag();
		}
		PictureItem album = getItem(position);
		holder.text.setText(album.getFolderLabel() + " (" + album.getCount() + ")");
		// Set on every bind, before the cache lookup, so a recycled row's image view always
		// carries the path of the album it shows now.
		holder.image.setTag(album.getImagePath());
		Bitmap bitmap = cache.get(album.getImagePath());
		if (bitmap != null) {
			holder.image.setImageBitmap(bitmap);
		} else {
			holder.image.setImageBitmap(defaultBmp);
			// Each cache miss starts a new task, so a row bound again before its cover is cached
			// starts another one.
			new AlbumThumbTask(this).execute(album.getImagePath());
		}
		return convertView;
	}
}
