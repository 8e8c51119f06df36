/*
 * Lets the user tick several contacts and hands them back to the caller as the "atusers" result.
 * onCreate builds the top bar and list. requestUserList then reads id strings from EaseUserCache
 * and, if there are any and the network is up, fetches nicknames and avatars on a background
 * thread. The result returns to the UI thread as handler message 13, which fills the
 * ContactAdapter, while the side bar scrolls the list by letter. The right button gathers the rows
 * whose checked flags are set and finishes with RESULT_OK.
 */
package net.torletor.friendcircle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.base.widget.AutotipEditTextWithDelete;
import net.torletor.friendcircle.adapater.ContactAdapter;
import net.torletor.friendcircle.contact.EaseUserCache;
import net.torletor.friendcircle.domain.FriendCircleSearchUserInfo;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.friendcircle.http.FriendCircleHttpUtil;
import net.torletor.friendcircle.widget.SideBar;
import net.torletor.friendcircle.widget.TouchLetterListener;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.news.widget.TopMenuBar;

public class AtPickContactsActivity extends BaseActivity {
	
    private SideBar sideBar = null;
    private TextView  letterHint = null;
    ListView contactList = null;
    //多选
    ContactAdapter adapter  = null;
    List<UserMinInfo> users = null;
    
    private AutotipEditTextWithDelete searchInput = null;
    private EditText inputBox = null;
    private List<String> selectedNames;
    
    /**
     * Set to this screen in onCreate and cleared to null in onDestroy.
     */
    public static AtPickContactsActivity instance = null;
    
    LoadingDialog loadingDialog;
    
    /**
     * Built in a field initializer on the thread that creates the activity, so message 13 sent
     * from the worker thread is handled on that thread, where adapter and dialog updates are
     * allowed.
     */
    Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			//请求用户昵称和头像列表结果
			case 13:
				if (isAlive(context) && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				FriendCircleSearchUserInfo result = (FriendCircleSearchUserInfo)msg.getData().getSerializable("usersNicknameAndFaceResult");
				// A null result leaves the list as it was; a nonzero status_code only shows the
				// server's message.
				if(result != null){
					if(result.getStatus_code() != 0){
						showTip(result.getStatus_msg());
					}else{
						// The fetched list replaces any earlier one rather than being merged into
						// it.
						users = result.getData();
						adapter.setList(users);
						adapter.notifyDataSetChanged();
					}
				}
				break;
			}
			return false;
		}
	});
    
    private void initViews(){
    	letterHint = (TextView)findViewById(R.id.guess_letter_name);
    	sideBar    = (SideBar)findViewById(R.id.sideBar);
    	sideBar.setTextView(letterHint);
    	//设置监听
    	sideBar.setOnTouchingLetterChangedListener(new TouchLetterListener() {
    		@Override
    		public void onTouchingLetterChanged(String s) {
    			LogUtils.debug(tag, "onTouchingLetterChanged s: "+s );
    			// "↑" jumps to the top; any other entry looks up the section for its first
    			// character, and -1 (no contact under that letter) leaves the scroll position
    			// unchanged.
    			if(s.equals("↑")){
    				contactList.setSelection(0);
    			}else{
    				int position = adapter.getPositionForSection(s.charAt(0));
    				if (position != -1) {
    					contactList.setSelection(position);
    				}
    			}
        	}
		});
		//显示联系人列表
		contactList = (ListView)findViewById(R.id.guess_ac_listview);
		//多选
		adapter = new ContactAdapter(this, null, true,selectedNames);
		// The adapter above starts with a null list in multi-select mode; rows only appear once
		// message 13 succeeds.
		contactList.setAdapter(adapter);
		contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position , long id) {
				//多选，转换checkbox的状态
				CheckBox cb = (CheckBox)view.findViewById(R.id.select);
				// The confirm button reads selections from adapter.getCheckedArray(), not from
				// these checkbox views.
				cb.toggle();
			}
		});
		searchInput = (AutotipEditTextWithDelete)findViewById(R.id.search_input);
		inputBox = (EditText)findViewById(R.id.inputBox);
		searchInput.setVisibility(View.GONE);
		inputBox.setVisibility(View.GONE);
		//请求用户昵称和头像列表
        requestUserList();
    }
    //加载联系人列表
    private List<String> loadContacts() {
    	// The returned strings are the ids that requestUserList sends to getUserList.
    	EaseUserCache userCache = new EaseUserCache(context);
		return userCache.getBlackList();
	}
    
    protected void initTopBar() {
        TopMenuBar topBar = (TopMenuBar) findViewById(R.id.top_bar);
        topBar.setTitle("选择联系人");
        topBar.getLeftButton().setText("取消");
        topBar.getLeftButton().setOnClickListener(this);
        topBar.getRightButton().setText("确定");
        topBar.getRightButton().setOnClickListener(this);
    }
    
    //请求用户昵称和头像列表
	public void requestUserList(){
		// Closes a dialog left from an earlier request so repeated calls don't leave one open
		// behind a new one.
		if(loadingDialog != null && isAlive(context) && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		final List<String> newlist = loadContacts();
		//判断是否有好友
		if(newlist == null || newlist.size() == 0){
			return;
		}
		//网络连接可用
		if(CommonUtils.isNetworkAvailable(context)){
			loadingDialog = LoadingDialog.show(context, "请稍后...", true, null);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Runs off the UI thread; the result, which may be null, travels back in a
					// Bundle under the key the handler reads.
					FriendCircleSearchUserInfo result = FriendCircleHttpUtil.getSingleton().getUserList(newlist);
					Message msg = handler.obtainMessage();
					Bundle b = new Bundle();
					b.putSerializable("usersNicknameAndFaceResult", result);
					msg.what = 13;
					msg.setData(b);
					handler.sendMessage(msg);
				}
			}).start();
		}else{
			showTip(getString(R.string.network_not_available));
		}
	}
	
    @Override    
	public void onClick(View v) {
		// Clicks within clickInterval (500 ms) of the last accepted one are dropped, e.g. a tap at
		// 1000 ms after one at 700 ms returns here.
		if (System.currentTimeMillis() - lastClickTime < clickInterval) {
			return;
		}
		lastClickTime = System.currentTimeMillis();
		
		switch (v.getId()) {
		//取消或后退
		case R.id.title_btn_left:
			back();
			break;
		//确定
		case R.id.title_btn_right:
			//多选
			List<UserMinInfo> tmp = new ArrayList<UserMinInfo>();
	    	// Checked index i is taken as row i of the adapter's list, so the picked users keep
	    	// list order.
	    	List<UserMinInfo> list = adapter.getList();
			boolean[] checkedArray = adapter.getCheckedArray();
			if(checkedArray != null){
				for(int i=0; i<checkedArray.length;i++){
					if(checkedArray[i]){
						tmp.add(list.get(i));
					}
				}
			}
			Intent intent = new Intent();
			Bundle b = new Bundle();
			// The list is sent even when empty, so the caller gets RESULT_OK with zero users if
			// nothing was ticked.
			b.putSerializable("atusers",(Serializable) tmp);
			intent.putExtras(b);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	tag = AtPickContactsActivity.class.getSimpleName();
        setContentView(R.layout.activity_pick_contacts);
        
        instance = this;
        
        initTopBar();
        // Both init calls need the layout set above; initViews also starts the network request.
        initViews();
    }
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	instance = null;
    }
}
