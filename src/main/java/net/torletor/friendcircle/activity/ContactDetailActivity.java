/*
 * Shows one user's detail page (avatar, nickname and ID) and lets the signed-in user follow or
 * unfollow them, open a chat or send a friend invite, and delete them as a contact. onCreate takes
 * the user from the launching intent or from saved state. It derives isFriend from EaseUserCache
 * and isConcerned from UserMinInfoCache, and only then calls initContent, which reads both flags
 * to label and show the buttons. Follow and unfollow run their HTTP call on a worker thread and
 * post the result to handler, which runs on the main thread. handler updates the follow cache and
 * button label, then re-reads isConcerned from the cache. Contact deletion also runs on a worker
 * thread and closes the page on success.
 */
package net.torletor.friendcircle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.base.widget.CircleImageView;
import net.torletor.friendcircle.contact.EaseUserCache;
import net.torletor.friendcircle.contact.InviteMessageRepository;
import net.torletor.friendcircle.contact.UserMinInfoCache;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.friendcircle.http.FriendCircleHttpUtil;
import net.torletor.friendcircle.utils.DemoHelper;
import net.torletor.news.model.result.CommentsInfoResult;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.news.widget.TopMenuBar;

/**
 * 联系人-详细资料
 *
 */
public class ContactDetailActivity extends net.torletor.base.activity.news.BaseActivity {
    /**
     * Message.what codes that route a worker thread's follow or unfollow result to the matching
     * branch in handler.
     */
    private static final int LOAD_ADD_CONCERN = 13;
    private static final int LOAD_REMOVE_CONCERN = 14;

    /**
     * Bundle keys under which the worker thread stores the serialized HTTP result and handler
     * reads it back.
     */
    private static final String ADD_CONCERN_RESULT = "addConcernResult";
    private static final String REMOVE_CONCERN_RESULT = "removeConcernResult";

    /**
     * User being shown; set in onCreate from the intent extra or saved state, and written back in
     * onSaveInstanceState.
     */
    UserMinInfo userInfo=null;

    private TextView nickNameView=null;
    private TextView idView=null;
    Button focusButton=null;

    private Button sendMessageButton;
    private String loginId;

    private InviteMessageRepository inviteMessgeDao=null;
    private EaseUserCache userDao=null;
    UserMinInfoCache userMinInfoDao=null;

    /**
     * True when EaseUserCache lists the user as a contact; it picks the send button's action and
     * whether the delete button is shown.
     */
    private boolean isFriend=false;
    /**
     * True when UserMinInfoCache holds the user's id; onClick uses it to choose unfollow over
     * follow, so it must be re-read from the cache after each change.
     */
    boolean isConcerned=false;

    /**
     * Loading dialog from the latest follow or unfollow request; null until the first request, and
     * dismissed by handler when the result arrives.
     */
    LoadingDialog customDialog;

    /**
     * Created when the activity is constructed, so it is bound to the main thread's looper and may
     * touch views; the worker threads in addConcern and removeConcern only post messages to it.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            CommentsInfoResult result=null;
            switch (msg.what) {
                case LOAD_ADD_CONCERN:
                    // The dialog is dismissed before any outcome is checked, so it also closes on
                    // failure; the context check avoids touching a dialog whose activity is gone.
                    if (isValidContext(context)&&customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                    result =(CommentsInfoResult)msg.getData().getSerializable(ADD_CONCERN_RESULT);
                    // A null result is shown to the user as a network failure.
                    if (result==null){
                        showTipMsg("关注失败，请检查网络或稍后重试");
                        return false;
                    }
                    // A non-zero status is only logged, with no tip, and both the cache and the
                    // button stay unchanged.
                    if (result.getStatus_code()!=0){
                        LogUtils.error(TAG, result.getStatus_msg());
                        return false;
                    }
                    showTipMsg("关注成功");
                    // The cache is updated before isConcerned is re-read, so the flag follows the
                    // cache and the next tap calls removeConcern.
                    userMinInfoDao.addUser(userInfo);
                    focusButton.setText("取消关注");
                    isConcerned=userMinInfoDao.hasUserId(userInfo.getUser_id());
                    break;
                case LOAD_REMOVE_CONCERN:
                    if (isValidContext(context)&&customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                    result =(CommentsInfoResult)msg.getData().getSerializable(REMOVE_CONCERN_RESULT);
                    if (result==null){
                        showTipMsg("取消关注失败，请检查网络或稍后重试");
                        return false;
                    }
                    if (result.getStatus_code()!=0){
                        LogUtils.error(TAG, result.getStatus_msg());
                        return false;
                    }
                    showTipMsg("取消关注成功");
                    // Mirror of the follow branch: drop the id, then re-read the flag so the next
                    // tap calls addConcern.
                    userMinInfoDao.removeUser(userInfo.getUser_id());
                    focusButton.setText("关注");
                    isConcerned=userMinInfoDao.hasUserId(userInfo.getUser_id());
                    break;
            }
            return false;
        }
    });

    @Override
    protected void initTitleBar(){
        TopMenuBar topMenuBar=(TopMenuBar)findViewById(R.id.top_menu_bar);
        topMenuBar.setTitle("详细资料");
        Button leftButton=topMenuBar.getLeftButton();
        // setBounds is required because setCompoundDrawables draws a drawable only within its
        // bounds.
        Drawable drawable= getResources().getDrawable(R.drawable.ic_back);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        leftButton.setCompoundDrawables(drawable, null, null, null);
        leftButton.setOnClickListener(this);
        topMenuBar.hideRightButton();
    }

    /**
     * Fills the views from userInfo, so it must run after onCreate has set userInfo, isFriend and
     * isConcerned.
     */
    private void initContent(){
        loginId = TorletorApplication.getInstance().getCurrentUserId();
        CircleImageView avatar=(CircleImageView) findViewById(R.id.iv_avatar);
        // default_head covers both loading and failed loads; images are cached in memory and on
        // disk and decoded as RGB_565, which uses two bytes per pixel.
        DisplayImageOptions options=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_head)
                .showImageOnFail(R.drawable.default_head)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
        // With no face URL, the default head is set directly instead of starting a load.
        if(userInfo.getFace()!=null)
            ImageLoader.getInstance().displayImage(userInfo.getFace(), avatar, options);
        else
            avatar.setImageResource(R.drawable.default_head);

