/*
 * Runs a single chat or a group chat screen on top of the chat SDK: it loads the conversation into
 * a MessageAdapter-backed list and lets the user send text, emoticons, images and voice. Each send
 * builds an EMMessage, adds it to the shared conversation and calls refreshSelectLast on the
 * adapter. onCreate must fill chatType, chatUserId and toUserInfo from the intent before the init
 * methods, because they read these values. onResume registers the screen for new-message, offline
 * and acknowledgement events and onStop unregisters it; onEvent then refreshes the list on the UI
 * thread. Inner listeners handle deletion dialogs, emoticon taps and pull-to-refresh paging of
 * older messages.
 */
package net.torletor.friendcircle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.adapter.ExpressionAdapter;
import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.TorletorPerference;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.view.MessageDialog;
import net.torletor.base.view.MessageDialogListener;
import net.torletor.base.widget.ExpandGridView;
import net.torletor.base.widget.ViewPager;
import net.torletor.friendcircle.adapater.ExpressionPagerAdapter;
import net.torletor.friendcircle.adapater.MessageAdapter;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.friendcircle.utils.DemoHelper;
import net.torletor.friendcircle.widget.PasteEditText;
import net.torletor.news.model.PictureItem;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.news.widget.TopMenuBar;

/**
 * 聊天界面
 *
 */
public class ChatActivity extends BaseActivity implements EMEventListener {

