/*
 * Holds a row's text and image views so CircleContentAdapter can rebind recycled rows without
 * looking them up again.
 */
package net.torletor.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 构建Item时所有的组件集合，并没有具体的布局与功能代码
 */
class CircleContentViewHolder {
	final CircleContentAdapter adapter;

	TextView text;
	ImageView image;

	CircleContentViewHolder(CircleContentAdapter adapter) {
		this.adapter = adapter;
	}
}
