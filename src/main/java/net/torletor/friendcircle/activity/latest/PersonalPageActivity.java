/*
 * Shows another user's profile page for the id that startMe passes as the "third_uid" intent
 * extra. onCreate calls init, which builds the views and reads the friend and follow state from
 * local caches, and then getData, which sends three requests: profile counts, the portfolio list
 * and the circle posts. Their callbacks fill the header and the two list adapters. Deleting a
 * friend, following and unfollowing run on background threads and report back through the shared
 * handler. The handler closes the shared progressDialog, updates the button labels and flips
 * isAttend or isFriend, and onClick reads those flags to pick the next action.
 */
package net.torletor.friendcircle.activity.latest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.common.http.HttpManager;
import com.app.common.http.JsonCallback;
import com.easemob.chat.EMContactManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.CommonUtils;
import net.torletor.friendcircle.activity.SendInviteMessageActivity;
import net.torletor.friendcircle.adapater.personal.CombAdapter;
import net.torletor.friendcircle.adapater.personal.ThirdFCircleAdapter;
import net.torletor.friendcircle.contact.EaseUserCache;
import net.torletor.friendcircle.contact.UserMinInfoCache;
import net.torletor.friendcircle.domain.FriendCircleContentInfoData;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.friendcircle.http.FriendCircleHttpUtil;
import net.torletor.friendcircle.model.User;
import net.torletor.friendcircle.utils.DemoHelper;
import net.torletor.news.model.result.CommentsInfoResult;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.optional.model.CombInfo;

import org.simple.eventbus.EventBus;

/**
 * 联系人个人资料
 *
 */
