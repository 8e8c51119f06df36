/*
 * Screen where the user types a verification message and sends a contact request to the user named
 * by the intent's userId extra. Tapping OK trims the text and calls addContact on a new thread
 * behind a loading dialog. The outcome is posted back to the UI thread. On success a tip is shown
 * and the screen closes; on failure a tip is shown and the screen stays open for another try.
 */
package net.torletor.friendcircle.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.easemob.chat.EMContactManager;

import net.torletor.R;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.news.widget.TopMenuBar;

/**
 * 发送邀请消息
 */
public class SendInviteMessageActivity extends net.torletor.base.activity.news.BaseActivity {

    private EditText reasonView = null;

    /**
     * Stays null when the intent carries no userId extra.
     */
    String toAddUsername = null;

    /**
     * 初始化控件
     */
    private void initContent() {
        reasonView = (EditText) findViewById(R.id.input_reason_et);

        findViewById(R.id.btn_ok).setOnClickListener(this);
    }


    private void sendInviteMessage(final String reason) {
        // The dialog is final so that both result callbacks can dismiss it.
        final LoadingDialog loadingDialog = LoadingDialog.show(context, "请稍后...", true,
                null);
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    EMContactManager.getInstance().addContact(toAddUsername, reason);

                    // 提示发送成功，等待对方验证
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Dismissal is skipped once the context is no longer valid or the
                            // dialog is already gone.
                            if (isValidContext(context) && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            showTipMsg("发送请求成功,等待对方验证");
                            finish();
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isValidContext(context) && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            showTipMsg("发送失败");
                        }
                    });
                }
            }

        }).start();

    }

    /**
     * 初始化标题
     */
    @Override
    protected void initTitleBar() {
        TopMenuBar topMenuBar = (TopMenuBar) findViewById(R.id.title_bar);
        topMenuBar.setTitle("验证消息");
        Button backButton = topMenuBar.getLeftButton();
        Drawable leftDrawable = getResources().getDrawable(R.drawable.icon_back_arrow);
        leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(),
                leftDrawable.getIntrinsicHeight());
        backButton.setCompoundDrawables(leftDrawable, null, null, null);
        backButton.setOnClickListener(this);
        // 隐藏右侧按钮
        topMenuBar.hideRightButton();
    }

    /**
     * 点击事件监听接口的实现方法
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the last accepted one are dropped. With lastClickTime at 1000, a
        // tap at 1300 is ignored, while one at 1500 is handled and becomes the new lastClickTime.
        if (System.currentTimeMillis() - lastClickTime >= 500) {
            lastClickTime = System.currentTimeMillis();
            switch (v.getId()) {
                case R.id.title_btn_left:
                    back();
                    break;
                // 发送
                case R.id.btn_ok:
                    // An empty reason is still sent; only surrounding whitespace is removed.
                    sendInviteMessage(reasonView.getText().toString().trim());
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = SendInviteMessageActivity.class.getSimpleName();
        setContentView(R.layout.activity_friend_send_invite_message);
        if (getIntent() != null && getIntent().hasExtra("userId")) {
            toAddUsername = getIntent().getStringExtra("userId");
        }
        // Both init calls need setContentView first, since they look views up in the inflated
        // layout.
        initTitleBar();
        initContent();
    }
}
