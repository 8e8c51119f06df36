/*
 * Shows one telecast as a header row above its comments, which are fetched page by page by
 * live_id. The page field and the PageListViewListener drive the paging. Refresh resets the page
 * to 1, and load-more advances it before requesting. The overridden onRequestSuccess and
 * onRequestFailure read page to decide whether to replace the list, append to it, or step page
 * back.
 */
package net.torletor.news.activity;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.news.adapter.TelecastAdapter;
import net.torletor.news.adapter.TelecastCommentAdapter;
import net.torletor.news.http.NewsHttpTool;
import net.torletor.news.model.NewsInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 直播详情: the telecast, shown as in the list, over its comments (paged).
 */
@EActivity(R.layout.activity_telecast_detail)
public class TelecastDetailActivity extends CommonBaseActivity {
    /**
     * Page numbers start at 1. Comparing with this value also tells a first-page result from a
     * later one.
     */
    private static final int DEFAULT_PAGE = 1;
    /**
     * A page shorter than this turns pull-to-load-more off.
     */
    private static final int PAGE_NUM = 10;

    @ViewById(R.id.telecast_note_comment_list_view)
    PageListView commentListView;

    @Extra
    NewsInfo newsInfo;

    TelecastCommentAdapter commentAdapter;
    /**
     * The adapter is given this same list instance, and the success handler mutates it and hands
     * it back through setList.
     */
    List<NewsInfo> commentList = new ArrayList<NewsInfo>();
    private Context context;
    String userId;
    /**
     * The page last requested; both callbacks read it.
     */
    int page = DEFAULT_PAGE;

    private final PageListViewListener pageListViewListener = new PageListViewListener() {
        @Override
        public void onRefresh() {
            page = DEFAULT_PAGE;
            loadComments(page);
        }

        @Override
        public void onLoadMore() {
            // Incremented before the request. If the request fails it is stepped back, so a failed
            // page 3 leaves page at 2.
            page++;
            loadComments(page);
        }
    };

    @AfterViews
    public void initViews() {
        userId = TorletorApplication.getInstance().getCurrentUserId();
        context = this;
        // Load-more stays off until a page arrives holding at least PAGE_NUM comments.
        commentListView.setPullLoadEnable(false);
        // The header is row 0 of TelecastAdapter over a one-item list, so it looks the same as in
        // the telecast list. Passing null data and isSelectable false keeps it from acting as a
        // list item. It is added before setAdapter, which older Android versions require.
        commentListView.addHeaderView(new TelecastAdapter(this, Collections.singletonList(newsInfo)).getView(0, null, commentListView), null, false);
        commentAdapter = new TelecastCommentAdapter(this, commentList);
        commentListView.setAdapter(commentAdapter);
        commentListView.setPageListViewListener(pageListViewListener);
        loadComments(page);
    }

    /**
     * The parameter shadows the page field; callers pass the field's value.
     */
    final void loadComments(int page) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("live_id", newsInfo.live_id);
        params.addBodyParameter("pageno", String.valueOf(page));
        request(params, NewsHttpTool.TELECAST_COMMENTS_LIST);
    }

    @Click(R.id.goBack)
    @Override
    public void goBack() {
        finish();
    }

    @Override
    protected TypeReference getTypeRefByUrl(String url) {
        return new TypeReference<HttpBaseResult<List<NewsInfo>>>() {
        };
    }

    @Override
    protected boolean checkValues() {
        return true;
    }

    @Override
    protected void onRequestSuccess(String url, Object obj) {
        commentListView.stopRefresh();
        commentListView.stopLoadMore();
        // This is the page field, so a refresh result or the initial load replaces the list, while
        // later pages are appended.
        if (page == DEFAULT_PAGE) {
            commentList.clear();
        }
        // A result that is not a list leaves the load-more setting as it was and adds nothing.
        if (obj instanceof List<?>) {
            List<NewsInfo> comments = (List<NewsInfo>) obj;
            // For example, 10 comments keep load-more on, while 7 turn it off because a short page
            // is taken as the last one.
            commentListView.setPullLoadEnable(comments.size() >= PAGE_NUM);
            commentList.addAll(comments);
        }
        // Called even when nothing was added, so a cleared first page shows as empty.
        commentAdapter.setList(commentList);
    }

    @Override
    protected void onRequestFailure(String url, String msg) {
        commentListView.stopRefresh();
        commentListView.stopLoadMore();
        // Only a failed load-more steps back; a failed refresh leaves page at 1.
        if (page > DEFAULT_PAGE) {
            page--;
        }
        ToastHelper.showToast(context, msg);
    }
}
