/*
 * Lets the user tick contacts in a lettered list, then either creates a private chat group from
 * them or returns the ticked user ids to the caller. onCreate picks the mode from the "groupId"
 * extra. initViews then builds the list, and loadUserList fetches user details on a worker thread
 * and hands the result to handler as message 13, which fills the adapter. The right button
 * collects ticked ids from the adapter's checked array. In create mode a worker thread creates the
 * group and, on success, sends message 14, which posts the group face and finishes with RESULT_OK;
 * otherwise the ids go back in the "newmembers" extra.
 */
package net.torletor.friendcircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.base.widget.AutotipEditTextWithDelete;
import net.torletor.friendcircle.adapater.ContactAdapter;
import net.torletor.friendcircle.contact.EaseUserCache;
import net.torletor.friendcircle.domain.FriendCircleSearchUserInfo;
import net.torletor.friendcircle.domain.GroupFaceInfoResult;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.friendcircle.http.FriendCircleHttpUtil;
import net.torletor.friendcircle.widget.SideBar;
import net.torletor.friendcircle.widget.TouchLetterListener;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.news.widget.TopMenuBar;

public class GroupPickContactsActivity extends BaseActivity
{
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while this screen exists.
     */
    public static GroupPickContactsActivity instance = null;
    private SideBar sideBar = null;
    private TextView letterHint = null;
    ListView listView = null;
    ContactAdapter adapter = null;
    private AutotipEditTextWithDelete searchInput = null;
    private EditText memberInput = null;
    /**
     * Member ids of the group being edited, or an empty list in create mode; handed to the adapter
     * when it is built.
     */
    private List<String> existingMembers;
    EMGroup group;
    /**
     * Last list delivered by message 13; onClick reads positions from the adapter's own list.
     */
    List<UserMinInfo> userList = null;

    /**
     * True when no "groupId" extra was given; it switches the title, the visibility of the two
     * inputs and what the right button does.
     */
    private boolean createMode;
    LoadingDialog loadingDialog;

    /**
     * Created along with the activity on the main thread, so its callback runs there; worker
     * threads post results here instead of touching views.
     */
    Handler handler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Result of loadUserList: a non-zero status code shows the server message, zero
                // replaces the adapter list, and a null result changes nothing.
                case 13:
                    // 获取当前好友的昵称和头像
                    if (isAlive(context) && loadingDialog.isShowing()) loadingDialog.dismiss();

                    FriendCircleSearchUserInfo usersNicknameAndFaceResult =
                            (FriendCircleSearchUserInfo) msg.getData().getSerializable(
                                    "usersNicknameAndFaceResult");

