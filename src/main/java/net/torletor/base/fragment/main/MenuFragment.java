/*
 * Shows the bottom radio tabs and turns each newly checked tab into a selectItem call on the
 * listener given to setItemSelectListener, with the tab's fragment class and no arguments.
 * onCreateView wires the change listener before checking the news tab, so the first page opens
 * while the view is built if a listener is already set. selectDefaultItem checks the news tab
 * again once the view exists. updateUnreadLabel reads the chat manager's unread count into the
 * unread label.
 */
package net.torletor.base.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;

import net.torletor.R;
import net.torletor.base.fragment.AbstractMenuFragment;
import net.torletor.countrydata.fragment.main.CountryDataFragment_;
import net.torletor.friendcircle.fragment.latest.FCircleMainFragment;
import net.torletor.mine.fragment.MyFragment_;
import net.torletor.news.fragment.NewsMainFragment;
import net.torletor.optional.fragment.OptionalFragment;

/**
 * The main screen's bottom tab bar: each tab opens its area's fragment; the friends tab shows the
 * number of unread chat messages.
 */
public class MenuFragment extends AbstractMenuFragment implements RadioGroup.OnCheckedChangeListener {
	private RadioGroup tabs;
	private TextView unreadLabel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.menu_layout, container, false);
		tabs = (RadioGroup) view.findViewById(R.id.main_tab_radio_group);
		unreadLabel = (TextView) view.findViewById(R.id.unread_msg_number);
		// Set before the check below, so that checking the news tab reaches onCheckedChanged and
		// opens its page.
		tabs.setOnCheckedChangeListener(this);
		tabs.check(R.id.menu_news);
		updateUnreadLabel();
		return view;
	}

	@Override
	public void selectDefaultItem() {
		// tabs stays null until onCreateView, so a call made before the view exists does nothing.
		if (tabs != null) {
			tabs.check(R.id.menu_news);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// With no listener set yet, the tab still changes but no content opens.
		if (itemSelectListener != null) {
			itemSelectListener.selectItem(fragmentFor(checkedId), null);
		}
	}

	/** The content fragment of a tab; a tab whose area is not built yet opens nothing. */
	private static Class fragmentFor(int tabId) {
		switch (tabId) {
		case R.id.menu_news:
			return NewsMainFragment.class;
		case R.id.menu_optional:
			return OptionalFragment.class;
		case R.id.menu_fans:
			return FCircleMainFragment.class;
		case R.id.menu_countrydata:
			return CountryDataFragment_.class;
		case R.id.menu_my:
			return MyFragment_.class;
		default:
			return null;
		}
	}

	/**
	 * Needs onCreateView to have run, because unreadLabel is only assigned there. A count of 3
	 * shows "3"; a count of 0 hides the label.
	 */
	public void updateUnreadLabel() {
		int count = EMChatManager.getInstance().getUnreadMsgsCount();
		unreadLabel.setText(String.valueOf(count));
		unreadLabel.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}
}
