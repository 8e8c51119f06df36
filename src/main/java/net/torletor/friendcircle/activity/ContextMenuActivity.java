/*
 * Popup menu shown for a long-pressed chat message. It picks a layout from the message type in the
 * intent. Its buttons either return a result code with the message position to the caller, or open
 * a chat to forward into.
 */
package net.torletor.friendcircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage.Type;

import net.torletor.R;
import net.torletor.friendcircle.domain.UserMinInfo;

/**
 * 长按消息弹出menu
 *
 */
public class ContextMenuActivity extends BaseActivity {

	private int position;

	private UserMinInfo userMinInfo;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// type is compared with EMMessage.Type ordinals; the value 11 selects the file layout, and
		// any other value, including the -1 default, sets no layout.
		int type = getIntent().getIntExtra("type", -1);
		if(type == Type.TXT.ordinal()){
			setContentView(R.layout.view_friend_context_menu_for_text);
		}else if(type == Type.IMAGE.ordinal()){
			setContentView(R.layout.view_friend_context_menu_for_image);
		}else if(type == Type.VOICE.ordinal()){
			setContentView(R.layout.view_friend_context_menu_for_voice);
		}else if(type == Type.LOCATION.ordinal()){
			setContentView(R.layout.context_menu_for_location);
		}else if(type == 11){
			setContentView(R.layout.context_menu_for_file);
		}

		// userMinInfo is read only when userId is present, so forwardMessage passes null user data
		// otherwise.
		if (getIntent().hasExtra("userId")) {
			userId = getIntent().getStringExtra("userId");
			userMinInfo=(UserMinInfo)getIntent().getExtras().getSerializable("userMinInfo");
		}
		// Position of the pressed message, or -1 if absent; every result carries it back to the
		// caller.
		position = getIntent().getIntExtra("position", -1);
	}

	/**
	 * 复制消息
	 * @param view
	 */
	public void copy(View view){
		// Result code 1 marks copy; delete and forward use 2 and 3, and the caller tells them
		// apart by code.
		setResult(1, new Intent().putExtra("position", position));
		finish();
	}

	/**
	 * 删除消息
	 * @param view
	 */
	public void delete(View view){
		setResult(2, new Intent().putExtra("position", position));
		finish();
	}

	/**
	 * 转发消息
	 * @param view
	 */
	public void forward(View view){
		setResult(3, new Intent().putExtra("position", position));
	    finish();
		
	}

	/**
	 * 转发到聊天
	 * @param view
	 */
	public void forwardMessage(View view) {
		// Opens ChatActivity with the same userMinInfo, userId and chatType 1 extras that
		// ContactDetailActivity uses, then closes the menu.
		Intent intent = new Intent(this, ChatActivity.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable("userMinInfo",userMinInfo);
		intent.putExtras(bundle);
		intent.putExtra("userId", userId);
		intent.putExtra("chatType", 1);
		startActivity(intent);
        finish();
	}
	
	
	
	/**
	 * An activity's onTouchEvent receives only touches that no view consumed, so a tap away from
	 * the menu buttons closes the menu.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	
	
}