    /**
     * Static handle to the live chat screen; onCreate sets it and onDestroy clears it only while
     * it still points to the same instance, so a newer screen created before an older one is
     * destroyed keeps its reference.
     */
    public static ChatActivity currentActivity = null;
    TextView titleText;
    /**
     * 录音按钮图片
     */
    Drawable[] micImages;
    // 当前聊天的 ID
    String chatUserId;
    /**
     * 1 means a single chat, and every other value is handled as a group in loadConversation,
     * initTopBar and onResume; outgoing messages are marked GroupChat only when the value is
     * exactly 2.
     */
    int chatType;
    /**
     * Set once in loadConversation and then shared by every send, delete, clear and paging path,
     * so those paths only work after initViews has run.
     */
    EMConversation conversation;
    /**
     * 刷新布局
     */
    SwipeRefreshLayout refreshLayout;
    ListView messageList;
    MessageAdapter messageAdapter;
    LoadingDialog loadingDialog;
    /**
     * 录音提示
     */
    View voiceRecordView;
    ImageView micImage;
    View sendButtonGroup;
    /**
     * 录音View
     */
    View voiceModeView;
    View moreView;
    Button addButton;
    /**
     * Guards PullToRefreshListener.onRefresh against re-entry while one page load is in progress;
     * it is reset on both the load and the nothing-more branches.
     */
    boolean isLoading;
    /**
     * 文字输入框
     */
    PasteEditText inputEditText;
    // 键盘View
    private View keyboardModeView;
    // 按住说话View
    private View pressToTalkView;
    //  输入View
    private RelativeLayout textInputLayout;
    private InputMethodManager inputMethodManager;
    private ClipboardManager clipboardManager;
    PowerManager.WakeLock wakeLock;
    /**
     * 录音
     */
    VoiceRecorder voiceRecorder;
    LinearLayout toolbarLayout;
    // 表情View
    LinearLayout expressionContainer;
    private ViewPager expressionPager;
    private List<String> expressionNames;
    // 群组对象
    public EMGroup group;
    public String lastMessage;
    /**
     * 群组变动监听
     */
    private ChatGroupChangeListener groupListener;
    /**
     * 顶部栏
     */
    private TopMenuBar topMenuBar = null;
    /**
     * Number of older messages read from the database per page, used both for the initial top-up
     * in loadConversation and for each pull-to-refresh.
     */
    private final int pageSize = 20;
    boolean firstLoad = true;
    private UserMinInfo toUserInfo = null;
    /**
     * Taken from the launching intent and only passed on to the group detail screen when the right
     * top-bar button is tapped in a group chat.
     */
    private String groupImgPath = null;
    /**
     * 根据录音音量切换麦克风图片
     */
    private Handler micHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The VoiceRecorder built in initInputViews is given this handler; msg.what is used
            // directly as an index into the eight microphone frames.
            LogUtils.debug(tag, "micImageHandler====>msg.what：" + msg.what);
            // Values 0 to 7 select a frame; anything at or above 8 leaves the current image
            // unchanged. Negative values are not checked.
            if (msg.what < micImages.length) {
                micImage.setImageDrawable(micImages[msg.what]);
            }
        }
    };

    /**
     * 录完音后，发送语音
     */
    final void sendVoiceMessage(String filePath, String fileName, String length, boolean isResend) {
        // If the recorded file is missing the method does nothing at all, not even setResult.
        File file = new File(filePath);
        if (file.exists()) {
            try {
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
                if (chatType == 2) {
                    message.setChatType(EMMessage.ChatType.GroupChat);
                }
                message.setReceipt(chatUserId);
                // length arrives as text; a non-numeric value throws NumberFormatException, which
                // the catch below swallows so no message is added.
                int len = Integer.parseInt(length);
                VoiceMessageBody body = new VoiceMessageBody(file, len);
                message.addBody(body);
                // The sender's nickname and avatar from preferences travel as message attributes
                // only when they are set; the same pattern is repeated in sendImageMessage and
                // sendTextMessage.
                if (TorletorPerference.getInstance(this).getString("nickname") != null) {
                    message.setAttribute("nickName", TorletorPerference.getInstance(this).getString("nickname"));
                }
                if (TorletorPerference.getInstance(this).getString("face") != null) {
                    message.setAttribute("iconUrl", TorletorPerference.getInstance(this).getString("face"));
                }
                // The message is only added to the local conversation here; refreshSelectLast then
                // redraws the list and scrolls to the new last row.
                conversation.addMessage(message);
                messageAdapter.refreshSelectLast();
                setResult(RESULT_OK);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除消息
     *
     * @param deleteAll 是否删除所有的对话记录
     * @param pos       删除的消息位置
     */
    private void showDeleteDialog(boolean deleteAll, int pos) {
        // For a single message the dialog shows the confirm text; for a full clear no message is
        // set, so the dialog shows whatever its default is.
        final MessageDialog dialog = new MessageDialog(context);
        dialog.setCancelable(true);
        if (!deleteAll) {
            dialog.setMessage(getString(R.string.confirm_delete_message));
        }
        // The listener carries deleteAll, the list position and the dialog itself so it can act
        // and then dismiss it.
        dialog.setListener(new DeletechatMessageDialogListener(deleteAll, pos, dialog));
        dialog.show();
    }

    /**
     * Builds one emoticon grid page from expressionNames, which initExpressions must have filled
     * with 35 names before this is called.
     */
    private View createExpressionPage(int page) {
        View view = View.inflate(this, R.layout.expression_gridview, null);
        ExpandGridView emoticonGridView = (ExpandGridView) view.findViewById(R.id.gv_expression);
        List<String> list = new ArrayList<String>();
        if (page == 1) {
            // Page 1 takes indexes 0 to 19 (ee_1 to ee_20) and page 2 takes 20 to 34 (ee_21 to
            // ee_35), so with the delete key added the pages hold 21 and 16 cells; any other page
            // number yields only the delete key.
            list.addAll(expressionNames.subList(0, 20));
        } else if (page == 2) {
            list.addAll(expressionNames.subList(20, expressionNames.size()));
        }
        // Marker item appended to every page; ExpressionGridViewOnItemClickListener checks for
        // this exact string and treats it as backspace.
        list.add("delete_expression");
        final ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        emoticonGridView.setAdapter(expressionAdapter);
        emoticonGridView.setOnItemClickListener(new ExpressionGridViewOnItemClickListener(expressionAdapter));
        return view;
    }

    /**
     * 发送图片
     */
    private void sendImageMessage(String filePath) {
        // Used by both the photo picker result and forwarding; the file path is wrapped without
        // checking that it exists.
        String toChatUserName = chatUserId;
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        if (chatType == 2)
            message.setChatType(ChatType.GroupChat);
        message.setReceipt(toChatUserName);
        ImageMessageBody body = new ImageMessageBody(new File(filePath));
        message.addBody(body);
        if (TorletorPerference.getInstance(this).getString("nickname") != null) {
            message.setAttribute("nickName", TorletorPerference.getInstance(this).getString("nickname"));
        }
        if (TorletorPerference.getInstance(this).getString("face") != null) {
            message.setAttribute("iconUrl", TorletorPerference.getInstance(this).getString("face"));
        }
        conversation.addMessage(message);
        messageAdapter.refreshSelectLast();
        setResult(RESULT_OK);
    }


    /**
     * 初始化消息，包括组件
     */
    private void initViews() {
        // message list layout
        voiceRecordView = findViewById(R.id.recording_container);
        // Despite its name, this holds the hint text inside the recording overlay, not the screen
        // title.
        titleText = (TextView) findViewById(R.id.recording_hint);
        micImage = (ImageView) findViewById(R.id.mic_image);
        // 语音图片
        micImages = new Drawable[]{getResources().getDrawable(R.drawable.record_animate_01),
                getResources().getDrawable(R.drawable.record_animate_02),
                getResources().getDrawable(R.drawable.record_animate_03),
                getResources().getDrawable(R.drawable.record_animate_04),
                getResources().getDrawable(R.drawable.record_animate_05),
                getResources().getDrawable(R.drawable.record_animate_06),
                getResources().getDrawable(R.drawable.record_animate_07),
                getResources().getDrawable(R.drawable.record_animate_08),};
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        messageList = (ListView) findViewById(R.id.message_list);
        // API level 9 is where setOverScrollMode exists, so older devices skip the call.
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            messageList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The refresh listener is attached before the conversation and adapter exist, but it only
        // reads them when the user pulls, by which time the next two calls have filled them.
        refreshLayout.setOnRefreshListener(new PullToRefreshListener());
        // loadConversation must come first because the adapter built next shows the messages
        // already loaded into the conversation.
        loadConversation();
        initMessageAdapter();
    }

    /**
     * 表情选择框初始化
     */
    private void initExpressions() {
        // The activity itself handles the emoticon button click; onClick shows the emoticon
        // container inside moreView and hides the toolbar.
        findViewById(R.id.iv_expression).setOnClickListener(this);
        expressionContainer = (LinearLayout) findViewById(R.id.expression_container);
        expressionPager = (ViewPager) findViewById(R.id.expression_view_pager);
        expressionNames = new ArrayList<String>();
        // Produces ee_1 to ee_35 in order, which createExpressionPage then splits at index 20.
        for (int i = 1; i <= 35; i++) {
            String filename = "ee_" + i;
            expressionNames.add(filename);
        }
        List<View> views = new ArrayList<View>();
        View gv1 = createExpressionPage(1);
        View gv2 = createExpressionPage(2);
        views.add(gv1);
        views.add(gv2);
        expressionPager.setCanScroll(true);
        expressionPager.setAdapter(new ExpressionPagerAdapter(views));
    }

    /**
     * 隐藏软键盘
     */
    final void hideKeyboard() {
        // The whole softInputMode value is compared with SOFT_INPUT_STATE_HIDDEN; the mode set in
        // onCreate is SOFT_INPUT_STATE_ALWAYS_HIDDEN, which differs, so the hide request is
        // normally made.
        if ((ChatActivity.this.getWindow().getAttributes().softInputMode) != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // A focused view is needed because its window token is what the input method manager
            // hides the keyboard for; with no focus nothing happens.
            if (ChatActivity.this.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(ChatActivity.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 刷新消息
     */
    private void refreshMessages() {
        // Wraps the refresh in runOnUiThread so onEvent can call it whatever thread the SDK uses
        // to deliver events.
        if (messageAdapter != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    messageAdapter.refresh();
                }
            });
        }
    }

    /**
     * 刷新界面
     */
    private void notifyMessageChanged() {
        if (messageAdapter != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Scrolls to the last row; with an empty adapter the index passed is -1.
                    messageAdapter.refreshSeekTo(messageAdapter.getCount() - 1);
                }
            });
        }
    }

    /**
     * 清空消息
     */
    final void clearAllMessages() {
        // The conversation is cleared on a background thread while a loading dialog is shown;
        // nothing else is refreshed here.
        loadingDialog = LoadingDialog.create(context,
                "请稍后...", true, null);
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (conversation != null) {
                    conversation.clear();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
        }).start();

    }

    /**
     * 顶部栏
     */
    protected void initTopBar() {
        topMenuBar = (TopMenuBar) findViewById(R.id.top_menu_bar);
        // Single chats show the passed user's nickname, or the raw user id when no UserMinInfo
        // came with the intent; groups show the name of the group looked up by chatUserId.
        if (chatType == 1) {
            if (toUserInfo != null) {
                LogUtils.error("toUserMinInfo.getNickName:" + toUserInfo.getNickname());
                topMenuBar.setTitle(toUserInfo.getNickname());
            } else {
                LogUtils.error("toUserMinInfo:null");
                topMenuBar.setTitle(chatUserId);
            }
        } else {
            // Also fills the public group field, and onResume repeats this lookup so a renamed
            // group shows its new name on return.
            group = EMGroupManager.getInstance().getGroup(chatUserId);
            topMenuBar.setTitle(group.getGroupName());
        }
        Button leftButton = topMenuBar.getLeftButton();
        Drawable leftDrawable = getResources().getDrawable(R.drawable.selector_btn_back);
        leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
        leftButton.setCompoundDrawables(leftDrawable, null, null, null);
        leftButton.setOnClickListener(this);

        Button rightButton = topMenuBar.getRightButton();
        Drawable rightDrawable = null;
        // The right button shows a user-details icon for single chats and a group-details icon
        // otherwise; onClick decides what a tap does.
        if (chatType == 1) {
            rightDrawable = getResources().getDrawable(R.drawable.selector_btn_user_details);
        } else {
            rightDrawable = getResources().getDrawable(R.drawable.selector_btn_group_details);
        }
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        rightButton.setCompoundDrawables(null, null, rightDrawable, null);
        rightButton.setOnClickListener(this);
    }

    /**
     * 重新发送消息
     *
     * @param pos 消息位置
     */
    public void resendMessage(int pos) {
        // Resets the message at pos to CREATE status and redraws from that row, leaving the
        // adapter to present it as a not yet sent message.
        EMMessage msg = conversation.getMessage(pos);
        msg.status = EMMessage.Status.CREATE;
        messageAdapter.refreshSeekTo(pos);
    }

    /**
     * 输入框初始化
     */
    protected void initInputViews() {
        voiceModeView = findViewById(R.id.btn_set_mode_keyboard);
        keyboardModeView = findViewById(R.id.btn_text_keyboard);
        sendButtonGroup = findViewById(R.id.btn_send);
        // The recorder reports to micHandler, which animates the microphone image during
        // recording.
        voiceRecorder = new VoiceRecorder(micHandler);
        pressToTalkView = findViewById(R.id.btn_press_to_speak);
        pressToTalkView.setOnTouchListener(new VoiceRecordTouchListener(this));
        textInputLayout = (RelativeLayout) findViewById(R.id.rl_text_input_layout);
        textInputLayout.requestFocus();
        inputEditText = (PasteEditText) findViewById(R.id.et_sendmessage);
        inputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageList.setSelection(messageList.getCount() - 1);
                if (moreView.getVisibility() == View.VISIBLE) {
                    moreView.setVisibility(View.GONE);
                }

            }
        });
        // Swaps the more button and the send button: any text shows send, empty text shows the
        // more button. Clearing the field in sendTextMessage goes through this path too.
        inputEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    addButton.setVisibility(View.GONE);
                    sendButtonGroup.setVisibility(View.VISIBLE);
                } else {
                    addButton.setVisibility(View.VISIBLE);
                    sendButtonGroup.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // These views are looked up after the watcher is attached; the watcher only reads them on
        // a later text change, so they are set by then.
        addButton = (Button) findViewById(R.id.btn_more);
        moreView = findViewById(R.id.more_layout);
        toolbarLayout = (LinearLayout) findViewById(R.id.rl_func_view);//表情、图像、音视频布局
    }

    /**
     * 发送文本消息
     *
     * @param content 文本内容
     */
    public void sendTextMessage(String content) {
        // Empty content is ignored. A null content would throw here, so callers pass the field's
        // text or a forwarded body.
        if (content.length() > 0) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            if (chatType == 2)
                message.setChatType(ChatType.GroupChat);
            TextMessageBody txtBody = new TextMessageBody(content);
            // 设置消息body
            message.addBody(txtBody);
            // 设置要发给谁,用户username或者群聊groupid
            message.setReceipt(chatUserId);
            if (TorletorPerference.getInstance(this).getString("nickname") != null) {
                message.setAttribute("nickName", TorletorPerference.getInstance(this).getString("nickname"));

                // When a nickname is stored, it is also pushed to the chat server as the current
                // user's nick on a separate thread so the network call stays off the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        EMChatManager.getInstance().updateCurrentUserNick(TorletorPerference.getInstance(ChatActivity.this).getString("nickname"));
                    }
                }).start();
            }
            if (TorletorPerference.getInstance(this).getString("face") != null) {
                message.setAttribute("iconUrl", TorletorPerference.getInstance(this).getString("face"));
            }
            // 把message加到conversation中
            conversation.addMessage(message);
            messageAdapter.refreshSelectLast();
            // Clearing the input fires the TextWatcher, which hides the send button and shows the
            // more button again.
            inputEditText.setText("");
            setResult(RESULT_OK);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Window window = getWindow();
        // Touches go to the window's views first and fall back to onTouchEvent only when none
        // consumed them; unlike the default Activity version, onUserInteraction is not called.
        if (window.superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 消息列表
     */
    public ListView getMessageList() {
        return messageList;
    }

    /**
     * 控制消息的移动及更多功能的显示
     */
    public void editClick(View view) {
        // Same behaviour as the input field's click listener: jump to the newest message and close
        // the more panel.
        messageList.setSelection(messageList.getCount() - 1);
        if (moreView.getVisibility() == View.VISIBLE) {
            moreView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载会话
     */
    protected void loadConversation() {
        // 获取此会话
        if (chatType == 1) {
            // chatType picks the conversation type; for example chatType 2 with a group id opens
            // the GroupChat conversation with that id.
            conversation = EMChatManager.getInstance().getConversationByType(chatUserId, EMConversationType.Chat);
        } else {
            conversation = EMChatManager.getInstance().getConversationByType(chatUserId, EMConversationType.GroupChat);
        }
        // 把此会话的未读数置为0
        conversation.markAllMessagesAsRead();
        final List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;
        // Tops up memory from the database only when more messages are stored than loaded and
        // fewer than a page are loaded; for example 3 in memory of 50 stored reads 20 more older
        // than the first one, while 25 in memory reads nothing.
        if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            if (chatType == 1) {
                conversation.loadMoreMsgFromDB(msgId, pageSize);
            } else {
                conversation.loadMoreGroupMsgFromDB(msgId, pageSize);
            }
        }
        // Groups also get a change listener bound to this screen; it must be removed in onDestroy.
        if (chatType != 1) {
            // The group listener is created only for group chats, so onDestroy must check it for
            // null before removing it.
            groupListener = new ChatGroupChangeListener(this);
            EMGroupManager.getInstance().addGroupChangeListener(groupListener);
        }
    }

    /**
     * @param forward_msg_id 消息id
     */
    protected void forwardMessage(String forward_msg_id) {

        // Only text and image messages are forwarded, as new outgoing messages in this
        // conversation; other types are ignored.
        EMMessage forward_msg = EMChatManager.getInstance().getMessage(forward_msg_id);
        EMMessage.Type type = forward_msg.getType();
        switch (type) {
            case TXT:
                // 获取消息内容，发送消息
                String content = ((TextMessageBody) forward_msg.getBody()).getMessage();
                sendTextMessage(content);
                break;
            case IMAGE:
                // 获取图片本地路径，发送图片
                sendImageMessage(((ImageMessageBody) forward_msg.getBody()).getLocalUrl());
                break;
            default:
                break;
        }
    }

    /**
     * 消息列表
     */
    protected void initMessageAdapter() {
        // The adapter gets the chat partner's info, id and type, then shows the loaded messages
        // and selects the last one.
        messageAdapter = new MessageAdapter(ChatActivity.this, toUserInfo, chatUserId, chatType);
        messageList.setAdapter(messageAdapter);
        messageAdapter.refreshSelectLast();
        // Touching the list closes the keyboard and swaps the emoticon grid back to the toolbar;
        // returning false lets the list still scroll.
        messageList.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                hideKeyboard();
                toolbarLayout.setVisibility(View.VISIBLE);
                expressionContainer.setVisibility(View.GONE);
                return false;
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result stops here; the remaining branches assume data is not null.
        if (resultCode == RESULT_CANCELED) { // 返回
            return;
        } else if (resultCode == 7) { // 清空消息
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 3) { // 复制和删除消息
            switch (resultCode) {
                case 1: // 复制消息
                    // Position defaults to -1 if the extra is missing, and the body is cast to
                    // TextMessageBody, so copy is only meant for text messages.
                    EMMessage copyMsg = ((EMMessage) messageAdapter.getItem(data.getIntExtra("position", -1)));
                    clipboardManager.setText(((TextMessageBody) copyMsg.getBody()).getMessage());
                    break;
                case 2: // 删除消息
                    // A missing position arrives as -1, which DeletechatMessageDialogListener
                    // ignores.
                    showDeleteDialog(false, data.getIntExtra("position", -1));
                    break;
                case 3: // 转发消息
                    // Forwarding opens ForwardMessageActivity with the message id; that screen may
                    // later start a chat screen with forward_msg_id set, which onCreate handles.
                    EMMessage forward_msg = messageAdapter.getItem(data.getIntExtra("position", 0));
                    Intent intent = new Intent(this, ForwardMessageActivity.class);
                    intent.putExtra("forward_msg_id", forward_msg.getMsgId());
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        } else if (requestCode == 19) {
            //多选相册
            List<PictureItem> pictures = (ArrayList<PictureItem>) data.getSerializableExtra("selectPictureList");
            for (PictureItem picture : pictures) {
                String path = picture.imagePath;
                sendImageMessage(path);
            }
        }
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Sends whatever is in the input field; sendTextMessage drops it if it is empty.
        if (id == R.id.btn_send) {// 点击发送按钮(发文字和表情)
            String s = inputEditText.getText().toString();
            sendTextMessage(s);
        } else if (id == R.id.iv_expression) {
            moreView.setVisibility(View.VISIBLE);
            toolbarLayout.setVisibility(View.GONE);
            expressionContainer.setVisibility(View.VISIBLE);
            hideKeyboard();
        } else if (id == R.id.title_btn_left) {
            back();

        } else if (id == R.id.title_btn_right) {
            // In group chats the right button opens group details with request code 21; in single
            // chats it offers to clear the history, only when the list has at least one message.
            if (chatType == 2) {
                startActivityForResult(new Intent(context, GroupDetailActivity.class)
                        .putExtra("groupId", chatUserId).putExtra("groupImgPath", groupImgPath), 21);//这里对于群聊来说要传递到对应的群id
            } else {
                if (messageAdapter != null && messageAdapter.getCount() > 0) {
                    showDeleteDialog(true, 0);
                }
            }
        } else if (id == R.id.btn_take_picture) {//照相

        } else if (id == R.id.btn_location) {//选择位置

        } else if (id == R.id.btn_picture) {//图片
            // Request code 19 ties this picker to the photo branch of onActivityResult; up to 9
            // pictures can be chosen.
            startActivityForResult(new Intent(context, ChoosePhotoWayActivity.class).putExtra("title", "选择照片")
                    .putExtra("isMultiple", true).putExtra("maxSelectNum", 9), 19);
        }
    }

    /**
     * 初始界面，准备进入
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the app-wide activity manager before the layout is set.
        AppManager.getInstance().addActivity(this);
        this.tag = ChatActivity.class.getSimpleName();
        setContentView(R.layout.activity_chat);
        currentActivity = this;
        if (getIntent().hasExtra("userMinInfo")) {
            toUserInfo = (UserMinInfo) getIntent().getSerializableExtra("userMinInfo");
        }
        if (getIntent().hasExtra("groupImgPath")) {
            groupImgPath = getIntent().getStringExtra("groupImgPath");
        }
        // Defaults to a single chat when no chatType extra is given; both branches read the same
        // userId extra.
        chatType = getIntent().getIntExtra("chatType", 1);
        if (chatType == 1) {
            chatUserId = getIntent().getStringExtra("userId");
        } else {
            chatUserId = getIntent().getStringExtra("userId");
        }

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the soft keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        // The order matters: the top bar needs chatType and chatUserId, initViews loads the
        // conversation and builds the adapter, and the input and emoticon views are only read
        // later by listeners.
        initTopBar();
        initViews();
        initInputViews();
        initExpressions();
        // Set when this screen is opened to forward a message; it is sent right after setup, once
        // the conversation and adapter exist.
        String forward_msg_id = getIntent().getStringExtra("forward_msg_id");
        if (forward_msg_id != null) {
            // 把此消息转发给对应的联系人
            forwardMessage(forward_msg_id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The group listener exists only for group chats, hence the null check before removal.
        if (currentActivity == this)
            currentActivity = null;
        if (groupListener != null)
            EMGroupManager.getInstance().removeGroupChangeListener(groupListener);
    }


    /**
     * 消息事件回调
     *
     * @param event 事件
     */
    @Override
    public void onEvent(EMNotifierEvent event) {
        // Only the four events registered in onResume arrive here, and only between onResume and
        // onStop.
        switch (event.getEvent()) {
            case EventNewMessage:
                EMMessage message = (EMMessage) event.getData();
                // Group and chat room messages are matched by their recipient, the group id, while
                // single-chat messages are matched by their sender.
                String username = null;
                // 群组消息
                if (message.getChatType() == ChatType.GroupChat || message.getChatType() == ChatType.ChatRoom)
                    username = message.getTo();
                else
                    // 单聊消息
                    username = message.getFrom();
                // 如果是当前会话的消息，刷新聊天页面
                if (username.equals(chatUserId)) {
                    // A message for the open conversation redraws the list at the last row and
                    // plays the vibrate or tone alert; a message for another chat goes to the
                    // notifier's new-message path instead.
                    notifyMessageChanged();
                    // 声音提示
                    DemoHelper.getInstance().getNotifier().viberateAndPlayTone(message);
                } else {
                    // 如果消息不是和当前聊天ID的消息
                    DemoHelper.getInstance().getNotifier().onNewMsg(message);
                }
                break;
            // Offline, delivery and read events all just refresh the list so message states are
            // redrawn.
            case EventOfflineMessage:
                refreshMessages();
                break;
            case EventDeliveryAck:
                refreshMessages();
                break;
            case EventReadAck:
                refreshMessages();
                break;
            default:
                break;
        }
    }


    /**
     * 打开activity
     *
     * @param intent 新的intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // 点击notification bar进入聊天页面，保证只有一个聊天页面
        LogUtils.debug(tag, "聊天界面已打开，点击通知栏进入onNewIntent方法");
        // If the notification targets the same id and chat type, this screen is kept; otherwise it
        // is finished and a new chat screen is started with the new intent.
        int chatType = intent.getIntExtra("chatType", 1);
        String username = null;
        if (chatType == 1){
            username = intent.getStringExtra("userId");
        }else{
            username = intent.getStringExtra("userId");
        }
        // For example, a notification for another user or for a group with this id as a single
        // chat fails this test and replaces the screen.
        if (chatUserId.equals(username) && chatType == this.chatType)
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The wake lock is released only if held; playing voice and any recording in progress are
        // stopped when the screen leaves the foreground.
        if (wakeLock.isHeld())
            wakeLock.release();
        if (VoicePlayClickListener.isPlaying && VoicePlayClickListener.currentPlayListener != null) {
            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }
        try {
            // An unfinished recording is discarded rather than sent, and the recording overlay is
            // hidden; any exception here is ignored.
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                voiceRecordView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }// catch exception if the activity is destroyed
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the list and title each time the screen returns, so changes made on other
        // screens, such as a renamed group, show up.
        if (messageAdapter != null) {
            messageAdapter.refresh();
        }
        if (chatType == 1) {
            if (toUserInfo != null) {
                topMenuBar.setTitle(toUserInfo.getNickname());
            } else {
                topMenuBar.setTitle(chatUserId);
            }
        } else {
            group = EMGroupManager.getInstance().getGroup(chatUserId);
            topMenuBar.setTitle(group.getGroupName());
        }
        DemoHelper sdkHelper = DemoHelper.getInstance();
        // Pushed onto the helper's activity stack here and popped in onStop, so the helper sees
        // this screen only while it is in the foreground.
        sdkHelper.pushActivity(this);

        // register the event listener when enter the foreground
        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventDeliveryAck, EMNotifierEvent.Event.EventReadAck});
    }

    @Override
    protected void onStop() {
        // Unregistering here pairs with the registration in onResume, so events stop once the
        // screen is stopped.
        EMChatManager.getInstance().unregisterEventListener(this);
        DemoHelper sdkHelper = DemoHelper.getInstance();
        sdkHelper.popActivity(this);

        super.onStop();
    }

    /**
     * 显示键盘图标
     */
    public void setModeKeyboard(View view) {
        // Switches from voice to text mode: the pressed view hides itself, the text field and its
        // toggle come back, and the add or send button is chosen from whether the field has text.
        textInputLayout.setVisibility(View.VISIBLE);
        moreView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        keyboardModeView.setVisibility(View.VISIBLE);
        inputEditText.requestFocus();
        pressToTalkView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(inputEditText.getText())) {
            addButton.setVisibility(View.VISIBLE);
            sendButtonGroup.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.GONE);
            sendButtonGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示语音图标
     */
    public void setModeVoice(View view) {
        // Switches to voice mode: the keyboard and text field are hidden, the press-to-talk button
        // shows, and the more panel closes with its toolbar restored in place of the emoticon
        // grid.
        hideKeyboard();
        textInputLayout.setVisibility(View.GONE);
        moreView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        voiceModeView.setVisibility(View.VISIBLE);
        sendButtonGroup.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
        pressToTalkView.setVisibility(View.VISIBLE);
        toolbarLayout.setVisibility(View.VISIBLE);
        expressionContainer.setVisibility(View.GONE);
    }

    /**
     * 显示或隐藏图标按钮页
     */
    public void toggleMoreLayout(View view) {
        // A closed panel opens showing the toolbar. An open panel showing emoticons switches back
        // to the toolbar; an open panel showing the toolbar closes.
        if (moreView.getVisibility() == View.GONE) {
            hideKeyboard();
            moreView.setVisibility(View.VISIBLE);
            toolbarLayout.setVisibility(View.VISIBLE);
            expressionContainer.setVisibility(View.GONE);
        } else {
            if (expressionContainer.getVisibility() == View.VISIBLE) {
                expressionContainer.setVisibility(View.GONE);
                toolbarLayout.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 删除消息dialog监听
     */
    private class DeletechatMessageDialogListener implements MessageDialogListener {
        /**
         * Holds what one dialog should delete: the whole history or the message at pos.
         */
        private final boolean deleteAll;
        private final int pos;
        private final MessageDialog dialog;

        public DeletechatMessageDialogListener(boolean deleteAll, int pos, MessageDialog dialog) {
            this.deleteAll = deleteAll;
            this.pos = pos;
            this.dialog = dialog;
        }

        @Override
        public void onConfirmClick(View view) {
            dialog.dismiss();
        }

        @Override
        public void onCancelClick(View view) {
            // The deletion runs when the dialog's cancel callback fires; the confirm callback only
            // dismisses the dialog.
            if (deleteAll) {
                clearAllMessages();
            } else {
                // A missing position (-1 from onActivityResult) deletes nothing and leaves the
                // dialog open.
                if (pos < 0) return;
                EMMessage delMessage = messageAdapter.getItem(pos);
                conversation.removeMessage(delMessage.getMsgId());
                // After removal the list is redrawn at the row above the deleted one; deleting row
                // 0 passes -1.
                messageAdapter.refreshSeekTo(pos - 1);
            }
            dialog.dismiss();
        }
    }

    /**
     * 表情点击监听
     */
    private class ExpressionGridViewOnItemClickListener implements AdapterView.OnItemClickListener {
        private final ExpressionAdapter expressionAdapter;

        public ExpressionGridViewOnItemClickListener(ExpressionAdapter expressionAdapter) {
            this.expressionAdapter = expressionAdapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked cell's name is either the delete marker or an emoticon name such as
            // ee_5.
            String filename = String.valueOf(expressionAdapter.getItem(position));
            if ("delete_expression".equals(filename)) {
                // 删除光标前的一个字符
                int selectionStart = inputEditText.getSelectionStart();
                // With the cursor at position 0 there is nothing before it, so nothing is deleted.
                if (selectionStart > 0) {
                    inputEditText.getText().delete(selectionStart - 1, selectionStart);
                }
            } else {
                // The emoticon name is appended at the end of the text as plain text, not inserted
                // at the cursor.
                inputEditText.append(filename);
            }
        }
    }

    /**
     * 滑动刷新listview
     */

    private class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Ignores pulls while a load is running; the flag is set before reading counts so a
            // second pull in between returns at once.
            if (isLoading) {
                return;
            }
            isLoading = true;
            refreshLayout.setRefreshing(true);
            int messageDBCount = conversation.getAllMsgCount();
            int messageViewCount = messageAdapter.getCount();

            // Older messages are loaded only when the database holds more than the list shows and
            // the list is not empty, because the first shown message id is the paging anchor.
            if (messageDBCount > messageViewCount && messageViewCount > 0) {
                String firstMsgId = messageAdapter.getItem(0).getMsgId();
                if (chatType == 1)
                    conversation.loadMoreMsgFromDB(firstMsgId, pageSize);
                else
                    conversation.loadMoreGroupMsgFromDB(firstMsgId, pageSize);
                // Selects the oldest newly loaded row, which is just above the previous top; for
                // example 45 stored and 20 shown loads 20 and seeks to 19, while 25 stored and 20
                // shown seeks to 4.
                messageAdapter.refreshSeekTo(Math.min(pageSize, messageDBCount - messageViewCount) - 1);

                isLoading = false;
                refreshLayout.setRefreshing(false);
            } else {
                // Shown both when every message is already loaded and when the list is empty.
                Toast.makeText(ChatActivity.this, "没有更多的消息加载",
                        Toast.LENGTH_LONG).show();
                refreshLayout.setRefreshing(false);
                isLoading = false;
            }
        }
    }
}
