package net.torletor.friendcircle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A side bar that scrolls its list to the first row of the touched letter, as the list's adapter
 * indexes its sections by letter.
 */
public class EaseSidebar extends SideBar {

	public EaseSidebar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListView(final ListView listView) {
		setOnTouchingLetterChangedListener(new TouchLetterListener() {
			@Override
			public void onTouchingLetterChanged(String letter) {
				ListAdapter adapter = listView.getAdapter();
				if (adapter instanceof HeaderViewListAdapter) {
					adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
				}
				if ("↑".equals(letter)) {
					listView.setSelection(0);
				} else if (adapter instanceof SectionIndexer) {
					int position = ((SectionIndexer) adapter).getPositionForSection(letter.charAt(0));
					if (position != -1) {
						listView.setSelection(position + listView.getHeaderViewsCount());
					}
				}
			}
		});
	}
}
