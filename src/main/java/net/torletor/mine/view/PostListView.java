/*
 * Shows a paged list of collected items tagged "post", with the same bus exchange as the news
 * list. Each pull posts an IndexedTextEvent with the page number and "post". The reply arrives as
 * a MyCollectionListEvent, which either replaces or extends the list and stops the list's header
 * or footer. A row's inner view opens a popup whose delete button posts a RemoveCollectionEvent. A
 * later ValueEvent "post" removes the row by its index. Events arrive only while the view is
 * attached to a window.
 */
package net.torletor.mine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import net.torletor.mine.adapter.MyCollectionNewsAdapter;
import net.torletor.mine.event.IndexedTextEvent;
import net.torletor.mine.event.MyCollectionListEvent;
import net.torletor.mine.event.RemoveCollectionEvent;
import net.torletor.mine.event.ValueEvent;
import net.torletor.mine.listener.ListItemInnerViewClickListener;
import net.torletor.mine.model.MyCollectionInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.listview_my_collection_post)
public class PostListView extends LinearLayout implements AdapterView.OnItemClickListener,
        ListItemInnerViewClickListener {
    public static final int DEFAULT_PAGE_NO = 1;

    @ViewById
    protected PageListView pageListView;
    protected MyCollectionNewsAdapter adapter;
    private List<MyCollectionInfo> list = new ArrayList<>();
    PopupWindow menuWindow;
    /**
     * Set when a request is posted and cleared when its reply arrives; while set, further pulls
     * only stop their own indicator.
     */
    boolean isRefreshing = false; //!< 是否正在加载数据
    boolean isLoadMore = true; //!< 是否显示加载更多：true-加载更多，false-刷新

    /**
     * Number of the page requested last; load-more raises it by one, so the pulls after page 1 ask
     * for 2 and then 3.
     */
    int page = DEFAULT_PAGE_NO;
    private PageListViewListener pageListViewListener = new PageListViewListener() {
        @Override
        public void onLoadMore() {
            if (isRefreshing) {
                pageListView.stopLoadMore();
            } else {
                isRefreshing = true;
                isLoadMore = true;
                page++;
                MainThreadBus.getInstance().post(
                        new IndexedTextEvent(page,"post"));
            }
        }

        @Override
        public void onRefresh() {
            if (isRefreshing) {
                pageListView.stopRefresh();
            } else {
                isRefreshing = true;
                isLoadMore = false;
                page = DEFAULT_PAGE_NO;
                // Load-more is turned back on because an earlier empty reply may have turned it
                // off.
                pageListView.setPullLoadEnable(true);
                MainThreadBus.getInstance().post(
                        new IndexedTextEvent(page,"post"));
            }
        }
    };

    public PostListView(Context context) {
        super(context);
    }

    public PostListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("InflateParams")
    private void showMenuPopWindow(View anchorView, final MyCollectionInfo info) {
        // The previous popup is closed before menuWindow points to a new one.
        if (menuWindow != null && menuWindow.isShowing()) {
            menuWindow.dismiss();
        }

        final View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_window_mine_collection_list_item_menu_layout, null);
        // An unspecified measure spec gives the content's natural size, which then sets the
        // popup's width and height.
        view.measure(0, 0);
        View delete_collection = view.findViewById(R.id.delete_collection);
        delete_collection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is not removed here; removal waits for a ValueEvent "post".
                MainThreadBus.getInstance().post(new RemoveCollectionEvent("post", info.article_id));
                if (menuWindow != null && menuWindow.isShowing()) {
                    menuWindow.dismiss();
                }
            }
        });

        menuWindow = new PopupWindow(view);
        menuWindow.setWidth(view.getMeasuredWidth()); // 设置弹出窗口的宽
        menuWindow.setHeight(view.getMeasuredHeight());// 设置弹出窗口的高
        menuWindow.setBackgroundDrawable(new ColorDrawable());
        menuWindow.setFocusable(true); // 设置弹出窗口可获得焦点
        menuWindow.setOutsideTouchable(true); // 设置弹出窗口外部可点击

        // Aligns the popup's right edge with the anchor's right edge and lifts it by half the
        // anchor's height. For example, a 200-pixel-wide popup on a 48x48 anchor gets xOff -152
        // and yOff -24.
        int xOff = -view.getMeasuredWidth() + anchorView.getWidth(); // 设置点击窗口x周偏移量
        int yOff = -anchorView.getHeight() / 2;
        menuWindow.showAsDropDown(anchorView, xOff, yOff);
    }

    @AfterViews
    public void initViews() {
        // Registration happens on each attach, and detaching unregisters.
        adapter = new MyCollectionNewsAdapter(getContext(), list);
        // Sends inner-view clicks, page pulls and item clicks back to this view.
        adapter.setOnListInnerViewClick(this);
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

    }

    /**
     * Index of the row whose menu was opened last, read by the removal handler.
     */
    private int currentPost = 0;

    @Override
    public void onListItemInnerViewClicked(View view, int position) {
        currentPost = position;
        LogUtils.error("currentPost:" + currentPost);
        // list.get throws IndexOutOfBoundsException when the position is outside the list.
        showMenuPopWindow(view, list.get(position));
    }

    @Subscribe
    public void onMyCollectionDataRemoveUpdate(ValueEvent event){
        if (event.getValue().equals("post"))
        {
            // Removes by index through List.remove(int). For example, if the menu was last opened
            // on row 2, the element at index 2 is removed; an index past the end throws
            // IndexOutOfBoundsException.
            list.remove(currentPost);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onMyCollectionDataUpdate(MyCollectionListEvent event){
        // Replies with other tags are ignored. A non-empty reply clears the list first on a
        // refresh and appends on a load-more.
        if (event.getTag().equals("post")) {
            if (event.getCollections() != null && event.getCollections().size() > 0) {
                if (!isLoadMore) {
                    list.clear();
                    page = DEFAULT_PAGE_NO;
                }
                list.addAll(event.getCollections());
                adapter.notifyDataSetChanged();
            } else {
                // A null or empty reply keeps the rows and turns off load-more, leaving page at
                // the number just requested until a refresh resets it to 1.
                pageListView.setPullLoadEnable(false);
            }
            if (isLoadMore) {
                pageListView.stopLoadMore();
            } else {
                pageListView.stopRefresh();
            }
            // Cleared after the matching indicator stops, so the next pull can post again.
            isRefreshing = false;
        }
    }

}
