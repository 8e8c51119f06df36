/*
 * Searches for users by keyword and lists the matches. Tapping a match opens that user's personal
 * page. A search starts either from the "searchid" intent extra during onCreate or from the input
 * box through searchContact(View). The private searchContact shows a loading dialog and fetches
 * results on a worker thread. It then posts them to the handler as message 10. On the main thread
 * the handler closes the dialog and swaps the result list into both userList and the adapter.
 * addContact sends a contact request through EMContactManager on another worker thread, using the
 * userName field. It reports success or failure through a toast on the UI thread.
 */
package net.torletor.friendcircle.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.easemob.chat.EMContactManager;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.friendcircle.adapater.UserListAdapter;
import net.torletor.friendcircle.domain.FriendCircleSearchUserInfo;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.friendcircle.http.FriendCircleHttpUtil;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.news.widget.TopMenuBar;

public class AddContactActivity extends Activity implements AdapterView.OnItemClickListener{
	private ListView resultList;
	private EditText searchInput;
	LoadingDialog loadingDialog;
	/**
	 * Holds the current results. Positions in onItemClick index into this list, so it must stay
	 * the same list that the adapter shows.
	 */
	List<UserMinInfo> userList = new ArrayList<UserMinInfo>();
	private TopMenuBar titleBar = null;
	UserListAdapter userAdapter;
	private String searchId = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_friend_search_contact);
		// An incoming "searchid" pre-fills the box and starts a search at once.
		if(getIntent()!=null && getIntent().hasExtra("searchid")) {
			searchId = getIntent().getStringExtra("searchid");
		}
		initTitleBar();
		searchInput = (EditText) findViewById(R.id.edit_note);
		if(this.searchId!=null) {
			this.searchInput.setText(this.searchId);
			// This runs before userAdapter is created a few lines below. That still works, because
			// the result comes back as a Handler message on the main thread, which is handled only
			// after onCreate returns.
			this.searchContact(this.searchId);
		}
		resultList = (ListView) findViewById(R.id.listview_user);
		resultList.setOnItemClickListener(this);
		userAdapter = new UserListAdapter(this, this.userList);
		resultList.setAdapter(userAdapter);
		
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The position maps straight into userList. The handler gives the adapter that same list,
		// so the rows and the indexes match.
		PersonalPageActivity.startMe(this, userList.get(position).getUser_id());
	}
	
	protected void initTitleBar() {
		titleBar = (TopMenuBar) findViewById(R.id.title_bar);
		titleBar.setTitle("搜索好友");
		Button leftButton = titleBar.getLeftButton();
		Drawable drawable = getResources().getDrawable(R.drawable.ic_back);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.hideRightButton();
	}
	public void showTip(String tip) {
		CommonUtils.showTipMsg(this, Gravity.CENTER, 0, 120,tip);
	}
	public void addContact(View view){
		// The dialog is stored in a field so that the runnables posted back from the worker thread
		// can dismiss it.
		progressDialog = new ProgressDialog(this);
		String stri = getResources().getString(R.string.wwpl_add_Contact_registered);
		progressDialog.setMessage(stri);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					String reason = getResources().getString(R.string.wwplsuccessfully_send_application);
					// This is a blocking network call, which is why it runs off the UI thread. A
					// failure goes to the catch block, and the toast shows the prefix plus the
					// exception message.
					EMContactManager.getInstance().addContact(userName,reason);
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							String sentText = getResources().getString(R.string.wwplapplication_has_been);
							Toast.makeText(getApplicationContext(), sentText, Toast.LENGTH_LONG).show();
						}
					});
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							String failedPrefix = getResources().getString(R.string.wwpl_Request_add_buddy);
							Toast.makeText(getApplicationContext(), failedPrefix + e.getMessage(), Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}
	String userName;
	ProgressDialog progressDialog;
	public void back(View view){
		finish();
	}
	
	/**
	 * The Handler is built while the activity is being constructed on the main thread, so its
	 * callback runs there. That makes it safe to touch the dialog and the adapter in it.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 10:
				// The isFinishing check avoids dismissing a dialog for an activity that is already
				// closing.
				if (!AddContactActivity.this.isFinishing() && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				// msg.obj is null when the request returned nothing. Both null and an empty list
				// trigger the "no friends found" toast.
				userList = (List<UserMinInfo>) msg.obj;
				if (userList == null ||userList.size() == 0){
					ToastHelper.showToast(AddContactActivity.this, "没有搜索到好友");
				}
				userAdapter.setList(userList);
				userAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}

			// Returning false lets the Handler's own handleMessage run after this callback as
			// well.
			return false;
		}
	});
	public void searchContact(View v) {
		// An empty box only shows a tip, and no request is made.
		if (TextUtils.isEmpty(searchInput.getText().toString())) {
			showTip("请输入内容!");
		}else {
			searchContact(searchInput.getText().toString());
		}
	}
	private void searchContact(final String keyword) {
		// Any dialog still showing from an earlier search is closed first, so repeated searches
		// don't stack dialogs.
		if (loadingDialog != null) {
			if (!isFinishing() && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}

		// When there is no network, the socket-error tip is shown and neither a dialog nor a
		// thread is started.
		if (CommonUtils.isNetworkAvailable(this)) {
			loadingDialog = LoadingDialog.show(this, "请稍后...", true, null);
			new Thread(new Runnable() {
				@Override
				public void run() {

					FriendCircleSearchUserInfo res = FriendCircleHttpUtil.getSingleton().searchUser(keyword);
					List<UserMinInfo> result;
					// A null response is passed on as a null list, and the handler treats that as
					// "no results".
					if(res == null) {
						result = null;
					} else {
						result = res.getData();
					}
					
					Message msg = handler.obtainMessage();
					msg.what = 10;
					msg.obj = result;
					handler.sendMessage(msg);
				}
			}).start();
		} else {
			showTip(getString(R.string.http_error_socket));
		}
	}
}
