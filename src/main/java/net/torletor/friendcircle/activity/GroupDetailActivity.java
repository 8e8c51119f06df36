/*
 * Shows one chat group's details and lets the current user act on it: rename it, change its
 * avatar, mute it, clear its history, add members, or leave or dissolve it. onCreate looks up the
 * locally cached EMGroup by the intent's id and finishes at once if there is none, so every later
 * method can rely on a non-null group. initViews wires the views and then syncs the group from the
 * server; whether that sync succeeds or fails, member profiles are then fetched over HTTP into the
 * list the grid adapter shows. Each network call runs on a plain background thread behind a
 * LoadingDialog, and its results are applied through runOnUiThread. Owner-only actions are gated
 * by comparing the current user with group.getOwner() each time.
 */
package net.torletor.friendcircle.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.utils.DensityUtils;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.base.widget.CircleImageView;
import net.torletor.base.widget.ExpandGridView;
import net.torletor.friendcircle.domain.FriendCircleSearchUserInfo;
import net.torletor.friendcircle.domain.GroupFaceInfoResult;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.friendcircle.http.FriendCircleHttpUtil;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.news.widget.TopMenuBar;

/**
 * 群详情
 */
public class GroupDetailActivity extends BaseActivity {

    private TopMenuBar topMenuBar = null;

    /**
     * Taken from the "groupId" extra; if it is missing or empty, group stays null and the activity
     * finishes in onCreate.
     */
    String groupId = null;
    /**
     * The same list instance is handed to the grid adapter, so loadMembers clears and refills it
     * in place; assigning a new list here would leave the adapter showing the old one.
     */
    List<UserMinInfo> members = new ArrayList<UserMinInfo>();
    /**
     * Set once in onCreate and non-null from then on; the sync writes the server copy to the local
     * store through createOrUpdateLocalGroup and does not reassign this field.
     */
    EMGroup group = null;

    private ExpandGridView membersGrid = null;
    GroupMemberAdapter membersAdapter = null;

    TextView groupNameView;
    ToggleButton muteToggle;
    private Button actionButton;
    /**
     * Kept as a field only for the avatar upload, whose UI-thread callback reads it to dismiss it.
     */
    LoadingDialog loadingDialog;

    CircleImageView avatarView;

    /**
     * Avatar URL or path passed in the "groupImgPath" extra; it is only loaded into the avatar
     * view when non-empty.
     */
    private String groupImagePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = GroupDetailActivity.class.getSimpleName();
        groupId = getIntent().getStringExtra("groupId");
        groupImagePath = getIntent().getStringExtra("groupImgPath");
        if (!TextUtils.isEmpty(groupId)) {
            group = EMGroupManager.getInstance().getGroup(groupId);
        }

