/*
 * Shows the friend-circle feed as a paged list with pull-to-refresh and load-more. The filter
 * index type picks one of three endpoint strings, and page is the page number sent with the
 * request. loadBroadcast issues the request through FriendCircleController with a
 * BroadcastResultCallback, which hands the parsed result to judgeLoadBroadcastResult. That method
 * clears the list on page 1, appends new items and enables load-more only when a full page
 * arrived. A popup switches filters and resets to page 1; an EventBus event tagged
 * refresh_fcircle_data also reloads page 1.
 */
package net.torletor.friendcircle.fragment.latest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.fragment.news.BaseFragment;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.DensityUtils;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.friendcircle.activity.latest.PublishFCircleActivity;
import net.torletor.friendcircle.adapater.FCircleAdapter;
import net.torletor.friendcircle.controller.FriendCircleController;
import net.torletor.friendcircle.domain.FriendCircleContentInfoData;
import net.torletor.news.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.app.common.view.ViewFinder;
import com.google.gson.Gson;

public class FCircleFragment extends BaseFragment {
    /**
     * Set from getActivity in onCreateView and used for the network check, the adapter and popup
     * positioning.
     */
    private Activity context;

    private FCircleAdapter noteAdapter;
    /**
     * Package-visible so BroadcastResultCallback can stop its refresh and load-more indicators.
     */
    PageListView noteListView;
    /**
     * The adapter is built over this same list instance, so the list is changed in place with
     * clear and addAll and then notifyDataSetChanged is called.
     */
    private List<FriendCircleContentInfoData> noteList = new ArrayList<>();
    /**
     * A response with fewer than this many items is treated as the last page.
     */
    private static final int PAGE_NUM = 20;
    /**
     * One-based page number sent with each request; it is reset to 1 on a filter change or on the
     * refresh event.
     */
    int page = 1;
    private LayoutInflater inflater = null;
    private String userId;

    public static int TYPE_LIVE = 1;