                    if (usersNicknameAndFaceResult != null)
                    {
                        if (usersNicknameAndFaceResult.getStatus_code() != 0)
                        {
                            showTip(usersNicknameAndFaceResult.getStatus_msg());
                        }
                        else
                        {
                            userList = usersNicknameAndFaceResult.getData();
                            adapter.setList(userList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    break;
                // Sent once the group exists. The face upload runs on its own thread, and the
                // activity finishes right after starting it without waiting for the reply; with no
                // network it neither uploads nor finishes.
                case 14:
                    if (loadingDialog != null && isAlive(context) && loadingDialog.isShowing())
                    {
                        loadingDialog.dismiss();
                    }
                    if (CommonUtils.isNetworkAvailable(context))
                    {
                        new Thread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Reads the owner, name and id of the group that the creating
                                // thread stored in group, with null as the last argument.
                                final GroupFaceInfoResult result = FriendCircleHttpUtil.getSingleton().postGroupFace(group.getOwner(), group.getName(), group.getGroupId(),
                                        null);
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if (isAlive(context) && loadingDialog.isShowing())
                                        {
                                            loadingDialog.dismiss();
                                        }
                                        if (result != null)
                                        {
                                            if (result.getStatus_code() != 0)
                                            {
                                                showTip(result.getStatus_msg());
                                            }
                                        }
                                        else
                                        {
                                            showTip("请检查网络后重试！");
                                        }
                                    }
                                });
                            }
                        }).start();
                        setResult(RESULT_OK);
                        finish();
                    }
                    break;
            }
            // Returning false lets the Handler fall through to its own handleMessage, which adds
            // nothing here.
            return false;
        }
    });

    private void initViews()
    {
        letterHint = (TextView) findViewById(R.id.group_letter_hint);
        sideBar = (SideBar) findViewById(R.id.group_side_bar);
        sideBar.setTextView(letterHint);

        sideBar.setOnTouchingLetterChangedListener(new TouchLetterListener()
        {
            @Override
            public void onTouchingLetterChanged(String s)
            {
                LogUtils.debug(tag, "onTouchingLetterChanged s: " + s);
                // The arrow entry jumps to the top. Any other letter goes to the first row of its
                // section, and -1 means no row starts with it, so the list stays where it is.
                if (s.equals("↑"))
                {
                    listView.setSelection(0);
                }
                else
                {
                    int postion = adapter.getPositionForSection(s.charAt(0));
                    if (postion != -1)
                    {
                        listView.setSelection(postion);
                    }
                }
            }
        });
        listView = (ListView) findViewById(R.id.group_list_id);
        // Built with a null list; rows appear only once message 13 delivers users.
        adapter = new ContactAdapter(this, null, true, existingMembers);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Tapping anywhere on a row toggles its check box, the same as tapping the box
                // itself.
                View checkBox = view.findViewById(R.id.select);
                ((CheckBox) checkBox).toggle();
            }
        });
        searchInput = (AutotipEditTextWithDelete) findViewById(R.id.group_search_user_edit);
        memberInput = (EditText) findViewById(R.id.group_name_edit);
        // The group name and description inputs are only used when creating a group.
        if (!createMode)
        {
            searchInput.setVisibility(View.GONE);
            memberInput.setVisibility(View.GONE);
        }

        // Must come after the adapter is set, because message 13 writes into it.
        loadUserList();
    }

    private List<String> getContactList()
    {
        // The ids whose details are fetched come from EaseUserCache's getBlackList.
        return new EaseUserCache(context).getBlackList();
    }

    protected void initTopBar()
    {
        TopMenuBar topMenuBar = (TopMenuBar) findViewById(R.id.top_bar);
        // createMode must already be set by onCreate for the title to match the mode.
        topMenuBar.setTitle(createMode ? "创建群" : "选择联系人");

        topMenuBar.getLeftButton().setText("取消");
        topMenuBar.getLeftButton().setOnClickListener(this);

        topMenuBar.getRightButton().setText("确定");
        topMenuBar.getRightButton().setOnClickListener(this);
    }

    public void loadUserList()
    {
        if (loadingDialog != null && isAlive(context) && loadingDialog.isShowing())
            loadingDialog.dismiss();

        final List<String> list = getContactList();
        // With no ids nothing is fetched, no loading dialog is shown and the list stays empty.
        if (list == null || list.size() == 0) return;
        if (CommonUtils.isNetworkAvailable(context))
        {
            // Dismissed by message 13, which the worker sends whether or not the result is null.
            loadingDialog = LoadingDialog.show(context, "请稍后...", true, null);
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    FriendCircleSearchUserInfo usersNicknameAndFaceResult = FriendCircleHttpUtil
                            .getSingleton().getUserList(list);
                    Message msg = handler.obtainMessage();
                    Bundle data = new Bundle();
                    data.putSerializable("usersNicknameAndFaceResult", usersNicknameAndFaceResult);
                    msg.what = 13;
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            }).start();
        }
        else
        {
            showTip(getString(R.string.network_unavailable));
        }
    }

    @Override
    public void onClick(View view)
    {
        // Taps within 500 ms of the previous accepted tap are ignored, so a double tap cannot
        // start two creations.
        if (System.currentTimeMillis() - lastClickTime < 500) return;
        lastClickTime = System.currentTimeMillis();
        switch (view.getId())
        {
            case R.id.title_btn_left:
                back();
                break;
            case R.id.title_btn_right:
                // The group name is built in buffer. It is the typed search text if there is any;
                // otherwise it is the current user id followed by up to three ticked nicknames,
                // each ending in the separator.
                final List<String> members = new ArrayList<String>();
                final StringBuffer buffer = new StringBuffer();
                final String s = memberInput.getText().toString().trim();

                if (!TextUtils.isEmpty(searchInput.getText().toString().trim()))
                {
                    buffer.append(searchInput.getText().toString().trim());
                }
                else
                {
                    buffer.append(TorletorApplication.getInstance().getCurrentUserId() + "、");
                }

                final List<UserMinInfo> contacts = adapter.getList();
                final boolean[] checkedArray = adapter.getCheckedArray();
                if (checkedArray != null)
                {
                    // Index i of the checked array is paired with index i of the adapter's list,
                    // so both must describe the same rows.
                    for (int i = 0; i < checkedArray.length; i++)
                    {
                        // add checked to list
                        if (checkedArray[i])
                        {
                            // contact item
                            if (TextUtils.isEmpty(searchInput.getText().toString().trim())
                                    && members.size() < 3)
                            {
                                // members.size() is checked before the add below, so at most three
                                // nicknames reach the name: with id u1 and A, B, C, D ticked,
                                // buffer becomes "u1、A、B、C、".
                                buffer.append(contacts.get(i).getNickname() + "、");
                            }
                            members.add(contacts.get(i).getUser_id());
                        }
                    }
                }

                // Only the generated name ends in a separator; trimming it turns the example into
                // "u1、A、B、C", and with nothing ticked turns "u1、" into "u1".
                if (TextUtils.isEmpty(searchInput.getText().toString().trim()))
                {
                    // 去掉最后的顿号
                    buffer.deleteCharAt(buffer.length() - 1);
                }

                if (createMode)
                {
                    // An empty selection is rejected before any network call.
                    if (members.size() == 0)
                    {
                        showTip("群成员列表为空");
                        return;
                    }

                    // Creation is refused once more than 50 groups are already known locally, so
                    // 51 or more blocks it.
                    if (EMGroupManager.getInstance().getAllGroups().size() > 50)
                    {
                        showTip("已达建群上限，不允许再建群！");
                        return;
                    }

                    // 在子线程中创建群组
                    loadingDialog = LoadingDialog.show(context, "请稍后...", true, null);
                    new Thread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                // Blocking SDK call, hence the worker thread. It passes the name
                                // from buffer, the description from the second input, the ticked
                                // ids, then true and 200. The result is stored in group so that
                                // message 14 can read it.
                                group = EMGroupManager.getInstance().createPrivateGroup(
                                        buffer.toString(), s == null ? "" : s,
                                        members.toArray(new String[members.size()]), true, 200);

                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if (isAlive(context) && loadingDialog.isShowing())
                                        {
                                            loadingDialog.dismiss();
                                        }
                                        showTip("创建成功");
                                        // Handled on the main thread after this runnable returns,
                                        // by which time group has been set.
                                        handler.sendEmptyMessage(14);
                                    }
                                });
                            }
                            catch (EaseMobException e)
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if (isAlive(context) && loadingDialog.isShowing())
                                        {
                                            loadingDialog.dismiss();
                                        }
                                        showTip("创建群组失败，请检查网络或稍后重试");
                                    }
                                });
                            }
                        }
                    }).start();
                }
                else
                {
                    // Edit mode returns the ticked ids as a String array under "newmembers"; an
                    // empty selection returns an empty array.
                    setResult(
                            RESULT_OK,
                            new Intent().putExtra("newmembers",
                                    members.toArray(new String[members.size()])));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        tag = GroupPickContactsActivity.class.getSimpleName();
        setContentView(R.layout.activity_group_picker);
        instance = this;
        // A missing id means create mode; a present id loads that group's members from the SDK's
        // local group manager.
        String groupId = getIntent().getStringExtra("groupId");
        if (groupId == null)
        {
            createMode = true;
        }
        else
        {
            existingMembers = EMGroupManager.getInstance().getGroup(groupId).getMembers();
        }
        // Create mode, or a group with no member list, gets an empty list, so the adapter is never
        // built with null.
        if (existingMembers == null)
            existingMembers = new ArrayList<String>();
        initTopBar();
        // initViews needs existingMembers and createMode, so it runs after both are settled.
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        instance = null;
    }
}
