/*
 * Base fragment that shows contacts from a map passed in through setContactsMap. After the
 * activity is created, initView finds the title bar, container and list, then setUpView builds
 * contactList and binds the adapter and side bar. contactList is the same list object the adapter
 * shows, so refresh rebuilds it in place and then notifies the adapter.
 */
package net.torletor.friendcircle.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.torletor.R;
import net.torletor.friendcircle.adapater.EaseContactAdapter;
import net.torletor.friendcircle.domain.EaseUser;
import net.torletor.friendcircle.widget.EaseSidebar;
import net.torletor.friendcircle.widget.EaseTitleBar;

/**
 * A contact list with letter sections and a side bar, filled from a contact map; users on the
 * black list are left out. Subclasses add their views in initView and their listeners in
 * setUpView.
 */
public abstract class EaseContactListFragment extends Fragment {
	public ListView listView;
	public FrameLayout contentContainer;
	public EaseTitleBar titleBar;
	public List<EaseUser> contactList = new ArrayList<EaseUser>();
	public EaseContactAdapter contactListLayout;
	public List<String> blackList = new ArrayList<String>();
	private Map<String, EaseUser> contactsMap;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ease_fragment_contact_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run first, because setUpView uses the listView it finds.
		initView();
		setUpView();
	}

	protected void initView() {
		titleBar = (EaseTitleBar) getView().findViewById(R.id.title_bar);
		contentContainer = (FrameLayout) getView().findViewById(R.id.content_container);
		listView = (ListView) getView().findViewById(R.id.list);
	}

	protected void setUpView() {
		// If setContactsMap has not been called yet, the list starts empty.
		loadContactList();
		contactListLayout = new EaseContactAdapter(getActivity(), R.layout.ease_row_contact, contactList);
		listView.setAdapter(contactListLayout);
		((EaseSidebar) getView().findViewById(R.id.sidebar)).setListView(listView);
	}

	public void refresh() {
		loadContactList();
		contactListLayout.refresh();
	}

	public void setContactsMap(Map<String, EaseUser> contactsMap) {
		this.contactsMap = contactsMap;
	}

	/** The contacts of the map but the black-listed ones, sorted by initial letter ("#" last), then name. */
	private void loadContactList() {
		// The list is cleared in place rather than replaced, because the adapter holds this exact
		// list.
		contactList.clear();
		if (contactsMap == null) {
			return;
		}
		// Iterating under the map's own lock keeps out writers that synchronize on the same map.
		synchronized (contactsMap) {
			for (Map.Entry<String, EaseUser> entry : contactsMap.entrySet()) {
				// The black list is matched against map keys, not against user objects.
				if (!blackList.contains(entry.getKey())) {
					contactList.add(entry.getValue());
				}
			}
		}
		Collections.sort(contactList, new Comparator<EaseUser>() {
			@Override
			public int compare(EaseUser lhs, EaseUser rhs) {
				// Example: letters B, #, A sort to A, B, #, and two contacts under A are ordered
				// by their toString text.
				if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
					return lhs.toString().compareTo(rhs.toString());
				}
				if ("#".equals(lhs.getInitialLetter())) {
					return 1;
				}
				if ("#".equals(rhs.getInitialLetter())) {
					return -1;
				}
				return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
			}
		});
	}
}
