/*
 * Shows the main paged news list for the current user, with a top-news image strip and a way to
 * refresh one article's counts after its detail screen closes. Paging state lives in page,
 * isLoadMore and onRefreshFlag: the pull listener sets them and the request callbacks clear them.
 * The two flags also stop a second refresh or load-more from starting while one is pending. A
 * successful page-1 refresh chains into the top-news request. Tapping a row stores its position
 * and opens the detail for a result, and that result triggers a single-article hit request whose
 * reply updates the row's hit, comment and good counts.
 */
package net.torletor.news.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.fragment.news.BaseFragment;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.ToastHelper;
import net.torletor.news.activity.DetailNewsActivity_;
import net.torletor.news.adapter.NewsTypeAdapter;
import net.torletor.news.http.NewsHttpUtil;
import net.torletor.news.model.NewsInfo;
import net.torletor.news.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@EFragment(R.layout.fragment_news)
public class NewsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Page size: a reply shorter than this means the last page was reached.
     */
    private static final int PAGE_LIMIT = 10;
    private static final int PAGE_DEFAULT = 1;
    /**
     * Request code for the detail screen; onActivityResult refreshes counts for this code whatever
     * the result code is.
     */
    private static final int REQUEST_CODE = 4;
    @ViewById(R.id.news_list_id)
    PageListView newsListView;
    protected int page = PAGE_DEFAULT;
    protected int per_page = PAGE_LIMIT;


    private static final int DEFAULT_VALUE = 0;


    private NewsTypeAdapter adapter;

    private List<NewsInfo> topNewsList;

    /**
     * List position of the last tapped row, kept across recreation; the adapter item used is
     * selectPosition - 1.
     */
    @InstanceState
    protected int selectPosition;

    private String mUserId;

    /**
     * First image URL of each kept top-news item, index-aligned with topNewsList.
     */
    private List<String> imgUrls = new ArrayList<String>();

    /**
     * Empty item placed as the first row whenever page 1 is loaded.
     */
    private NewsInfo newsInfo;


    boolean isLoadMore = false;

    /**
     * Starts true, so the first load counts as a refresh and chains the top-news request; while
     * set, it also blocks further pull refreshes.
     */
    boolean onRefreshFlag = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mUserId = TorletorApplication.getInstance().getCurrentUserId();
        if (Build.VERSION.SDK_INT >= 9) {
            newsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        newsListView.setPageListViewListener(pageListViewListener);
        newsListView.setOnItemClickListener(this);
        adapter = new NewsTypeAdapter(context);
        newsInfo = new NewsInfo();
        newsListView.setAdapter(adapter);
        loadNewsList(page);
    }


    final void loadNewsList(int page) {
        if (!TextUtils.isEmpty(mUserId)) {
            RequestParams rp = new RequestParams();
            List<NameValuePair> listNVP = new LinkedList<NameValuePair>();
            listNVP.add(new BasicNameValuePair("user_id", mUserId));
            listNVP.add(new BasicNameValuePair("pageno", String.valueOf(page)));
            rp.addBodyParameter(listNVP);
            request(rp, NewsHttpUtil.POST_NEWS_LIST, true);
        } else {
            // With no user id nothing is requested, so the refresh state is cleared here instead
            // of in a callback.
            onRefreshFlag = false;
            newsListView.stopRefresh();
        }
    }

    private void loadTopNewsList() {
        if (!TextUtils.isEmpty(mUserId)) {
            RequestParams rp = new RequestParams();
            List<NameValuePair> listNVP = new LinkedList<NameValuePair>();
            listNVP.add(new BasicNameValuePair("user_id", mUserId));
            rp.addBodyParameter(listNVP);
            request(rp, NewsHttpUtil.POST_TOP_NEWS_LIST, true);
        }
    }

    private PageListViewListener pageListViewListener = new PageListViewListener() {

        /**
         * 下拉刷新
         */
        @Override
        public void onRefresh() {
            // The page resets even while a refresh is pending, but only a pull with no refresh
            // pending sends a request.
            page = PAGE_DEFAULT;
            if (!onRefreshFlag) {
                onRefreshFlag = true;
                isLoadMore = false;
                loadNewsList(page);
            }
        }

        /**
         * 加载更多
         */
        @Override
        public void onLoadMore() {
            // Ignored while a load-more is pending. The page advances before the request and steps
            // back on failure, e.g. from 3 to 4 and back to 3.
            if (!isLoadMore) {
                isLoadMore = true;
                onRefreshFlag = false;// 表示加载更多
                page += 1;
                loadNewsList(page);
            }
        }
    };

    @Override
    protected TypeReference getTypeRefByUrl(String url) {
        // Every URL, the single-article hit request included, is parsed as
        // HttpBaseResult<List<NewsInfo>>.
        TypeReference type = null;
        if (url.contains("http://service.newsapp.example/service/index.php/article/article/get_one_hit")) {
            type = new TypeReference<HttpBaseResult<List<NewsInfo>>>() {
            };
        } else {
            type = new TypeReference<HttpBaseResult<List<NewsInfo>>>() {
            };
        }
        return type;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            postSingleNews();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        NewsInfo newsInfo = (NewsInfo) newsListView
                .getItemAtPosition(position);
        if (newsInfo != null) {
            selectPosition = position;
            DetailNewsActivity_.intent(this).extra("newsInfo", newsInfo)
                    .startForResult(REQUEST_CODE);
        }

    }

    @Override
    protected void onRequestFailure(String url, String msg) {
        super.onRequestFailure(url, msg);
        // Matching uses contains. A failed list request ends both indicators, undoes a pending
        // load-more's page step and releases the refresh lock.
        if (url.contains(NewsHttpUtil.POST_NEWS_LIST)) {
            newsListView.stopRefresh();
            newsListView.stopLoadMore();
            if (isLoadMore) {
                page -= 1;
                isLoadMore = false;
            }
            onRefreshFlag = false;
        }
        if (url.contains(NewsHttpUtil.POST_TOP_NEWS_LIST)) {
            if (onRefreshFlag) {
                onRefreshFlag = false;
            }
        }
        // Only the hit lookup shows the failure message to the user.
        if (url.contains("http://service.newsapp.example/service/index.php/article/article/get_one_hit")) {
            ToastHelper.showToast(context, msg);
        }
    }

    @Override
    protected void onRequestSuccess(String url, Object result) {
        super.onRequestSuccess(url, result);
        // Every reply is read as a list of NewsInfo, matching getTypeRefByUrl.
        List<NewsInfo> tempNews = (List<NewsInfo>)result;
        if (url.contains(NewsHttpUtil.POST_NEWS_LIST)) {
            newsListView.stopRefresh();
            newsListView.stopLoadMore();
            if (isLoadMore) {
                isLoadMore = false;
            }
            // A null reply past page 1 means there are no more pages, so a tip is shown and
            // load-more is turned off.
            if (tempNews == null && page!=1) {
                showTipMsg("暂无更多");
                newsListView.setPullLoadEnable(false);
                return;
            }
            if (tempNews != null && tempNews instanceof List) {
                // Page 1 clears the adapter and puts the empty placeholder item first, before the
                // fetched rows.
                if (page == 1) {
                    adapter.setData(null);
                    adapter.addData(newsInfo);
                }

                // 如果小于每页的条数,则禁止上拉
                if (((List<?>) result).size() < per_page) {
                    if (page != 1) {
                        showTipMsg("暂无更多");
                    }
                    newsListView.setPullLoadEnable(false);
                    adapter.addData(tempNews);
                } else {
                    newsListView.setPullLoadEnable(true);
                    adapter.addData(tempNews);
                }
            }
            // Only a refresh that landed on page 1 goes on to load the top news. onRefreshFlag
            // stays set until that request succeeds or fails.
            if (onRefreshFlag) {
                if (page == PAGE_DEFAULT) {
                    loadTopNewsList();
                }
            }
        }
        if (url.contains(NewsHttpUtil.POST_TOP_NEWS_LIST)) {
            if (result != null) {
                // topNewsList is the reply list itself, so the filter below removes entries from
                // it directly.
                topNewsList =  tempNews;
                imgUrls.clear();
                // Items without images in img_arr are dropped from topNewsList so it stays index-aligned
                // with imgUrls. Each kept item supplies its first image.
                for (Iterator<NewsInfo> iterator = topNewsList.iterator(); iterator.hasNext();) {
                    NewsInfo titleTemp = iterator.next();
                    if(titleTemp.img_arr == null || titleTemp.img_arr.isEmpty()){
                        iterator.remove();
                        continue;
                    }
                    imgUrls.add(titleTemp.img_arr.get(0));
                }
                adapter.setImgUrlsAndTopNewsList(imgUrls, topNewsList);
            }
            // The refresh lock is released here, after the top news arrive, or in
            // onRequestFailure.
            if (onRefreshFlag) {
                onRefreshFlag = false;
            }

        }
        if (url.contains("http://service.newsapp.example/service/index.php/article/article/get_one_hit")) {
            // A null hit reply shows a generic error. A non-empty one copies its first entry's
            // hit, comment and good onto the tapped row and redraws the list.
            if(tempNews == null) {
                ToastHelper.showToast(context, context.getString(R.string.news_request_erro));
            }else if(tempNews != null && tempNews.size() >0){
                adapter.getItem(selectPosition - 1).hit = tempNews.get(0).hit;
                adapter.getItem(selectPosition - 1).comment = tempNews.get(0).comment;
                adapter.getItem(selectPosition - 1).good = tempNews.get(0).good;
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void postSingleNews() {
        if(adapter != null){
            // Maps the saved list position to the adapter index, e.g. a tap at position 3 reads
            // item 2. The request needs both an article id and a user id.
            NewsInfo newsInfo = adapter.getItem(selectPosition-1);
            if(newsInfo != null && !TextUtils.isEmpty(newsInfo.article_id) && !TextUtils.isEmpty(mUserId)) {
                RequestParams rp = new RequestParams();

                rp.addBodyParameter(new BasicNameValuePair("user_id", mUserId));
                rp.addBodyParameter(new BasicNameValuePair("article_id",adapter.getItem(selectPosition-1).article_id));
                request(rp, "http://service.newsapp.example/service/index.php/article/article/get_one_hit");
            }
        }

    }
}
