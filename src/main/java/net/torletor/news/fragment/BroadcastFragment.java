/*
 * Shows a paged list of scene news for the current user, loaded through the base fragment's
 * request helper and answered in onRequestSuccess or onRequestFailure. The pull listener and those
 * callbacks share the page field and onRefreshFlag. A refresh resets to page 1 and replaces the
 * rows, a load-more advances the page and appends, and a failed load-more steps the page back.
 * Comment and like counts are also raised in place when a SceneActionEvent arrives on the
 * main-thread bus. The fragment joins the bus when the views are bound and leaves it in onDestroy.
 */
package net.torletor.news.fragment;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.news.activity.BrodcastDetailActivity_;
import net.torletor.news.adapter.BroadcastAdapter;
import net.torletor.news.event.SceneActionEvent;
import net.torletor.news.http.NewsHttpTool;
import net.torletor.news.model.NewsInfo;
import net.torletor.news.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_news_broadcast)
public class BroadcastFragment extends AbstractBaseFragment implements AdapterView.OnItemClickListener {


    @ViewById(R.id.broadcast_list_id)
    PageListView noteListView;

    private BroadcastAdapter noteAdapter;

    /**
     * Handed to the adapter at creation and again after every change; a refresh clears it in place
     * instead of replacing it.
     */
    private List<NewsInfo> newsList = new ArrayList<>();

    String userId;

    /**
     * One-based number of the last requested page; getSceneList ignores values below 1.
     */
    int page = 1;

    /**
     * True while the pending request is a pull-to-refresh and false for a load-more. It decides
     * whether a success replaces or appends rows and whether a failure rolls the page back.
     */
    boolean onRefreshFlag = false;

    @AfterViews
    public void initData() {
        MainThreadBus.getInstance().register(this);
        userId = TorletorApplication.getInstance().getCurrentUserId();
        if (Build.VERSION.SDK_INT >= 9) {
            noteListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        noteAdapter = new BroadcastAdapter(getActivity(), newsList);
        noteListView.setAdapter(noteAdapter);
        noteListView.setPageListViewListener(pageListViewListener);
        noteListView.setOnItemClickListener(this);
        // Only the first binding loads page 1. If the view is rebuilt while newsList still holds
        // rows, those rows are shown again without a new request.
        if (newsList.isEmpty()) {
            getSceneList(userId, page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainThreadBus.getInstance().unregister(this);
    }

    final void getSceneList(String userId, int page) {
        // No request is made without a user id or with a page below 1.
        if (!TextUtils.isEmpty(userId) && page > 0) {
            RequestParams rp = new RequestParams();
            rp.addBodyParameter("user_id", userId);
            rp.addBodyParameter("pageno", String.valueOf(page));
            request(rp, NewsHttpTool.SCENE_NEWS_LIST);
        }
    }

    /**
     * Ends both the refresh and load-more indicators; the null check covers a reply arriving when
     * no list view is bound.
     */
    private void stopRefreshOrLoad() {
        if (noteListView != null) {
            noteListView.stopLoadMore();
            noteListView.stopRefresh();
        }
    }

    private PageListViewListener pageListViewListener = new PageListViewListener() {
        @Override
        public void onRefresh() {
            onRefreshFlag = true;
            page = 1;
            getSceneList(userId, page);
        }

        @Override
        public void onLoadMore() {
            onRefreshFlag = false;
            // The page advances before the request, e.g. from 2 to 3. A failure sets it back to 2,
            // so the next pull asks for page 3 again.
            page += 1;
            getSceneList(userId, page);
        }
    };


    @Override
    protected void onRequestFailure(String url, String msg) {
        stopRefreshOrLoad();
        // Only a failed load-more of the scene list rolls back. A refresh already sits at page 1,
        // and page 1 is never lowered to 0.
        if (NewsHttpTool.SCENE_NEWS_LIST.equals(url) && !onRefreshFlag && page > 1) {
            page -= 1;
        }
    }

    @Override
    protected void onRequestSuccess(String url, Object result) {
        stopRefreshOrLoad();
        if (NewsHttpTool.SCENE_NEWS_LIST.equals(url)) {
            List<NewsInfo> tempNewsList = result instanceof List ? (List<NewsInfo>) result : null;
            // An answer without a list leaves the rows unchanged and, as a failure does, steps a
            // load-more's page back.
            if (tempNewsList == null) {
                onRequestFailure(url, null);
                return;
            }
            // A refresh empties the rows first so the new page replaces them; a load-more just
            // appends.
            if (onRefreshFlag) {
                if (newsList == null) {
                    newsList = new ArrayList<NewsInfo>();
                } else {
                    newsList.clear();
                }
            }
            newsList.addAll(tempNewsList);
            noteAdapter.setList(newsList);
        }
    }

    private void updateCommentOrGood(int actionType, String id) {
        // Nothing is updated without an id or without rows.
        if (TextUtils.isEmpty(id) || newsList == null || newsList.size() <= 0) {
            return;
        }
        // Only the first row whose article_id matches is changed, then the loop stops.
        for (NewsInfo newsInfo : newsList) {
            if (id.equals(newsInfo.article_id)) {
                // Type 0 adds one comment and type 1 adds one like to the string counts, e.g. "5"
                // becomes "6". Any other type changes no count but still refreshes the adapter.
                if (actionType == 0) {
                    String temp = newsInfo.comment;
                    int commentNum = Integer.parseInt(temp);
                    newsInfo.comment = String.valueOf(commentNum + 1);
                } else if (actionType == 1) {
                    String temp = newsInfo.good;
                    int goodNum = Integer.parseInt(temp);
                    newsInfo.good = String.valueOf(goodNum + 1);
                }
                if (noteAdapter != null) {
                    noteAdapter.setList(newsList);
                }
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        NewsInfo tempNewsInfo = (NewsInfo)noteListView.getItemAtPosition(position);
        // Opening the detail needs both an article id and a user id, since both end the detail
        // page URL; e.g. article 42 for user 7 appends "42/7".
        if (tempNewsInfo != null && !TextUtils.isEmpty(tempNewsInfo.article_id) && !TextUtils.isEmpty(userId)) {
            String html5Url = NewsHttpTool.GET_ONE_SCENE_NEWS_DETAIL+tempNewsInfo.article_id+"/"+userId;
            BrodcastDetailActivity_.intent(getActivity()).extra("newsInfo", tempNewsInfo).extra("html5Url",html5Url).start();
        }

    }

    @Subscribe
    public void updateNum(SceneActionEvent action) {
        updateCommentOrGood(action.getActionType(), action.getSceneId());
    }


    @Override
    protected TypeReference getTypeRefByUrl(String url) {
        // The scene list reply is parsed as HttpBaseResult<List<NewsInfo>>; other URLs keep the
        // base mapping.
        if (NewsHttpTool.SCENE_NEWS_LIST.equals(url)) {
            return new TypeReference<HttpBaseResult<List<NewsInfo>>>() {
            };
        } else {
            return super.getTypeRefByUrl(url);
        }
    }
}
