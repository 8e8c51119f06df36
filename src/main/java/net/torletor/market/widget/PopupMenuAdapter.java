/*
 * Feeds the popup menu's list from the three string arrays held by PopupMenuWindow. Each row is a
 * menu_item view whose label shows the text, with a 48 dp icon above it found by resource name.
 * The row's tags carry the item's tag name and label.
 */
package net.torletor.market.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.torletor.base.utils.DensityUtils;
import net.torletor.R;

/**
 * PopupMenu适配器
 * 
 */
public class PopupMenuAdapter extends BaseAdapter {
	final PopupMenuWindow popup;
	
	public PopupMenuAdapter(PopupMenuWindow popup){
		this.popup = popup;
		// popup.context must already be set, because the inflater is taken from it here.
		inflater = LayoutInflater.from(popup.context);
	};

	@Override
	public int getCount() {
		// The count follows iconNames, but getView also indexes labels and tagNames by the same
		// position, so those arrays must be at least as long.
		return popup.iconNames == null ? 0 :popup.iconNames.length;
	}

	@Override
	public Object getItem(int position) {
		return popup.labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	LayoutInflater inflater = null;

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.menu_item, parent, false);
		}

			TextView labelView = (TextView) convertView
					.findViewById(R.id.label);

			labelView.setText(popup.labels[position]);

			
			// The icon is looked up by name among the drawables of the app package. An unknown
			// name yields 0, and getDrawable then throws Resources.NotFoundException.
			Drawable drawable = popup.context.getResources().getDrawable(
					popup.context.getResources().getIdentifier(popup.iconNames[position], "drawable", popup.context.getPackageName()));
			drawable.setBounds(
					0, 
					0, 
					DensityUtils.dpToPx(popup.context, 48.0F), 
					DensityUtils.dpToPx(popup.context, 48.0F));
			labelView.setCompoundDrawables(null, drawable, null, null);
			labelView.setCompoundDrawablePadding(DensityUtils.dpToPx(popup.context, 10.0F));

			// The plain tag holds the tag name, and the tag under the R.id.label key holds the
			// label; both are rebound even when convertView is reused.
			convertView.setTag(popup.tagNames[position]);
			convertView.setTag(R.id.label, popup.labels[position]);
		return convertView;
	}

}
