/*
 * Shows a list of PictureItem entries as torletor_item_pick cells, each loading its image path
 * asynchronously through ImageLoader. An ImageHolder kept in the view tag is reused when cells are
 * recycled. Item ids come from each picture's image id instead of its position.
 */
package net.torletor.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.torletor.R;
import net.torletor.news.model.PictureItem;

public class NewsImageAdapter extends BaseAdapter {
	private Activity context = null;
	private List<PictureItem> pictureItemList = null;

	public NewsImageAdapter(Activity context, List<PictureItem> pictureItemList) {
		this.context = context;
		this.pictureItemList = pictureItemList;
	}

	@Override
	public int getCount() {
		// A null list reports zero cells, so getItem and getView are not asked for any position.
		return pictureItemList != null ? pictureItemList.size() : 0;
	}

	@Override
	public PictureItem getItem(int position) {
		// Unlike getCount, this does not guard against a null list; callers rely on getCount being
		// zero in that case.
		return pictureItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the picture's own image id, so ids follow the data instead of the
		// position.
		return pictureItemList.get(position).getImageId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder = null;

		if (convertView == null) {
			holder = new ImageHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.torletor_item_pick, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.picture_view);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		PictureItem con = pictureItemList.get(position);
		// The image is requested on every bind, so a recycled cell is re-targeted to the current
		// path.
		ImageLoader.getInstance().displayImage(con.getImagePath(),
				holder.image);
		return convertView;
	}
}
