package net.torletor.base.fragment;

import android.support.v4.app.Fragment;

/**
 * A menu that opens content fragments through its OnItemSelectListener.
 */
public abstract class AbstractMenuFragment extends Fragment {
	protected OnItemSelectListener itemSelectListener;

	public void setItemSelectListener(OnItemSelectListener itemSelectListener) {
		this.itemSelectListener = itemSelectListener;
	}

	/** Opens the item shown first. */
	public abstract void selectDefaultItem();
}
