/*
 * Screen that lists messages from the chat conversation whose user name is admin. onCreate
 * registers the activity with AppManager, binds the list and the back button, sets messages to
 * that conversation's message list and attaches an adapter. Tapping an inner view of a row records
 * the row's position and opens a small popup anchored to that view. The popup's delete action
 * removes the message from the admin conversation and refreshes the adapter.
 */
package net.torletor.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import net.torletor.R;
import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.LogUtils;
import net.torletor.mine.listener.ListItemInnerViewClickListener;

/**
 * 消息
 *
 */
public class TorletorMessageActivity extends Activity implements View.OnClickListener,ListItemInnerViewClickListener{

	// 获取到与聊天人的会话对象
	protected List<EMConversation> conversations = new ArrayList<EMConversation>();
	protected ListView messageList;
    PopupWindow popupWindow;
    MessageListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_mine_fmessage);
		// messages starts as an empty list, so it is not null even when no admin conversation with
		// messages exists.
		messages=new ArrayList<EMMessage>();
		messageList = (ListView) findViewById(R.id.message_list);
		((View) findViewById(R.id.btn_commons_back)).setOnClickListener(this);
		loadAdminMessages();
		adapter = new MessageListAdapter(TorletorMessageActivity.this);
		adapter.setListener(this);
		messageList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	/** 
	 * 获取管理员消息
	 */
	protected void loadAdminMessages(){
		 // 获取所有会话
        Hashtable<String, EMConversation> conversations ;
        conversations = EMChatManager.getInstance().getAllConversations();
        // The lock is held on the table while its values are walked, so the table's own
        // synchronized methods wait until the loop ends.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages are skipped. The first admin conversation that
                // has messages ends the loop.
                if (conversation.getAllMessages().size() != 0) {

                    // 获取管理员信息
                    if(conversation.getUserName().equals("admin")) {

                        messages = conversation.getAllMessages();
                        break;
                    }

                }
            }
        }
	}
	
	/**
	 * 点击返回按钮时关闭当前界面
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commons_back:
			finish();
			break;

		default:
			break;
		}
	}
    /**
     * Holds the last tapped position; it is only logged here.
     */
    private int currentPosition =0;
    @SuppressLint("InflateParams")
	private void showMessagePopup(View view,final EMMessage message ){
        // Any popup that is already showing is closed first, so at most one is open at a time.
        if (popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_window_mine_torletor_msgs_list_item_menu_layout,null);
        // measure(0,0) uses unspecified specs, which gives the content its natural size; that size
        // then sets the popup's width and height.
        popupView.measure(0,0);
        popupView.findViewById(R.id.mess_delete_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The message is removed by its id from the conversation looked up as admin.
            	EMChatManager.getInstance().getConversation("admin").removeMessage(message.getMsgId());
            	adapter.notifyDataSetChanged();
                if (popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(popupView.getMeasuredWidth());
        popupWindow.setHeight(popupView.getMeasuredHeight());
        // A background drawable is set so that touches outside the popup and the back key can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The x offset right-aligns the popup with the anchor, and the y offset raises it so it
        // covers the anchor's lower half. Example: for a 100x40 anchor and a 160-wide popup, x is
        // -60 and y is -20.
        popupWindow.showAsDropDown(view,-popupView.getMeasuredWidth()+view.getWidth(),-view.getHeight()/2);
    }
	/**
	 * 管理员消息列表
	 */

	List<EMMessage> messages=null;
	@Override
	public void onListItemInnerViewClicked(View view, int position) {
		// position indexes messages directly, with no header offset.
		currentPosition =position;
	      LogUtils.error("currentPost:"+currentPosition);
	      showMessagePopup(view, messages.get(position));
	}
   

}
