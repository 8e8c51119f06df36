/*
 * Hosts three child fragments (messages, contacts and the circle feed) in one frame and switches
 * between them with three tabs. The selected index is kept in curIndex, which
 * ContactChangeReceiver reads to pick what to refresh. onAttach must create the fragments before
 * onCreateView, because initView selects tab 0 at once. Chat events are handled only between
 * onResume and onPause, while the contact and group broadcasts stay registered from onCreate to
 * onDestroy. A search icon opens a drop-down popup whose two entries start the scan or add-contact
 * screens.
 */
package net.torletor.friendcircle.fragment.latest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.app.common.view.ViewFinder;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;

import net.torletor.R;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.base.utils.LogUtils;
import net.torletor.friendcircle.activity.AddContactActivity;
import net.torletor.friendcircle.activity.scan.ScanActivity;
import net.torletor.friendcircle.utils.DemoHelper;

public class FCircleMainFragment extends Fragment implements View.OnClickListener, EMEventListener
{
    final String   TAG            = FCircleMainFragment.class.getSimpleName();

    private RelativeLayout[]       rl_tabs;
    private View[]                 v_tabs;
    private FrameLayout 	       fl_fragment;
    /**
     * Index of the visible tab: 0 messages, 1 contacts, 2 circle. It is package-private so
     * ContactChangeReceiver can read it.
     */
    int					       curIndex = 0;

    private ImageView		       iv_search;
    /**
     * Holds the most recently built popup so dismissPop can close it; each search tap replaces it.
     */
    private PopupWindow		       searchWayPopupWindow;

    private FCircleFragment		   fCircleFragment;

    private LocalBroadcastManager  broadcastManager;
    private BroadcastReceiver      broadcastReceiver;


    /**
     * Package-private references to the first two children, so the receiver and onEvent can
     * refresh them without going through the array.
     */
    MessageFragment     		   messageFragment;
    ContactListFragment 		   contactListFragment;

    private Fragment[]              fragments;


    //是否为快速点击
    protected long lastClickTime = 0;
    //快速点击的间隔时间
    protected final int   TIME_INTERVAL = 200;
    private String        Focusid;
    private Boolean       isFocus       = false;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        System.out.println("Activity onAttach");

