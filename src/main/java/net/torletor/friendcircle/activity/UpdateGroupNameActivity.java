/*
 * Lets the user edit a group name. The current name arrives in the "data" extra and is filled in,
 * and OK returns the edited name to the caller under the same "data" key with RESULT_OK.
 */
package net.torletor.friendcircle.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.torletor.R;
import net.torletor.news.widget.TopMenuBar;

/**
 * This activity is used for update name of the group
 * 
 */
public class UpdateGroupNameActivity extends BaseActivity {

	private EditText groupNameView = null;

	private void initContent() {
		String groupName = getIntent().getStringExtra("data");
		groupNameView = ((EditText) findViewById(R.id.input_group_name_et));
		if (groupName != null) {
			groupNameView.setText(groupName);
			// Puts the cursor after the filled-in text.
			groupNameView.setSelection(groupName.length());
		}
		findViewById(R.id.btn_ok).setOnClickListener(this);
	}

	protected void initTitleBar() {
		TopMenuBar topMenuBar = (TopMenuBar) findViewById(R.id.title_bar);
		topMenuBar.setTitle("修改群名称");
		Button backButton = topMenuBar.getLeftButton();
		Drawable leftDrawable = getResources().getDrawable(
				R.drawable.icon_back_arrow);
		leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(),
				leftDrawable.getIntrinsicHeight());
		backButton.setCompoundDrawables(leftDrawable, null, null, null);
		backButton.setOnClickListener(this);
		// 隐藏右侧按钮
		topMenuBar.hideRightButton();
	}

	@Override
	public void onClick(View v) {
		// Taps within 500 ms of the last accepted tap are ignored.
		if(System.currentTimeMillis() - lastClickTime >= 500) {
			lastClickTime = System.currentTimeMillis();
			switch (v.getId()) {
				case R.id.title_btn_left:
					back();
					break;
				case R.id.btn_ok:
					String name = groupNameView.getText().toString();
					// Only an empty string is rejected; the text is not trimmed, so a name made of
					// spaces passes.
					if (!TextUtils.isEmpty(name)) {
						setResult(RESULT_OK, new Intent().putExtra("data", name));
						finish();
					} else {
						// On an empty name the screen stays open and no result is set.
						showTip("群名称不能为空");
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = UpdateGroupNameActivity.class.getSimpleName();
		setContentView(R.layout.activity_friend_update_group_name);
		initTitleBar();
		initContent();
	}
}
