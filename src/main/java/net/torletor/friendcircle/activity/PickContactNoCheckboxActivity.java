/*
 * Lets the user pick one contact and returns that contact's username to the caller. Contacts come
 * from DemoHelper's contact map, minus four fixed keys, and are sorted by initial letter with "#"
 * last. They are bound to a list that the sidebar can scroll. Tapping a row sets RESULT_OK with a
 * "username" extra and finishes.
 */
package net.torletor.friendcircle.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.torletor.R;
import net.torletor.friendcircle.adapater.EaseContactAdapter;
import net.torletor.friendcircle.domain.EaseUser;
import net.torletor.friendcircle.utils.DemoHelper;
import net.torletor.friendcircle.widget.EaseSidebar;
import net.torletor.news.widget.TopMenuBar;

/**
 * 选择联系人
 */
public class PickContactNoCheckboxActivity extends BaseActivity {

	/** 联系人列表 */
	private List<EaseUser> users;
	protected EaseContactAdapter adapter;
	/** 联系人列表视图 */
	private ListView listView;
	private EaseSidebar sidebar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_pick_contact_no_checkbox);

		listView = (ListView) findViewById(R.id.list);
		sidebar = (EaseSidebar) findViewById(R.id.sidebar);
		// Gives the sidebar the list it scrolls.
		sidebar.setListView(listView);
		users = new ArrayList<EaseUser>();
		// users must be filled here, before the next line builds the adapter over this same list.
		loadContacts();
		
		adapter = new EaseContactAdapter(this, R.layout.ease_row_contact, users);
		listView.setAdapter(adapter);
	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectContact(position);
			}
		});
		
		setupTitleBar();
	}
	
	private void loadContacts(){
		// Clearing first means a repeated call does not duplicate entries.
		users.clear();
		
		Map<String, EaseUser> contactList = DemoHelper.getInstance().getContactList();
		for (Map.Entry<String, EaseUser> entry : contactList.entrySet()){
			// Entries under these four keys are skipped; every other value is kept and then
			// sorted.
			if(!entry.getKey().equals("item_new_friends")
					&& !entry.getKey().equals("item_groups")
					&& !entry.getKey().equals("item_chatroom")
					&& !entry.getKey().equals("item_robots")){
				users.add(entry.getValue());
			}
		}
		
		// 根据(a-z,#)进行排序
		Collections.sort(users, new Comparator<EaseUser>() {

			@Override
			public int compare(EaseUser lhs, EaseUser rhs) {
				// Equal initials compare by nickname; otherwise "#" sorts after every other
				// initial and the rest compare as strings. Initials "B" and "#" give -1, so B
				// comes first. A null initial letter or nickname throws NullPointerException.
				if(lhs.getInitialLetter().equals(rhs.getInitialLetter())){
					return lhs.getNick().compareTo(rhs.getNick());
				}else{
					if("#".equals(lhs.getInitialLetter())){
						return 1;
					}else if("#".equals(rhs.getInitialLetter())){
						return -1;
					}
					return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
				}

			}
		});
	}
	
	/**
	 * 设置头部导航标题
	 */
	protected void setupTitleBar(){
		TopMenuBar topMenuBar =(TopMenuBar)this.findViewById(R.id.top_menubar);
		topMenuBar.setTitle("选择联系人");
		Button backButton = topMenuBar.getLeftButton();
		Drawable backIcon = this.getResources().getDrawable(R.drawable.back_arrow_left);
		backIcon.setBounds(0, 0, backIcon.getIntrinsicWidth(), backIcon.getIntrinsicHeight());
		backButton.setCompoundDrawables(backIcon, null, null, null);// 设置左图标
		backButton.setOnClickListener(this);
		topMenuBar.hideRightButton();
	}
	
	
	protected void selectContact(int position){
		// The position indexes the adapter, which holds the sorted users list; the caller reads
		// the extra "username".
		setResult(RESULT_OK, new Intent().putExtra("username", adapter.getItem(position).getUsername()));
        finish();
	}
	
	@Override
	public void onClick(View v) {
		// Same 500 ms debounce as the other screens; only the left title button is handled.
		if (System.currentTimeMillis() - lastClickTime < 500L) {
			return;
		}
		lastClickTime = System.currentTimeMillis();
		switch (v.getId()) {
			case R.id.title_btn_left:
				this.back();
				break;
			default:
				break;
		}
	}
}
