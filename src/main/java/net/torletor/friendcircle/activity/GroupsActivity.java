/*
 * Shows the chat groups known to the local SDK and, on each resume, asks the server for their
 * portrait images. loadGroups rebuilds groupItems from EMGroupManager. fetchGroupFaces then posts
 * the group ids on a worker thread and, back on the main thread, copies each returned image onto
 * the item with the same group id before refreshing the adapter. Tapping a row opens ChatActivity
 * in group mode. The right top button opens GroupPickContactsActivity without a group id, which
 * puts it in create mode.
 */
package net.torletor.friendcircle.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.friendcircle.adapater.GroupAdapter;
import net.torletor.friendcircle.domain.GroupFaceInfo;
import net.torletor.friendcircle.http.FriendCircleHttpUtil;
import net.torletor.friendcircle.model.result.GroupFacesInfoResult;
import net.torletor.friendcircle.model.result.GroupResult.GroupItemResult;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.news.widget.TopMenuBar;

public class GroupsActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    public static GroupsActivity instance;
    private ListView listView;
    // adapter
    GroupAdapter adapter;
    // 群组列表
    private List<EMGroup> groups;
    LoadingDialog loadingDialog;
    /**
     * The same list object is cleared and refilled on each load rather than replaced.
     */
    List<GroupItemResult> groupItems = new ArrayList<GroupItemResult>();
    private String className = GroupsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(net.torletor.R.layout.activity_friend_groups);
        instance = this;

        initTopBar();
        // 获取群聊列表
        groups = EMGroupManager.getInstance().getAllGroups();
        // This first pass is rebuilt by loadGroups in onResume, which the lifecycle runs right
        // after onCreate.
        for (int i = 0; i < groups.size(); i++)
        {
            GroupItemResult item = new GroupItemResult();
            item.groupId = groups.get(i).getGroupId();
            item.group = groups.get(i);
            groupItems.add(item);
        }

        listView = (ListView) findViewById(R.id.list);
        adapter = new GroupAdapter(this, 1, groupItems);
        // 设置adapter
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
                // group chat
                intent.putExtra("chatType", 2);
                intent.putExtra("userId",
                        ((GroupItemResult) adapter.getItem(position)).group.getGroupId()
                );
                intent.putExtra("groupImgPath", ((GroupItemResult) adapter.getItem(position)).portrait);

                startActivityForResult(intent, 0);
            }

        });

    }

    public void loadGroups()
    {
        // Clearing before refilling keeps groups from being listed twice across resumes.
        if (groupItems != null && groupItems.size() > 0) groupItems.clear();
        groups = EMGroupManager.getInstance().getAllGroups();
        for (int i = 0; i < groups.size(); i++)
        {
            GroupItemResult item = new GroupItemResult();
            item.groupId = groups.get(i).getGroupId();
            item.group = groups.get(i);
            groupItems.add(item);
        }
        fetchGroupFaces();
    }

    private void fetchGroupFaces()
    {
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++)
        {
            list.add(groups.get(i).getGroupId());
        }

        // A dialog still showing from an earlier load is dismissed before the reference is
        // replaced by a new one.
        if (loadingDialog != null && isAlive(context) && loadingDialog.isShowing())
            loadingDialog.dismiss();
        loadingDialog = LoadingDialog.show(context, "请稍后...", true, null);

        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Network call on the worker thread; it sends the current user id together with
                // every local group id.
                final GroupFacesInfoResult groupsFace = FriendCircleHttpUtil.getSingleton().getGroupsFace(
                        TorletorApplication.getInstance().getCurrentUserId(), list);

                runOnUiThread(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        if (isAlive(context) && loadingDialog.isShowing())
                            loadingDialog.dismiss();

                        if (groupsFace != null)
                        {
                            if (groupsFace.getStatus_code() != 0)
                            {
                                showTip(groupsFace.getStatus_msg());
                            }
                            else
                            {
                                List<GroupFaceInfo> faceDatas = groupsFace.getData();
                                // Portraits are applied only when the server returns exactly as
                                // many entries as ids were sent; otherwise no portrait is set on
                                // this pass.
                                if (faceDatas.size() == list.size())
                                {
                                    for (int i = 0; i < faceDatas.size(); i++)
                                    {
                                        for (GroupItemResult groupInfo : groupItems)
                                        {
                                            // Matching is by id, not position, so the server may
                                            // return entries in any order; with n groups this
                                            // takes n×n comparisons.
                                            if (groupInfo.groupId.equals(faceDatas.get(i)
                                                    .getGroup_id()))
                                            {
                                                groupInfo.portrait = faceDatas.get(i).getChat_img();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Posted again from the main thread, so the refresh runs as a later task.
                        // It runs even after an error status or a null result, so the local list
                        // is still shown.
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                adapter.setList(groupItems);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every return to this screen, including after creating a group or leaving a chat,
        // so the list and portraits are fetched afresh.
        loadGroups();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void initTopBar()
    {
        TopMenuBar topMenuBar = (TopMenuBar) findViewById(R.id.top_bar);
        topMenuBar.setTitle("群聊");

        Button leftButton = topMenuBar.getLeftButton();
        Drawable leftDrawable = getResources().getDrawable(R.drawable.back);
        leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(),
                leftDrawable.getIntrinsicHeight());
        leftButton.setCompoundDrawables(leftDrawable, null, null, null);
        leftButton.setOnClickListener(this);

        Button rightButton = topMenuBar.getRightButton();
        Drawable rightDrawable = getResources().getDrawable(R.drawable.add_icon);
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(),
                rightDrawable.getIntrinsicHeight());
        rightButton.setCompoundDrawables(null, null, rightDrawable, null);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // Taps within 500 ms of the last accepted one are ignored.
        if (System.currentTimeMillis() - lastClickTime < 500) return;
        lastClickTime = System.currentTimeMillis();

        switch (view.getId())
        {
            case R.id.title_btn_left:
                back();
                break;

            case R.id.title_btn_right:
                // No "groupId" extra is passed, so the picker opens in create mode.
                startActivity(new Intent(context, GroupPickContactsActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        instance = null;
    }
}
