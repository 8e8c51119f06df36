/*
 * Keeps the image, title and date views of one list row for an adapter built on the shared
 * ViewHolder type.
 */
package net.torletor.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import net.torletor.base.adapter.ViewHolder;

class ImageTitleDateHolder implements ViewHolder {
	ImageView imageView;
	TextView titleView;
	TextView dateView;
}
