/*
 * Shows the user's collected combinations as a paged list. Pull-to-refresh and load-more gestures
 * go to CombListViewPageListener, which posts page requests on the bus. Results arrive as
 * "comb"-tagged CombInfoListEvents, and onMyCollectionDataUpdate replaces or appends rows
 * depending on isLoadMore. A row's menu button opens a popup whose remove item posts a removal
 * request; a later "comb" ValueEvent drops the row that menu was opened for. Bus registration
 * follows window attach and detach, so events reach the view only while it is attached.
 */
package net.torletor.mine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.mine.adapter.MyCollectionComAdapter;
import net.torletor.mine.event.CombInfoListEvent;
import net.torletor.mine.event.ValueEvent;
import net.torletor.mine.listener.ListItemInnerViewClickListener;
import net.torletor.optional.activity.CollectionComDetailActivity_;
import net.torletor.optional.model.CombInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.listview_my_collection_comb)
public class CombListView extends LinearLayout implements
        AdapterView.OnItemClickListener, ListItemInnerViewClickListener {

    @ViewById
    protected PageListView pageListView;
    protected MyCollectionComAdapter adapter;
    List<CombInfo> list = new ArrayList<>();
    /**
     * Set by the page listener when a request goes out and cleared when a "comb" result arrives.
     * While it is set, further refresh or load-more gestures are stopped at once.
     */
    boolean isRefreshing = false;
    /**
     * Picks append (true) or replace (false) for the next result. It starts true, so a result that
     * arrives before any refresh is appended.
     */
    boolean isLoadMore = true;
    /**
     * Number of the last page requested. Refresh resets it to DEFAULT_PAGE_NO and load-more
     * increments it.
     */
    int page = 1;
    public static final int DEFAULT_PAGE_NO = 1;
    /**
     * Package-visible fields above are read and written directly by this paging listener.
     */
    private PageListViewListener pageListViewListener = new CombListViewPageListener(this);

    public CombListView(final Context context) {
        super(context);
    }

    public CombListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CombListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    public void initViews() {
        // Registered in onAttachedToWindow. onDetachedFromWindow unregisters it.
        adapter = new MyCollectionComAdapter(getContext(), list, new CombListViewItemClickListener(this));
        pageListView.setAdapter(adapter);
        pageListView.setPageListViewListener(pageListViewListener);
        pageListView.setOnItemClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MainThreadBus.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MainThreadBus.getInstance().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is shifted down by one before indexing the adapter, so position 1
        // opens the first CombInfo.
        CombInfo commInfo = (CombInfo) adapter.getItem(position - 1);
        // The detail screen opens only for a row with positive group and user ids and a non-empty
        // name; any other click is ignored. The user id is passed as a string.
        if (commInfo != null && commInfo.group_id > 0 && commInfo.user_id > 0 && !TextUtils.isEmpty(commInfo.group_name)) {
            CollectionComDetailActivity_.intent(getContext()).
                    extra("group_id", commInfo.group_id).
                    extra("group_name", commInfo.group_name).
                    extra("user_id", String.valueOf(commInfo.user_id)).
                    extra("showBtn",false).
                    start();
        }
    }

    /**
     * Remembered when a row menu opens, so the later removal event knows which row to drop;
     * currentPost is only logged.
     */
    int currentPost = 0;
    CombInfo currentItem;

    @Override
    public void onListItemInnerViewClicked(View view, int pos) {
        currentPost = pos;
        currentItem = list.get(pos);
        showMenuPopWindow(view, list.get(pos));
    }

    /**
     * Package-visible so the menu click listener can dismiss it after posting the removal.
     */
    PopupWindow menuWindow;

    @SuppressLint("InflateParams")
    final void showMenuPopWindow(View v, final CombInfo combInfo) {
        // Any menu still showing is closed first, so at most one popup is up at a time.
        if (menuWindow != null && menuWindow.isShowing()) {
            menuWindow.dismiss();
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.mine_back_to_top_menu_layout, null);
        // Measuring with 0 for both specs (unspecified) gives the content's natural size, used
        // below for the window size and the horizontal offset.
        contentView.measure(0, 0);
        contentView.findViewById(R.id.remove_collection_bar).setOnClickListener(new CombListViewMenuClickListener(this, combInfo));
        menuWindow = new PopupWindow(contentView);
        menuWindow.setWidth(contentView.getMeasuredWidth());
        menuWindow.setHeight(contentView.getMeasuredHeight());
        // A background drawable lets the focusable popup close on outside touches.
        menuWindow.setBackgroundDrawable(new ColorDrawable());
        menuWindow.setFocusable(true);
        menuWindow.setOutsideTouchable(true);
        // Right edges line up and the popup rises by half the anchor height. For example, a 40x80
        // anchor with a 200-wide menu gives an x offset of -160 and a y offset of -40.
        menuWindow.showAsDropDown(v, -contentView.getMeasuredWidth() + v.getWidth(), -(v.getHeight() / 2));

    }

    @Subscribe
    public void onMyCollectionDataUpdate(CombInfoListEvent event) {
        // Only results tagged "comb" belong to this list; the same event type carries other tags.
        if (event.getTag().equals("comb")){
            if (event.getCombInfos() != null && event.getCombInfos().size()>0){
                // On a refresh the old rows are cleared and page is reset before the new page is
                // added.
                if(!isLoadMore){
                    list.clear();
                    page = DEFAULT_PAGE_NO;
                }
                list.addAll(event.getCombInfos());
                adapter.notifyDataSetChanged();
            }else {
                if(!isLoadMore){
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                // An empty or null result turns off load-more until the next refresh turns it back
                // on. On a refresh it also empties the list.
                pageListView.setPullLoadEnable(false);
            }
            // Stops whichever indicator the pending request started, then clears isRefreshing so
            // the next gesture can send a request.
            if (isLoadMore) {
                pageListView.stopLoadMore();
            } else {
                pageListView.stopRefresh();
            }
            isRefreshing = false;
        }
    }
    @Subscribe
    public void onMyCollectionDataRemoveUpdate(ValueEvent event) {
        if (event.getValue().equals("comb")){
            LogUtils.error("--------currentPost-------"+currentPost);
            LogUtils.error("--------adapter.getCount()-------"+adapter.getCount());
            // The row comes from the last menu opened; if it is no longer in the list nothing
            // is removed.
            list.remove(currentItem);
            // Removal goes by object equality on the remembered row, not by position.
            adapter.notifyDataSetChanged();
        }
    }

}