        nickNameView=(TextView)findViewById(R.id.tv_nickname);
        nickNameView.setText(userInfo.getNickname());

        idView=(TextView)findViewById(R.id.tv_id);
        idView.setText("ID:"+userInfo.getUser_id()+"(普通用户)");

        focusButton=(Button)findViewById(R.id.btn_focus);
        focusButton.setText(isConcerned?"取消关注":"关注");
        // The follow and send buttons are hidden when the page shows the signed-in user, compared
        // by user id.
        focusButton.setVisibility(userInfo.getUser_id().equals(loginId)?View.GONE:View.VISIBLE);
        focusButton.setOnClickListener(this);
        
        sendMessageButton=(Button)findViewById(R.id.btn_send_message);
        // A friend gets a message button; anyone else gets an add-friend button, which onClick
        // routes to the invite screen.
        sendMessageButton.setText(isFriend?"发消息":"加好友");
        sendMessageButton.setVisibility(userInfo.getUser_id().equals(loginId)?View.GONE:View.VISIBLE);
        sendMessageButton.setOnClickListener(this);
        Button deleteButton=(Button)findViewById(R.id.btn_delete);
        // The delete button appears only for a friend who is not the signed-in user.
        deleteButton.setVisibility(isFriend&&!userInfo.getUser_id().equals(loginId)?View.VISIBLE:View.GONE);
        deleteButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Taps within 500 ms of the last accepted tap are dropped; for example, a second tap 300
        // ms after the first is ignored, while one at 600 ms is handled. This keeps a double tap
        // from starting two requests.
        if((System.currentTimeMillis()-lastClickTime)<500){
            return;
        }
        lastClickTime=System.currentTimeMillis();
        switch(view.getId()){
            case R.id.title_btn_left:
                back();
                break;
            case R.id.btn_focus:{
                // isConcerned chooses the direction, so this one button toggles between follow and
                // unfollow.
                if(isConcerned)
                    removeConcern(TorletorApplication.getInstance().getCurrentUserId(), userInfo.getUser_id());
                else
                    addConcern(TorletorApplication.getInstance().getCurrentUserId(), userInfo.getUser_id());
            }break;
            case R.id.btn_send_message:{
                if(isFriend){
                    // Chat opens only while the chat connection is up; otherwise the user is asked
                    // to log in again.
                    if(EMChatManager.getInstance().isConnected()){
                        Intent intent = new Intent(context, ChatActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("userMinInfo",userInfo);
                        intent.putExtras(bundle);
                        intent.putExtra("userId", userInfo.getUser_id());
                        // Same extras that ContextMenuActivity.forwardMessage uses to open
                        // ChatActivity: the user object, its id and chatType 1.
                        intent.putExtra("chatType", 1);
                        startActivity(intent);
                    }else{
                        showTipMsg("发送消息失败，请尝试重新登录！");
                    }

                }else{
                    // Non-friends go to the invite screen, which receives only the target id.
                    Intent intent=new Intent(context, SendInviteMessageActivity.class);
                    intent.putExtra("userId", userInfo.getUser_id());
                    startActivity(intent);
                }
            }break;
            case R.id.btn_delete:{
                deleteContact(userInfo);
            }break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG=ContactDetailActivity.class.getSimpleName();

        setContentView(R.layout.activity_contact_detail);

        // The caches are built before the extras are read, since the flag checks below query them.
        inviteMessgeDao=new InviteMessageRepository(this);
        userDao=new EaseUserCache(context);
        userMinInfoDao=new UserMinInfoCache( );
        //获取传过来的数据
        if (getIntent().hasExtra("userMinInfo"))
            userInfo=(UserMinInfo)getIntent().getSerializableExtra("userMinInfo");
        // Saved state, when present, overrides the intent extra, so a recreated activity shows the
        // same user as before.
        if(savedInstanceState!=null){
            if(savedInstanceState.containsKey("userMinInfo"))
                userInfo=(UserMinInfo)savedInstanceState.getSerializable("userMinInfo");
        }
        if(userInfo!=null){
            // isEmpty is true for a null or empty id; such a user keeps both flags false and gets
            // an empty id, so the equals calls in initContent receive a non-null value.
            if(!TextUtils.isEmpty(userInfo.getUser_id())){
                isFriend=userDao.isContact(userInfo.getUser_id());
                isConcerned=userMinInfoDao.hasUserId(userInfo.getUser_id());
            }
            else
                userInfo.setUser_id("");
        }
        // Order matters: initContent reads the flags set just above.
        initTitleBar();
        initContent();
    }

    /**
     * 打开联系人详细资料
     * @param user
     */
    public static void startActivity(Context context,UserMinInfo user){
        // Packs the user under the userMinInfo key that onCreate reads.
        Intent intent = new Intent(context,ContactDetailActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("userMinInfo",user);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 删除联系人
     */
    public void deleteContact(final UserMinInfo user) {
        String st1 = getResources().getString(R.string.deleting);
        getResources().getString(R.string.Delete_failed);
        // The dialog cannot be dismissed by an outside touch, so it stays up while the worker
        // thread runs.
        final LoadingDialog dialog = LoadingDialog.create(context, "请稍后...",true,null);
        dialog.setMessage(st1);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Server-side removal comes first; if it throws, the local database and
                    // in-memory list are left unchanged and the catch reports the failure.
                    EMContactManager.getInstance().deleteContact(user.getUser_id());
                    // 删除db和内存中此用户的数据
                    EaseUserCache dao = new EaseUserCache(context);
                    dao.removeContact(user.getUser_id());
                    // Also removed from the in-memory contact list so that it matches the
                    // database.
                    DemoHelper.getInstance().getContactList().remove(user.getUser_id());
                    dialog.dismiss();
                    finish();
                } catch (final Exception e) {
                    // The catch runs on the worker thread, so the dialog and tip go through
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            showTipMsg("删除失败");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 增加关注
     * @param fromUserId
     * @param toUserId
     */
    private void addConcern(final String fromUserId,final String toUserId){
        // Closes any dialog left from an earlier request so only one is shown.
        if(customDialog!=null&&isValidContext(context)&&customDialog.isShowing()){
            customDialog.dismiss();
        }
        // Without a network, no thread or dialog is started; the user only sees the link-failure
        // string.
        if(CommonUtils.isNetworkAvailable(context)){
            customDialog=LoadingDialog.show(context,
                    "请稍后...", true, null);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Blocking HTTP call made off the main thread; the result is posted to handler
                    // with LOAD_ADD_CONCERN, and handler treats a null result as a network
                    // failure.
                    CommentsInfoResult result=FriendCircleHttpUtil.getSingleton().addRelation(fromUserId,toUserId);
                    Message msg=handler.obtainMessage();
                    Bundle data=new Bundle();
                    data.putSerializable(ADD_CONCERN_RESULT,result);
                    msg.what=LOAD_ADD_CONCERN;
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            }).start();
        }
        else {
            showTipMsg(getString(R.string.link_failure));
        }
    }

    /**
     * 取消关注
     * @param fromUserId
     * @param toUserId
     */
    private void removeConcern(final String fromUserId,final String toUserId){
        // Same flow as addConcern, using removeRelation together with the remove key and code.
        if(customDialog!=null&&isValidContext(context)&&customDialog.isShowing()){
            customDialog.dismiss();
        }
        if(CommonUtils.isNetworkAvailable(context)){
            customDialog=LoadingDialog.show(context,
                    "请稍后...", true, null);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CommentsInfoResult result=FriendCircleHttpUtil.getSingleton().removeRelation(fromUserId,toUserId);
                    Message msg=handler.obtainMessage();
                    Bundle data=new Bundle();
                    data.putSerializable(REMOVE_CONCERN_RESULT,result);
                    msg.what=LOAD_REMOVE_CONCERN;
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            }).start();
        }
        else {
            showTipMsg(getString(R.string.link_failure));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the shown user so onCreate can restore it after the activity is recreated.
        outState.putSerializable("userMinInfo", userInfo);
        super.onSaveInstanceState(outState);
    }

}