        // group is null when the id was missing or the group is not in the local cache; finishing
        // before setContentView means initViews never runs against a null group.
        if (group == null) {
            finish();
        } else {
            setContentView(R.layout.activity_friend_group_detail);
            initTopMenuBar();
            initViews();
        }
    }

    /**
     * Order matters: actionButton and groupNameView must be found before refreshViews sets their
     * text, and the adapter must exist before syncGroupFromServer, whose callbacks end in
     * loadMembers and notifyDataSetChanged.
     */
    private void initViews() {
        avatarView = (CircleImageView) findViewById(R.id.group_portrait);
        if (!TextUtils.isEmpty(groupImagePath)) {
            ImageLoader.getInstance().displayImage(groupImagePath, avatarView);
        }

        groupNameView = (TextView) findViewById(R.id.group_name);

        muteToggle = (ToggleButton) findViewById(R.id.group_switch);
        muteToggle.setOnClickListener(this);

        // The owner gets the logo and tip lines hidden, every other member sees them; getOwner()
        // must be non-null for this equals call.
        if (group.getOwner().equals(EMChatManager.getInstance().getCurrentUser())) {
            findViewById(R.id.group_logo_line).setVisibility(View.GONE);
            findViewById(R.id.group_tip_line).setVisibility(View.GONE);
        } else {
            findViewById(R.id.group_logo_line).setVisibility(View.VISIBLE);
            findViewById(R.id.group_tip_line).setVisibility(View.VISIBLE);
        }
        // The row opens a confirmation dialog instead of clearing at once; see
        // showClearHistoryDialog.
        findViewById(R.id.clear_record_layout).setOnClickListener(this);
        
        actionButton = (Button) findViewById(R.id.exit_group_btn);
        actionButton.setOnClickListener(this);
        // Fills the name, mute state and owner-specific controls from the cached group before the
        // server sync runs.
        refreshViews();

        membersGrid = (ExpandGridView) findViewById(R.id.group_member_grid_id);
        membersAdapter = new GroupMemberAdapter(this, this, membersGrid, members);
        membersGrid.setAdapter(membersAdapter);
        // 按下时退出删除模式
        membersGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent event) {
                // A touch that starts while the adapter is in remove mode only leaves that mode
                // and is consumed, so it cannot also remove a member; any other touch returns
                // false and the grid handles it normally.
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (membersAdapter.removeMode) {
                        membersAdapter.removeMode = false;
                        membersAdapter.notifyDataSetChanged();
                        return true;
                    }
                    break;
                }

                return false;
            }
        });

        // Started last so that loadMembers, reached from both of its callbacks, finds
        // membersAdapter ready.
        syncGroupFromServer();
    }

    /**
     * 刷新群组
     */
    final void refreshViews() {
        // Called at the end of initViews and again after a successful server sync.
        groupNameView.setText(group.getGroupName());
        muteToggle.setChecked(group.isMsgBlocked());

        // Only the owner gets the dividers and click listeners on the portrait and name rows; for
        // anyone else those rows stay inert, and onClick checks ownership again before opening
        // either editor.
        if (EMChatManager.getInstance().getCurrentUser().equals(group.getOwner())) {
            findViewById(R.id.group_logo_divider).setVisibility(View.VISIBLE);
            findViewById(R.id.group_name_divider).setVisibility(View.VISIBLE);

            findViewById(R.id.group_portrait_layout).setOnClickListener(this);
            findViewById(R.id.group_name_layout).setOnClickListener(this);
            actionButton.setText("解散群聊");
        } else {
            findViewById(R.id.group_logo_divider).setVisibility(View.GONE);
            findViewById(R.id.group_name_divider).setVisibility(View.GONE);
            actionButton.setText("退出群聊");
        }
    }

    /**
     * 加载群成员
     */
    final void loadMembers() {
        // Member ids are read on the UI thread and captured for the worker thread, which resolves
        // them to profiles.
        final List<String> groupMembers = group.getMembers();
        // Offline, only a tip is shown: no dialog opens and the grid keeps whatever members it
        // had.
        if (!CommonUtils.isNetworkAvailable(context)) {
        	showTip(getString(R.string.toast_network_error));
            return;
        }
        final LoadingDialog loading = LoadingDialog.show(context, "请稍后...", true, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One HTTP request resolves all member ids to profiles; a null result or a
                // status_code other than 0 counts as failure.
                final FriendCircleSearchUserInfo userList = FriendCircleHttpUtil.getSingleton().getUserList(groupMembers);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checking isAlive first keeps the dialog from being dismissed after the
                        // activity is gone.
                        if (isAlive(context) && loading.isShowing()) {
                            loading.dismiss();
                        }
                        if (userList != null && userList.getStatus_code() == 0) {
                            // This already runs on the UI thread, so runOnUiThread executes the
                            // block immediately.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing before addAll replaces the shown members instead of
                                    // appending a second copy on each reload.
                                    members.clear();
                                    members.addAll(userList.getData());
                                    membersAdapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                        	showTip("加载群成员失败，请检查网络或稍后重试");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Shared by the clear-history and dissolve dialogs; each listener dismisses whichever one was
     * created last, and only one is open at a time.
     */
    AlertDialog dialog = null;

    /**
     * show() comes before setContentView because the custom layout is put into the dialog's
     * window. For a 1080 px wide screen the dialog gets 864 px (80 percent), with a content
     * minimum height of 518 px (60 percent of that width).
     */
    private void showClearHistoryDialog() {
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_alert);
        TextView view = (TextView) window.findViewById(R.id.tv_alert_title);
        view.setText("确定清空此群的聊天记录吗？");
        window.findViewById(R.id.tv_alert_cancel).setOnClickListener(clearHistoryListener);
        window.findViewById(R.id.tv_alert_ok).setOnClickListener(clearHistoryListener);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (DensityUtils.getScreenWidth(this) * 0.8);
        window.setAttributes(params);

        LinearLayout ll = (LinearLayout) window.findViewById(R.id.ll_dialog_content);
        ll.setMinimumHeight((int) (params.width * 0.6));
    }

    /**
     * Serves both dialog buttons and tells them apart by view id; any button other than OK just
     * closes the dialog.
     */
    private View.OnClickListener clearHistoryListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_alert_ok) {
                if (isAlive(context) && dialog.isShowing()) {
                    dialog.dismiss();
                }
                final LoadingDialog loading = LoadingDialog.show(context, "请稍后...", true, null);
                loading.show();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs off the UI thread. Success closes the loading dialog without a
                            // message, and any exception shows a tip and leaves the history as it
                            // was.
                            EMChatManager.getInstance().clearConversation(group.getGroupId());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAlive(context) && loading.isShowing()) {
                                        loading.dismiss();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAlive(context) && loading.isShowing()) {
                                        loading.dismiss();
                                    }
                                    showTip("删除聊天记录失败，请检查网络或稍后重试");
                                }
                            });
                        }
                    }
                }).start();
            } else {
                if (isAlive(context) && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    };

    /**
     * Reached only from the owner branch of the exit button; uses the same layout and sizing as
     * the clear-history dialog.
     */
    private void showDissolveDialog() {
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.layout_alert);
        TextView view = (TextView) window.findViewById(R.id.tv_alert_title);
        view.setText("确定要解散本群吗？");
        window.findViewById(R.id.tv_alert_cancel).setOnClickListener(dissolveListener);
        window.findViewById(R.id.tv_alert_ok).setOnClickListener(dissolveListener);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (DensityUtils.getScreenWidth(this) * 0.8);
        window.setAttributes(params);

        LinearLayout ll = (LinearLayout) window.findViewById(R.id.ll_dialog_content);
        ll.setMinimumHeight((int) (params.width * 0.6));
    }

    private View.OnClickListener dissolveListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_alert_ok) {
                if (isAlive(context) && dialog.isShowing()) {
                    dialog.dismiss();
                }
                final LoadingDialog loading = LoadingDialog.show(context, "请稍后...", true, null);
                loading.show();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Dissolves the group on the server. On success the activity returns
                            // RESULT_OK and finishes, and an open chat screen is closed as well,
                            // since it would belong to a group that no longer exists.
                            EMGroupManager.getInstance().exitAndDeleteGroup(groupId);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAlive(context) && loading.isShowing()) {
                                        loading.dismiss();
                                    }
                                    setResult(RESULT_OK);
                                    finish();
                                    if (ChatActivity.currentActivity != null) {
                                        ChatActivity.currentActivity.finish();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAlive(context) && loading.isShowing()) {
                                        loading.dismiss();
                                    }
                                    showTip("解散群聊失败，请检查网络或稍后重试");
                                }
                            });
                        }
                    }
                }).start();
            } else {
                if (isAlive(context) && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    };

    /**
     * The back drawable gets explicit bounds because setCompoundDrawables draws nothing for a
     * drawable whose bounds are empty. Its clicks go to onClick.
     */
    protected void initTopMenuBar() {
        topMenuBar = (TopMenuBar) findViewById(R.id.top_menu);
        topMenuBar.setTitle("群资料");
        // 设置左侧按钮
        Button btnBack = topMenuBar.getLeftButton();
        Drawable backDrawable = getResources().getDrawable(R.drawable.icon_back_selector);
        backDrawable.setBounds(0, 0, backDrawable.getIntrinsicWidth(), backDrawable.getIntrinsicHeight());
        btnBack.setCompoundDrawables(backDrawable, null, null, null);
        btnBack.setOnClickListener(this);
        // 隐藏右侧按钮
        topMenuBar.hideRightButton();
    }

    protected void syncGroupFromServer() {
        final LoadingDialog loading = LoadingDialog.show(context, "请稍后...", true, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the worker thread; any exception, from the fetch or from the local
                    // update, takes the catch path.
                    EMGroup returnGroup = EMGroupManager.getInstance().getGroupFromServer(group.getGroupId());
                    // 更新本地数据
                    EMGroupManager.getInstance().createOrUpdateLocalGroup(returnGroup);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // loadMembers opens its own loading dialog before this one is
                            // dismissed, so the user sees a spinner until the members arrive.
                            loadMembers();
                            refreshViews();
                            if (isAlive(context) && loading.isShowing()) {
                                loading.dismiss();
                            }
                        }
                    });
                } catch (Exception e) {
                    // On a failed sync the loading dialog is closed and the user is told. The
                    // views keep the cached group data, and members are loaded from it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAlive(context) && loading.isShowing()) {
                                loading.dismiss();
                            }
                            showTip("同步群信息失败，请检查网络或稍后重试");
                            loadMembers();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child activities are ignored, so data is only read once a result is
        // OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request codes: 3 returns a new name from UpdateGroupNameActivity, 2 returns a cropped
        // image from ChoosePhotoWayActivity, and 1 carries ids of members to add.
        if (requestCode == 3) {
            // The label is updated only after the server accepts the new name; on failure the old
            // name stays.
            final String newName = data.getStringExtra("data");
            final LoadingDialog loading = LoadingDialog.show(context, "请稍后...", true, null);
            loading.show();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EMGroupManager.getInstance().changeGroupName(groupId, newName);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                groupNameView.setText(newName);
                                if (isAlive(context) && loading.isShowing()) {
                                    loading.dismiss();
                                }
                                showTip("修改成功");
                            }
                        });
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isAlive(context) && loading.isShowing()) {
                                    loading.dismiss();
                                }
                                showTip("修改失败，请检查网络或稍后重试");
                            }
                        });
                    }
                }
            }).start();
        } else if (requestCode == 2) {
            // Local path of the cropped image, which is uploaded together with the group's owner,
            // name and id.
            final String imgPath = data.getStringExtra("cropImagePath");
            /** 上传群头像 **/
            loadingDialog = LoadingDialog.show(context, "请稍后...", true, null);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final GroupFaceInfoResult result = FriendCircleHttpUtil.getSingleton().postGroupFace(group.getOwner(), group.getName(),
                            group.getGroupId(), imgPath);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAlive(context) && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            // null means no usable response; a non-zero status shows the server's
                            // own message; status 0 loads the avatar from the image URL in the
                            // response.
                            if (result != null) {
                                if (result.getStatus_code() != 0) {
                                    showTip(result.getStatus_msg());
                                } else {
                                	ImageLoader.getInstance().displayImage(result.getData().getChat_img(), avatarView);
                                }
                            } else {
                            	showTip("请检查网络后重试！");
                            }
                        }
                    });
                }
            }).start();
        } else if (requestCode == 1) {
            final String[] newmembers = data.getStringArrayExtra("newmembers");
            // No ids selected means there is nothing to send, so no dialog and no request.
            if (newmembers == null || newmembers.length == 0) {
                return;
            }

            final LoadingDialog loading = LoadingDialog.show(context, "请稍后...", true, null);
            loading.show();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The owner adds the users directly, while any other member can only send
                        // invitations, with a null reason. Either way, success reloads the member
                        // grid.
                        if (EMChatManager.getInstance().getCurrentUser().equals(group.getOwner())) {
                            EMGroupManager.getInstance().addUsersToGroup(groupId, newmembers);
                        } else {
                            EMGroupManager.getInstance().inviteUser(groupId, newmembers, null);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadMembers();
                                if (isAlive(context) && loading.isShowing()) {
                                    loading.dismiss();
                                }
                            }
                        });
                    } catch (final Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isAlive(context) && loading.isShowing()) {
                                    loading.dismiss();
                                }
                                showTip("添加群成员失败");
                            }
                        });
                    }
                }
            }).start();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK, as the top bar's back button does.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
    	// lastClickTime is shared by every control here, so a tap 300 ms after any accepted tap is
    	// dropped, while one 600 ms later goes through.
    	if (System.currentTimeMillis() - lastClickTime < 500l) {
            //防止在500毫秒内点击多次
            if (v == muteToggle) {
                // The toggle has already flipped itself, so put it back to match the server.
                muteToggle.setChecked(!muteToggle.isChecked());
            }
            return;
        }
        // Updated only for accepted clicks, so a burst of rapid taps never pushes the window
        // forward.
        lastClickTime = System.currentTimeMillis();

        switch (v.getId()) {
          case R.id.group_portrait_layout:
              // Checked again here because the listener stays on the row and ownership is read
              // from the current group.
              if (EMChatManager.getInstance().getCurrentUser().equals(group.getOwner())) {
                  startActivityForResult(new Intent(this, ChoosePhotoWayActivity.class).putExtra("title", "修改群头像"), 2);
              }
              break;
          case R.id.group_name_layout:
              if (EMChatManager.getInstance().getCurrentUser().equals(group.getOwner())) {
                  startActivityForResult(new Intent(this, UpdateGroupNameActivity.class).putExtra("data", group.getGroupName()), 3);
              }
              break;
          case R.id.group_switch:
              // A ToggleButton has already changed state when onClick runs, so checked is the
              // state the user asked for: true blocks the group's messages and false unblocks
              // them.
              final boolean checked = ((ToggleButton) v).isChecked();
              final LoadingDialog loading = LoadingDialog.show(context, "请稍后...", true, null);
              new Thread(new Runnable() {
                  @Override
                  public void run() {
                      try {
                          if (checked) {
                              EMGroupManager.getInstance().blockGroupMessage(groupId);
                          } else {
                              EMGroupManager.getInstance().unblockGroupMessage(groupId);
                          }
                          runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  if (isAlive(context) && loading.isShowing()) {
                                      loading.dismiss();
                                  }
                              }
                          });
                      } catch (Exception e) {
                          runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  showTip(checked ? "群屏蔽失败，请检查网络或稍后重试" : "解除群屏蔽失败，请检查网络或稍后重试");
                                  // On failure the toggle is flipped back so it shows the state
                                  // the server still holds.
                                  muteToggle.setChecked(!checked);
                                  if (isAlive(context) && loading.isShowing()) {
                                      loading.dismiss();
                                  }
                              }
                          });
                      }
                  }
              }).start();
              break;
          case R.id.clear_record_layout:
              showClearHistoryDialog();
              break;  
          case R.id.exit_group_btn:
              // 群主解散群聊，其他成员退出群聊
              if (EMChatManager.getInstance().getCurrentUser().equals(group.getOwner())) {
                  showDissolveDialog();
              } else {
                  // A non-owner leaves without confirmation. On success the open chat screen is
                  // closed, RESULT_OK is returned and this screen finishes; on failure only a tip
                  // is shown.
                  final LoadingDialog loading1 = LoadingDialog.show(context, "请稍后...", true, null);
                  new Thread(new Runnable() {
                      @Override
                      public void run() {
                          try {
                              EMGroupManager.getInstance().exitFromGroup(groupId);
                              runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      if (isAlive(context) && loading1.isShowing()) {
                                          loading1.dismiss();
                                      }
                                      if (ChatActivity.currentActivity != null) {
                                          ChatActivity.currentActivity.finish();
                                      }
                                      setResult(RESULT_OK);
                                      finish();
                                  }
                              });
                          } catch (Exception e) {
                              runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      if (isAlive(context) && loading1.isShowing()) {
                                          loading1.dismiss();
                                      }
                                      showTip("退出群聊失败");
                                  }
                              });
                          }
                      }
                  }).start();
              }
              break;
          // The top bar's back button sets RESULT_OK before calling back().
          case R.id.title_btn_left:
              setResult(RESULT_OK);
            back();
            break;
            default:
                break;
        }
    }
}
