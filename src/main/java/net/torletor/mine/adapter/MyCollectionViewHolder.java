/*
 * Holds the four texts and the image of one collected-combination row, together with the
 * MyCollectionComAdapter passed in, which is fixed at construction.
 */
package net.torletor.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one collected-combination row.
 */
class MyCollectionViewHolder {
	final MyCollectionComAdapter adapter;

	TextView titleText;
	TextView timeText;
	TextView countText;
	TextView contentText;
	ImageView image;

	MyCollectionViewHolder(MyCollectionComAdapter adapter) {
		this.adapter = adapter;
	}
}