public class PersonalPageActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Bundle keys the follow and unfollow threads use to pass their server result to the handler,
     * which reads it back under the same key.
     */
    private static final String REMOVE_CONCERN_RESULT = "removeConcernResult";
    private static final String ADD_CONCERN_RESULT = "addConcernResult";

    /**
     * Message.what codes sent by the worker threads; each code selects one case in the handler's
     * handleMessage.
     */
    private static final int DELETE_FRIEND_SUCC = 11;
    private static final int DELETE_FRIEND_FAIL = 12;
    private static final int LOAD_ADD_CONCERN = 13;
    private static final int LOAD_REMOVE_CONCERN = 14;

    /**
     * Endpoints queried by getData; each request sends the viewed user's id as the user_id
     * parameter.
     */
    private String CIRCLE_URL = "http://203.0.113.10/service/index.php/article/f_circle/get_list";
    private String GROUP_URL = "http://203.0.113.10/service/index.php/optional/group/get_user_group_list";
    private String USER_INFO_URL = "http://203.0.113.10/service/index.php/user/user/get_user_thirdparty_attention";

    private ImageView iv_back;

    private ImageView iv_head;
    private TextView tv_id;
    private TextView tv_nick;
    private TextView tv_field;

    private TextView tv_attend;
    private TextView tv_fans;
    private TextView tv_shares;

    /**
     * Follow toggle: its label names the action the next click will perform, and init and the
     * handler switch it.
     */
    private LinearLayout ll_addattend;
    private ImageView iv_addattend;
    TextView tv_addattend;

    /**
     * Friend toggle: the label shows add or delete to match isFriend.
     */
    private LinearLayout ll_addfriend;
    private ImageView iv_addfriend;
    TextView tv_addfriend;

    private TextView tv_sign;

    FrameLayout fl_shares;
    /**
     * Backing list for combAdapter. getGroupData changes it in place, so the adapter sees new rows
     * after notifyDataSetChanged. fl_shares wraps this list and is hidden when no portfolios load.
     */
    List<CombInfo> combInfos;
    private ListView lv_shares;
    CombAdapter combAdapter;

    /**
     * Backing list shared with circleAdapter; item clicks read posts back through the adapter by
     * position.
     */
    List<FriendCircleContentInfoData> circleContents;
    ThirdFCircleAdapter circleAdapter;
    private ListView lv_circle;


    private EaseUserCache userDao;

    /**
     * onClick uses these flags to choose follow or unfollow and add or delete. They start from the
     * local caches in init and change only in the handler, after the server confirms success.
     */
    boolean isAttend = false;
    boolean isFriend = false;

    /**
     * Id of the profile being shown, read from the intent extra and sent with every request on
     * this page.
     */
    String third_uid;

    /**
     * user holds the counts from the profile request; simpleUser is the user nested inside it and
     * stays null when the response has no data.
     */
    User user;
    UserMinInfo simpleUser;

    /**
     * Record of the viewed user that init creates with only the id and showInfoViews fills in. A
     * successful follow stores it in userMinInfoDao.
     */
    UserMinInfo thirdUser;
    UserMinInfoCache userMinInfoDao;

    /**
     * Id of the logged-in user. It is compared with third_uid to hide the actions on one's own
     * page and is sent as the first id in the follow calls.
     */
    private String userId;

    private View contentView;
    /**
     * One loading dialog reused by delete, follow and unfollow; the handler closes whichever
     * dialog is current when a result arrives.
     */
    LoadingDialog progressDialog;

    /**
     * 打开指定用户的个人主页
     *
     * @param context   上下文
     * @param third_uid 要查看的用户 id
     */
    public static void startMe(Context context, String third_uid) {

        Intent _intent = new Intent(context, PersonalPageActivity.class);
        // The key must match the one init reads with getStringExtra.
        _intent.putExtra("third_uid", third_uid);
        context.startActivity(_intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getInstance().addActivity(this);

        // Paired with the unregister in onDestroy, so the event bus no longer holds this activity
        // once it is destroyed.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_friend_circle_personal_page);

        // Created before init because init asks it whether the viewed user is already followed.
        userMinInfoDao = new UserMinInfoCache();

        // init must run before getData, because every request reads third_uid, which init takes
        // from the intent.
        init();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void init() {

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_nick = (TextView) findViewById(R.id.tv_nick);
        tv_field = (TextView) findViewById(R.id.tv_field);
        tv_attend = (TextView) findViewById(R.id.tv_attend);
        tv_fans = (TextView) findViewById(R.id.tv_fans);
        tv_shares = (TextView) findViewById(R.id.tv_shares);

        ll_addattend = (LinearLayout) findViewById(R.id.ll_addattend);
        ll_addattend.setOnClickListener(this);
        iv_addattend = (ImageView) findViewById(R.id.iv_addattend);
        iv_addattend.setOnClickListener(this);
        tv_addattend = (TextView) findViewById(R.id.tv_addattend);
        ll_addfriend = (LinearLayout) findViewById(R.id.ll_addfriend);
        ll_addfriend.setOnClickListener(this);
        iv_addfriend = (ImageView) findViewById(R.id.iv_addfriend);
        tv_addfriend = (TextView) findViewById(R.id.tv_addfriend);

        tv_sign = (TextView) findViewById(R.id.tv_sign);

        fl_shares = (FrameLayout) findViewById(R.id.fl_shares);
        lv_shares = (ListView) findViewById(R.id.lv_shares);
        combInfos = new ArrayList<>();
        combAdapter = new CombAdapter(this, combInfos);
        lv_shares.setAdapter(combAdapter);
        lv_shares.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        lv_circle = (ListView) findViewById(R.id.lv_circle);
        circleContents = new ArrayList<>();
        circleAdapter = new ThirdFCircleAdapter(this, circleContents);
        lv_circle.setAdapter(circleAdapter);
        lv_circle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // getItem returns the post at the clicked position, and the whole object is passed
                // to the detail page.
                FriendCircleContentInfoData info = circleAdapter.getItem(position);
                FCircleDetailActivity.startMe(PersonalPageActivity.this, info);

            }
        });

        third_uid = getIntent().getStringExtra("third_uid");
        userId = TorletorApplication.getInstance().getCurrentUserId();

        // 查看自己的主页时不显示关注和加好友
        if (userId.equals(third_uid)) {
            ll_addattend.setVisibility(View.GONE);
            ll_addfriend.setVisibility(View.GONE);
        }

        userDao = new EaseUserCache(this);
        // Friend and follow state come from local caches, not the server. Unless they match, the
        // buttons keep the layout's default labels.
        isFriend = userDao.isContact(third_uid);
        if (isFriend) {
            tv_addfriend.setText("删除好友");
        }

        isAttend = userMinInfoDao.hasUserId(third_uid);
        if (isAttend) {
            tv_addattend.setText("取消关注");
        }

        // Only the id is known at this point; nickname, face and field are copied in when the
        // profile response arrives.
        thirdUser = new UserMinInfo();
        thirdUser.setUser_id(third_uid);

        tv_id.setText(third_uid);
    }

    private void getData() {

        // Each request's callback updates its own views, so the three calls don't depend on each
        // other's results.
        getUserInfoData();
        getGroupData();
        getFCircleData();
    }

    /**
     * 获取个人信息和，关注该用户的信息
     */
    private void getUserInfoData() {

        // With no network, a tip is shown and nothing is sent; the header keeps only the id set in
        // init.
        if (!CommonUtils.isNetworkAvailable(this)) {
            showTipMsg(getString(R.string.net_available_exception));
            return;
        }

        HashMap<String, String> values = new HashMap<>();
        values.put("user_id", third_uid);

        HttpManager.get(USER_INFO_URL, values, new JsonCallback<HttpBaseResult<User>>() {
            @Override
            public void onError(Request _request, Exception _e) {
                showTipMsg("数据异常");
            }

            @Override
            public void onSuccess(HttpBaseResult<User> _t) {

                // A status_code of 0 means success, and any other code shows the server's message.
                // showInfoViews is still called when data is null and skips the null parts.
                if (_t.getStatus_code() == 0) {
                    user = _t.getData();
                    if (user != null) {
                        simpleUser = user.getUser();
                    }
                    showInfoViews();
                } else {
                    showTipMsg(_t.getStatus_msg());
                }

            }
        });

    }

    /**
     * 获取用户的组合列表
     */
    private void getGroupData() {

        if (!CommonUtils.isNetworkAvailable(this)) {
            showTipMsg(getString(R.string.net_available_exception));
            return;
        }

        HashMap<String, String> values = new HashMap<>();
        values.put("user_id", third_uid);
        // Only the first page is requested; this screen does not load further pages.
        values.put("pageno", "1");

        HttpManager.get(GROUP_URL, values, new JsonCallback<HttpBaseResult<List<CombInfo>>>() {
            @Override
            public void onError(Request _request, Exception _e) {
                showTipMsg("数据异常");
                // On a request error the whole portfolio section is hidden rather than left
                // showing an empty list.
                fl_shares.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(HttpBaseResult<List<CombInfo>> _t) {


                if (_t.getStatus_code() == 0) {
                    // Clearing and refilling the same list, instead of assigning a new one, keeps
                    // the adapter's reference valid.
                    combInfos.clear();
                    combInfos.addAll(_t.getData());
                    combAdapter.notifyDataSetChanged();
                    // A successful but empty result also hides the section; for example, zero
                    // portfolios leaves fl_shares GONE.
                    if (combInfos.size() == 0) {
                        fl_shares.setVisibility(View.GONE);
                    }
                } else {
                    showTipMsg(_t.getStatus_msg());
                    fl_shares.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 获取用户的朋友圈动态
     */
    private void getFCircleData() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            showTipMsg(getString(R.string.net_available_exception));
            return;
        }
        HashMap<String, String> values = new HashMap<>();
        values.put("user_id", third_uid);
        values.put("pageno", "1");

        HttpManager.get(CIRCLE_URL, values, new JsonCallback<HttpBaseResult<List<FriendCircleContentInfoData>>>() {

            @Override
            public void onError(Request _request, Exception _e) {
                showTipMsg("数据异常");
            }

            @Override
            public void onSuccess(HttpBaseResult<List<FriendCircleContentInfoData>> _t) {

                // Same replace-in-place pattern as the portfolio list; on a non-zero status the
                // old posts stay visible.
                if (_t.getStatus_code() == 0) {
                    circleContents.clear();
                    circleContents.addAll(_t.getData());
                    circleAdapter.notifyDataSetChanged();
                } else {
                    showTipMsg(_t.getStatus_msg());
                }

            }
        });

    }

    /**
     * Fills the header from user and simpleUser and skips each part whose object is null. It
     * copies nickname and face into thirdUser so that a later follow caches them.
     */
    final void showInfoViews() {

        // 关注数、粉丝数、组合数
        if (user != null) {
            // Appending "" turns each count into a string for setText.
            tv_attend.setText(user.getFollow_count() + "");
            tv_fans.setText(user.getFans_count() + "");
            tv_shares.setText(user.getGroup() + "");
        }


        // simpleUser 用户信息

        if (simpleUser != null) {
            ImageLoader.getInstance().displayImage(simpleUser.getFace(), iv_head);

            tv_nick.setText(simpleUser.getNickname());

            thirdUser.setNickname(simpleUser.getNickname());
            thirdUser.setFace(simpleUser.getFace());

            // An empty field or the literal text "null" both show the placeholder; for example,
            // field "null" gives "领域：暂无", and thirdUser's field stays unset.
            if (!TextUtils.isEmpty(simpleUser.getField()) && !"null".equalsIgnoreCase(simpleUser.getField())) {

                tv_field.setText("领域：" + simpleUser.getField());

                thirdUser.setField(simpleUser.getField());
            } else {
                tv_field.setText("领域：暂无");
            }
        }

    }

    /**
     * 删除联系人
     */
    private void deleteContact() {

        String st = getResources().getString(R.string.deleting);
        // The dialog is built and shown on the UI thread before the worker starts, so it covers
        // the whole delete.
        progressDialog = LoadingDialog.create(this, "请稍后...", true, null);
        progressDialog.setMessage(st);

        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The chat-server delete and the cache updates run off the UI thread. The outcome comes
        // back to the main thread as a handler message, because only that thread may touch the
        // views.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The server-side delete runs first. If it throws, the local cache and contact
                    // list are left unchanged and the failure code is sent.
                    EMContactManager.getInstance().deleteContact(third_uid);
                    EaseUserCache userDao = new EaseUserCache(PersonalPageActivity.this);
                    userDao.removeContact(third_uid);
                    DemoHelper.getInstance().getContactList().remove(third_uid);

                    // The success code is sent only after all three steps have finished without an
                    // exception.
                    handler.sendEmptyMessage(DELETE_FRIEND_SUCC);
                } catch (final Exception e) {
                    handler.sendEmptyMessage(DELETE_FRIEND_FAIL);
                }

            }
        }).start();
    }

    /**
     * 添加好友
     */
    private void addFriend() {
        // Adding a friend only opens the invite screen with the target id; isFriend and the label
        // are not changed here.
        Intent _intent = new Intent(this, SendInviteMessageActivity.class);
        _intent.putExtra("userId", third_uid);
        startActivity(_intent);
    }

    /**
     * 添加关注
     */
    private void addConcern(final String userId, final String third_uid) {
        // Any dialog still showing from an earlier action is closed before the field is replaced
        // by a new one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // The network check comes after that dismissal, so an offline click leaves no dialog on
        // screen.
        if (!CommonUtils.isNetworkAvailable(this)) {
            showTipMsg(getString(R.string.net_available_exception));
            return;
        }

        progressDialog = LoadingDialog.show(this, "请稍后...", true, null);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking call on the worker thread. A null result reaches the handler, which
                // reports it as a network failure.
                CommentsInfoResult addConcernResult = FriendCircleHttpUtil.getSingleton().addRelation(userId, third_uid);
                // The message is obtained from this handler, so it is delivered to handleMessage
                // on the handler's thread.
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putSerializable(ADD_CONCERN_RESULT, addConcernResult);
                msg.what = LOAD_ADD_CONCERN;
                msg.setData(bundle);

                handler.sendMessage(msg);
            }
        }).start();



    }

    /**
     * 移除关注
     */
    private void removeConcern(final String userId, final String third_uid) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (!CommonUtils.isNetworkAvailable(this)) {
            showTipMsg(getString(R.string.net_available_exception));
            return;
        }

        progressDialog = LoadingDialog.show(this, "请稍后...", true, null);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Mirror of addConcern for unfollowing; the result travels under
                // REMOVE_CONCERN_RESULT with code LOAD_REMOVE_CONCERN.
                CommentsInfoResult addConcernResult = FriendCircleHttpUtil.getSingleton().removeRelation(userId, third_uid);
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putSerializable(REMOVE_CONCERN_RESULT, addConcernResult);
                msg.what = LOAD_REMOVE_CONCERN;
                msg.setData(bundle);

                handler.sendMessage(msg);
            }
        }).start();

    }

    /**
     * 处理删除好友、关注和取消关注的结果
     */
    Handler handler = new Handler(new Handler.Callback() {
        // The Handler is created while the activity's fields are initialised on the main thread.
        // Its callback therefore runs there and can update views directly.
        @Override
        public boolean handleMessage(Message msg) {

            CommentsInfoResult addConcernResult;
            // Each case first closes the loading dialog, then reports the result. Only a confirmed
            // success changes the flags and labels.
            switch (msg.what) {
                case DELETE_FRIEND_SUCC:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    showTipMsg("删除成功");

                    tv_addfriend.setText("添加好友");
                    isFriend = false;
                    break;

                case DELETE_FRIEND_FAIL:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    showTipMsg("删除失败");
                    break;

                case LOAD_ADD_CONCERN:

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    addConcernResult = (CommentsInfoResult) msg.getData().getSerializable(ADD_CONCERN_RESULT);


                    // A null result gives a generic failure tip, and a non-zero status shows the
                    // server's message. In both cases isAttend stays false, so the next click
                    // tries to follow again.
                    if (addConcernResult == null) {
                        showTipMsg("关注失败，请检查网络或稍后重试");
                        break;
                    }

                    if (addConcernResult.getStatus_code() != 0) {
                        showTipMsg(addConcernResult.getStatus_msg());
                        break;
                    }

                    showTipMsg("关注成功");
                    // The cached record holds whatever showInfoViews filled in; if the profile
                    // hadn't loaded yet, it holds only the id.
                    userMinInfoDao.addUser(thirdUser);
                    tv_addattend.setText("取消关注");
                    isAttend = true;

                    break;

                case LOAD_REMOVE_CONCERN:

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    addConcernResult = (CommentsInfoResult) msg.getData().getSerializable(REMOVE_CONCERN_RESULT);

                    if (addConcernResult == null) {
                        showTipMsg("取消关注失败，请检查网络或稍后重试");
                        break;
                    }

                    if (addConcernResult.getStatus_code() != 0) {
                        showTipMsg(addConcernResult.getStatus_msg());
                        break;
                    }

                    showTipMsg("取消关注成功");
                    // Removing the user by id keeps the cache in step with the hasUserId check
                    // that init runs the next time this page opens.
                    userMinInfoDao.removeUser(third_uid);
                    tv_addattend.setText("关注");
                    isAttend = false;

                    break;

            }

            // Returning false passes the message on to the Handler's own handleMessage, which this
            // Handler does not override.
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        // The header area and its icon share one follow case, so a tap on either toggles the same
        // way.
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;


            case R.id.ll_addattend:
            case R.id.iv_addattend:
                // The flag reflects the last confirmed state, so a click always asks for the
                // opposite of it.
                if (isAttend) {
                    removeConcern(userId, third_uid);
                } else {
                    addConcern(userId, third_uid);
                }
                break;

            case R.id.ll_addfriend:

                // A friend is deleted directly; a non-friend gets the invite screen, because
                // adding needs the other user's consent.
                if (isFriend) {
                    deleteContact();
                } else {
                    addFriend();
                }

                break;
        }
    }

    final void showTipMsg(String _message) {
        // Every tip on this page goes through here, so all of them share the same top-centred
        // placement and offsets.
        CommonUtils.showTipMsg(this, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 120, _message);
    }


}
