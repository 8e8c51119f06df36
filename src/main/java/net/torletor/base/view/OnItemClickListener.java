package net.torletor.base.view;

import android.view.View;

/**
 * The interface On item click listener.
 */
public interface OnItemClickListener {

	/**
	 * On item click.
	 *
	 * @param view     the view
	 * @param position the position
	 */
	void onItemClick(View view, int position);

}