    private ImageView iv_select, iv_write;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_write:
                PublishFCircleActivity.startMe(getActivity());
                break;
            case R.id.iv_select:
                showWindow(v);
                break;
            default:
                // Any other clicked view is compared with the popup's filter rows, and the index
                // of the matching row becomes the filter type.
                for (int i = 0; i < ll_selects.length; i++) {
                    if (v == ll_selects[i]) {
                        selectType(i);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Parallel arrays indexed like urls, holding a clickable row and its selection marker for each
     * filter.
     */
    private LinearLayout ll_selects[];
    private View v_selects[];

    /**
     * Enables every row and hides every marker, then disables and marks the chosen one, so the
     * current filter cannot be picked again; with index 2, rows 0 and 1 stay tappable and row 2
     * shows its marker.
     */
    private void resetSelectItems(int index) {
        for (int i = 0; i < ll_selects.length; i++) {
            ll_selects[i].setEnabled(true);
            v_selects[i].setVisibility(View.INVISIBLE);
        }
        ll_selects[index].setEnabled(false);
        v_selects[index].setVisibility(View.VISIBLE);
    }

    private int type = 0;

    private void selectType(int t) {
        type = t;
        // Starting again from page 1 makes judgeLoadBroadcastResult clear the old filter's items
        // before adding the new ones.
        page = 1;
        resetSelectItems(t);
        hideWindow();
        loadBroadcast();
    }

    private PopupWindow popupWindow;

    @SuppressLint("InflateParams")
    private void showWindow(View parent) {
        // The popup is built once and reused; later calls only show it again.
        if (popupWindow == null) {
            View convertView = inflater.inflate(R.layout.pop_fcircle_select,
                    null);
            ll_selects = new LinearLayout[urls.length];
            v_selects = new View[urls.length];
            for (int i = 0; i < urls.length; i++) {
                // Row and marker ids are looked up by name, ll_select0, v_select0 and so on, one
                // pair per entry in urls, so the layout must define an id for each index.
                int viewId = getResources().getIdentifier("ll_select" + i, "id",
                        getActivity().getPackageName());
                ll_selects[i] = ViewFinder.findView(convertView, viewId);
                ll_selects[i].setOnClickListener(this);

                viewId = getResources().getIdentifier("v_select" + i, "id",
                        getActivity().getPackageName());
                v_selects[i] = ViewFinder.findView(convertView, viewId);
            }
            // Filter 0 starts marked, matching the initial type of 0.
            resetSelectItems(0);

            popupWindow = new PopupWindow(convertView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            popupWindow.setOutsideTouchable(true);
            // The background drawable is set together with outside touch so that a tap outside
            // dismisses the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Shifts the popup right by half the screen width minus half of 100dp; on a 1080px-wide
        // screen at density 3 that is 540 - 150 = 390px.
        popupWindow.showAsDropDown(parent,
                DensityUtils.getScreenWidth(context) / 2
                        - DensityUtils.dpToPx(context, 100.0F) / 2, 0);
    }

    private void hideWindow() {
        if (popupWindow != null && isValidContext(context)
                && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    /**
     * Indexed by type; its length also sets how many filter rows and markers the popup looks up.
     */
    private String urls[] = new String[]{
            "http://service.example/service/index.php/article/f_circle/get_all_f_circle",
            "http://service.example/service/index.php/article/f_circle/get_list",
            "http://service.example/service/index.php/article/f_circle/get_follow_user_f_circle",};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so refreshData only receives events while
        // the view exists.
        EventBus.getDefault().register(this);
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_friendcircle,
                container, false);
        iv_select = ViewFinder.findView(view, R.id.iv_select);
        iv_select.setOnClickListener(this);
        iv_write = ViewFinder.findView(view, R.id.iv_write);
        iv_write.setOnClickListener(this);
        userId = TorletorApplication.getInstance().getCurrentUserId();
        context = getActivity();
        noteListView = ViewFinder.findView(view, R.id.pl_list);
        // Load-more starts disabled and is turned on by judgeLoadBroadcastResult after a full page
        // arrives.
        noteListView.setPullRefreshEnable(true);
        noteListView.setPullLoadEnable(false);
        if (Build.VERSION.SDK_INT >= 9)
            noteListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        noteListView.setPageListViewListener(pageListViewListener);
        noteAdapter = new FCircleAdapter(context, noteList);
        noteListView.setAdapter(noteAdapter);

        // The first page is requested as soon as the view is built.
        loadBroadcast();
        return view;
    }

    /**
     * Created at field initialization with this fragment, before onCreateView attaches it to the
     * list.
     */
    private PageListViewListener pageListViewListener = new BroadcastPageListener(this);

    /**
     * EventBus finds this private method by its annotation and tag; the Integer payload is not
     * used.
     */
    @Subscriber(tag = "refresh_fcircle_data")
    private void refreshData(Integer eventTag) {
        page = 1;
        loadBroadcast();
    }

    final void loadBroadcast() {
        // When offline no request is sent and no callback runs, so both indicators are stopped
        // here directly, and a load-more's page is stepped back for the next try.
        if (CommonUtils.isNetworkAvailable(context)) {
            FriendCircleController.requestFriendCircleList(urls[type],
                    userId, String.valueOf(page),
                    new BroadcastResultCallback(this));
        } else {
            if (page > 1)
                page--;
            showTipMsg(getString(R.string.connect_check2));
            noteListView.stopRefresh();
            noteListView.stopLoadMore();
        }
    }

    final void judgeLoadBroadcastResult(
            HttpBaseResult<List<FriendCircleContentInfoData>> result) {
        if (result == null) {
            showTipMsg("加载失败，请检查网络或稍后重试");
            noteListView.setPullLoadEnable(false);
        } else if (result.getStatus_code() != 0) {
            showTipMsg(result.getStatus_msg());
            noteListView.setPullLoadEnable(false);
        } else {
            // Page 1 replaces the list; later pages append to it.
            if (page == 1)
                noteList.clear();
            // Example: page 3 returning 12 items shows the no-more tip, disables load-more and
            // still appends the 12; page 1 with 12 items does the same but skips the tip.
            if (result.getData() == null || result.getData() != null
                    && result.getData().size() < PAGE_NUM) {
                // no more data or less than 20 items
                if (page != 1)
                    showTipMsg("暂无更多");
                noteListView.setPullLoadEnable(false);
            } else {
                noteListView.setPullLoadEnable(true);
            }
            if (result.getData() != null)
                noteList.addAll(result.getData());
            noteAdapter.notifyDataSetChanged();

            LogUtils.error(FCircleFragment.class.getSimpleName(),
                    new Gson().toJson(result));
            LogUtils.error(FCircleFragment.class.getSimpleName(), "page: "
                    + page);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


}