        // Indexes here must match the tab order in initView: rl_tab0 shows fragments[0], and so
        // on.
        fragments = new Fragment[3];
        fragments[0] = messageFragment = new MessageFragment();
        fragments[1] = contactListFragment = new ContactListFragment();
        fragments[2] = fCircleFragment = new FCircleFragment();


    }


    @Override
    public void onClick(View v)
    {
        // Clicks within 200 ms of the last accepted one are dropped; for example, a tap at 1000 ms
        // followed by one at 1150 ms ignores the second.
        if (System.currentTimeMillis() - lastClickTime < TIME_INTERVAL) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // The search icon is not one of the tabs, so after the popup opens, the tab loop below
        // finds no match.
        if (v == iv_search) {
            initDrapDownSearchWay();
        }
        for (int i = 0; i < rl_tabs.length; i++) {
            // A selected tab is disabled by changeTab, so it gets no clicks, and tapping it again
            // cannot reach switchFragment with equal indexes.
            if (rl_tabs[i] == v) {
                changeTab(i);
                return;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        System.out.println("Activity onCreate");
        // Registers the helper's group and contact listeners, then this fragment's local receiver,
        // which is unregistered only in onDestroy.
        DemoHelper.getInstance().registerGroupAndContactListener();
        registerBroadcastReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_fcircle_main, container, false);
        initView(view);

        return view;

    }


    @Override
    public void onEvent(EMNotifierEvent event)
    {

        // All three handled events do the same work: refresh the menu's unread label and reload
        // the message list on a background thread through refresh().
        switch (event.getEvent()) {
            case EventNewMessage:
                LogUtils.error(TAG, "收到新消息");
                ((MainActivity) getActivity()).getMenuFragment().updateUnreadLabel();
                messageFragment.refresh();
                break;
            case EventOfflineMessage:        //未读消息……回话刷新
                LogUtils.debug(TAG, "收到离线消息");
                ((MainActivity) getActivity()).getMenuFragment().updateUnreadLabel();
                messageFragment.refresh();

                break;
            case EventConversationListChanged:    //会话列表发生改变……回话刷新
                LogUtils.debug(TAG, "会话列表发生变化");
                ((MainActivity) getActivity()).getMenuFragment().updateUnreadLabel();
                messageFragment.refresh();

                break;
            default:
                break;
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Pushes the host activity to the helper, then subscribes to new-message, offline and
        // conversation-list events (onPause unsubscribes) and refreshes the unread label.
        DemoHelper.getInstance().pushActivity(getActivity());
        //同时需要查询离线消息
        EMChatManager.getInstance()
                     .registerEventListener(this, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage,
                                                                              EMNotifierEvent.Event
                                                                                      .EventOfflineMessage,
                                                                              EMNotifierEvent
                                                                                      .Event
                                                                                      .EventConversationListChanged});
        ((MainActivity) getActivity()).getMenuFragment().updateUnreadLabel();
    }

    @Override
    public void onPause()
    {
        EMChatManager.getInstance().unregisterEventListener(this);
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // Pairs with registerBroadcastReceiver in onCreate, which sets broadcastManager.
        broadcastManager.unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private void changeTab(int index)
    {
        // switchFragment must see the old curIndex before it is overwritten, since it hides the
        // fragment at that index.
        switchFragment(curIndex, index);
        curIndex = index;
        // Every tab is reset to enabled with its indicator hidden; then only the chosen tab is
        // disabled and shows its indicator.
        resetTabs();
        rl_tabs[index].setEnabled(false);
        v_tabs[index].setVisibility(View.VISIBLE);

    }

    final void dismissPop()
    {

        if ((null != searchWayPopupWindow) && searchWayPopupWindow.isShowing()) {
            searchWayPopupWindow.dismiss();
        }
    }

    final void goScanActivity()
    {
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        startActivity(intent);
    }

    private void initDrapDownSearchWay()
    {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.pop_item_search_way, null);
        contentView.findViewById(R.id.scan_tv)
                   .setOnClickListener(new ScanEntryClickListener(this));
        contentView.findViewById(R.id.tv_search).setOnClickListener(new SearchEntryClickListener(this));
        searchWayPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                                               ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable plus outside-touchable, with a background set, lets a tap outside the popup
        // close it. The background colour has zero alpha, so it is invisible.
        searchWayPopupWindow.setFocusable(true);
        searchWayPopupWindow.setOutsideTouchable(true);
        // 设置背景颜色
        searchWayPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        // 在底部显示
        searchWayPopupWindow.showAsDropDown(iv_search, 0, 0);
    }

    private void initView(View v)
    {
        rl_tabs = new RelativeLayout[3];
        v_tabs = new View[3];
        for (int i = 0; i < rl_tabs.length; i++) {
            // Tab views are found by resource name, so the layout must define rl_tab0 to rl_tab2
            // and v_tab0 to v_tab2.
            int leftId = getResources().getIdentifier("rl_tab" + i, "id",
                                                      getActivity().getPackageName());
            rl_tabs[i] = (RelativeLayout) ViewFinder.findView(v, leftId);
            rl_tabs[i].setOnClickListener(this);
            int vid = getResources().getIdentifier("v_tab" + i, "id",
                                                   getActivity().getPackageName());
            v_tabs[i] = (View) ViewFinder.findView(v, vid);
        }
        // Runs after both arrays are filled because changeTab uses them. On the first view
        // creation curIndex is still 0, so this takes the equal-index branch and adds the message
        // fragment.
        changeTab(0);
        iv_search = (ImageView) ViewFinder.findView(v, R.id.iv_search);
        iv_search.setOnClickListener(this);
        fl_fragment = (FrameLayout) ViewFinder.findView(v, R.id.fl_fragment);


    }

    private void registerBroadcastReceiver()
    {
        // Uses the host activity, which is available because Android runs onAttach before
        // onCreate.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        broadcastReceiver = new ContactChangeReceiver(this);

        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    private void resetTabs()
    {
        for (int i = 0; i < rl_tabs.length; i++) {
            rl_tabs[i].setEnabled(true);
            v_tabs[i].setVisibility(View.GONE);
        }
    }

    final void searchFriend()
    {
        Intent intent = new Intent(getActivity(), AddContactActivity.class);
        startActivity(intent);
    }

    private void switchFragment(int fromIndex, int toIndex)
    {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Equal indexes come from initView's changeTab(0); this branch adds fragments[0] into the
        // frame.
        if (fromIndex == toIndex) {
            ft.add(R.id.fl_fragment, fragments[0])
              .commit();
        } else {
            // A tab's fragment is added the first time it is shown and only hidden or shown after
            // that, so each child keeps its state while another tab is visible.
            if (!fragments[toIndex].isAdded()) {
                ft.hide(fragments[fromIndex])
                  .add(R.id.fl_fragment, fragments[toIndex])
                  .commit();
            } else {
                ft.hide(fragments[fromIndex])
                  .show(fragments[toIndex])
                  .commit();
            }
        }
    }
}
