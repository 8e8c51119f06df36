/*
 * Shows one news item: a web view holding the article sits as the header of a paged comment list,
 * and the praise, favorite, comment and share controls sit beside their counters. Comment pages
 * are requested through the base class's request, and onRequestSuccess and onRequestFailure then
 * adjust the shared page counter and commentList. Praise, favorite, image download and share
 * counting are marked to run off the UI thread. Their outcomes return through resultOnUi and
 * shareOnUi, which are marked to run on it. initViews needs newsInfo already set, since the header
 * and every request read its fields.
 */
package net.torletor.news.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;

import cn.sharesdk.onekeyshare.utils.ImageUtil;
import cn.sharesdk.onekeyshare.utils.OneKeyShareUtil;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.CommonAlertDialogHelper;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.news.adapter.CommentAdapter;
import net.torletor.news.http.NewsHttpTool;
import net.torletor.news.model.CommentedInfo;
import net.torletor.news.model.NewsInfo;
import net.torletor.news.widget.ProgressWebView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.apache.http.message.BasicNameValuePair;

/**
 * 新闻详情页面
 *
 */
@EActivity(R.layout.activity_news_detail_info)
public class DetailNewsActivity extends CommonBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Request code 0x000a, which is 10; DetailNewsActivity_.onActivityResult matches the literal
     * 10, so the two must change together.
     */
    private final static int REQUEST_PUBLISH_NEWS_COMMENTS = 0x000a;
    private static final String EXTRA_NEWS_ID = "newsId";
    private static final String EXTRA_RE_USER_ID = "reUserId";
    /**
     * Sent as first_comment_id on every comment page request.
     */
    private final static int DEFAULT_VALUE = 0;
    private static final int DEFAULT_POSITION = 1;

    @ViewById(R.id.news_comment_list_view)
    PageListView newsCommnetListView;
    @ViewById(R.id.news_pageview_btn)
    CheckBox pageViewBox;
    @ViewById(R.id.comment_btn)
    Button commentBox;
    @ViewById(R.id.favorite_btn)
    CheckBox favoriteBox;
    @ViewById(R.id.praise_btn)
    CheckBox praiseBox;

    protected WebSettings webSettings;
    protected ProgressWebView webView;

    @InstanceState
    @Extra
    NewsInfo newsInfo;

    CommentAdapter commentAdapter;
    private Context context;
    List<CommentedInfo> commentList;
    /**
     * One-based number of the comment page last requested. onLoadMore raises it before the
     * request, onRequestFailure lowers it again, and onRefresh resets it to 1.
     */
    int page = DEFAULT_POSITION;
    private static final int DEFAULT_PAGE = 1;
    /**
     * Server page size: a reply shorter than this ends load-more, and onResult uses it to find
     * where the current page starts in commentList.
     */
    private static final int PAGE_NUM = 10;
    /**
     * Created in initViews, then registered in onResume and unregistered in onPause.
     */
    private IWXAPI wxApi;

    @SuppressLint("InflateParams")
    private View getHeadView(NewsInfo newsInfo) {
        View headView = LayoutInflater.from(this).inflate(R.layout.header_news_detail_info, null);
        webView = (ProgressWebView) headView.findViewById(R.id.detailNewsWebView);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(true);
        webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setBlockNetworkImage(false);
        webView.loadUrl(newsInfo.read_news_url);
        return headView;
    }

    protected String userId;

    private final PageListViewListener pageListViewListener = new PageListViewListener() {
        @Override
        public void onRefresh() {
            // A pull-to-refresh restarts at page 1, so onRequestSuccess clears the list before
            // adding the reply.
            page = DEFAULT_PAGE;
            loadNewsComment(newsInfo, page);
        }

        @Override
        public void onLoadMore() {
            // Raised before the request. If it fails, onRequestFailure steps it back: page 3
            // fails, page returns to 2, and the next load-more asks for 3 again.
            page++;
            loadNewsComment(newsInfo, page);
        }
    };

    @Override
    protected TypeReference getTypeRefByUrl(String url) {
        // The same type is returned for every URL, so each reply is read as an HttpBaseResult
        // holding a list of CommentedInfo.
        return new TypeReference<HttpBaseResult<List<CommentedInfo>>>() {
        };
    }

    @Override
    protected boolean checkValues() {
        return true;
    }

    @AfterViews
    public void initViews() {
        // Read once here; every later request sends this value.
        userId = TorletorApplication.getInstance().getCurrentUserId();
        context = this;
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        commentList = new ArrayList<CommentedInfo>();
        // Counters first. initComments then builds the header and sends the page 1 request, and
        // both read newsInfo fields without a null check, although initCounters itself skips a
        // null newsInfo.
        initCounters();
        initComments();
    }

    private void initComments() {
        // Load-more stays off until a reply fills a whole page.
        newsCommnetListView.setPullLoadEnable(false);
        // setOverScrollMode only exists from API level 9.
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            newsCommnetListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        newsCommnetListView.addHeaderView(getHeadView(newsInfo));
        commentAdapter = new CommentAdapter(context, commentList);
        newsCommnetListView.setAdapter(commentAdapter);
        newsCommnetListView.setPageListViewListener(pageListViewListener);
        newsCommnetListView.setOnItemClickListener(this);
        loadNewsComment(newsInfo, page);
    }

    private void initCounters() {
        if (newsInfo != null) {
            // Shows the stored hit count plus one, counting this visit, without changing
            // newsInfo.hit.
            pageViewBox.setText(String.valueOf(Integer.valueOf(newsInfo.hit) + 1));
            commentBox.setText(String.valueOf(newsInfo.comment));
            praiseBox.setText(String.valueOf(newsInfo.good));
        }
    }

    /**
     * Posts one comment page request. The outcome arrives in onRequestSuccess or onRequestFailure,
     * which read the page field, not this parameter, so callers keep the two equal.
     */
    final void loadNewsComment(NewsInfo newsInfo, int page) {
        RequestParams params = new RequestParams();
        params.addBodyParameter(new BasicNameValuePair("user_id", userId));
        params.addBodyParameter(new BasicNameValuePair("article_id", newsInfo.article_id));
        params.addBodyParameter(new BasicNameValuePair("pageno", page + ""));
        params.addBodyParameter(new BasicNameValuePair("first_comment_id", String.valueOf(DEFAULT_VALUE)));
        request(params, NewsHttpTool.POST_NEWS_COMMENTS_LIST);
    }

    @Click(R.id.comment_btn)
    public void commentNews() {
        Intent commentNewsIntent = new Intent(this, NewsCommentPublishActivity.class);
        // Only the article id is sent here. onItemClick also sends the replied-to user id, under
        // the same request code.
        commentNewsIntent.putExtra(EXTRA_NEWS_ID, newsInfo.article_id);
        startActivityForResult(commentNewsIntent, REQUEST_PUBLISH_NEWS_COMMENTS);
    }

    @OnActivityResult(REQUEST_PUBLISH_NEWS_COMMENTS)
    public void onResult(int resultCode, Intent data) {
        // Only RESULT_OK changes anything. newsInfo.comment must hold a decimal number, or
        // Integer.valueOf throws NumberFormatException.
        if (resultCode == RESULT_OK) {
            // Keeps and shows one more than the current count. New comments come last, so the
            // current page's rows are dropped and that page is fetched again.
            newsInfo.comment = String.valueOf(Integer.valueOf(newsInfo.comment) + 1);
            commentBox.setText(newsInfo.comment);
            // With page 2 and 17 rows, this clears rows 10 to 16 and leaves page 1. With page 2
            // and only 5 rows, Math.min makes the range empty.
            commentList.subList(Math.min((page - 1) * PAGE_NUM, commentList.size()), commentList.size()).clear();
            commentAdapter.notifyDataSetChanged();
            loadNewsComment(newsInfo, page);
        }
    }

    /**
     * Runs on every checked change of the praise box, in both directions. DetailNewsActivity_ runs
     * the body on BackgroundExecutor.
     */
    @CheckedChange(R.id.praise_btn)
    @Background
    public void giveGoodToNews() {
        // true marks the praise call, so a success also updates and locks the praise box.
        resultOnUi(NewsHttpTool.giveGoodToNews(newsInfo.article_id, userId), getString(R.string.toast_give_good_success),
                true);
    }

    @Click(R.id.favorite_btn)
    @Background
    public void favoriteNews() {
        // false: a success only shows the toast and leaves the favorite box as it is.
        resultOnUi(NewsHttpTool.addFavoriteToNews(userId, newsInfo.article_id), getString(R.string.toast_add_favorite),
                false);
    }

    @UiThread
    public void resultOnUi(HttpBaseResult<Object> result, String sucessfulMsg, boolean isGiveGood) {
        // A null result is reported as an unknown error, and nothing else changes.
        if (result == null) {
            ToastHelper.showToast(context, getString(R.string.toast_unknow_error));
            return;
        }
        // Status code 0 means success. Any other code shows the server's status_msg.
        if (result.getStatus_code() == 0) {
            ToastHelper.showToast(context, sucessfulMsg);
            if (isGiveGood) {
                // Displays good plus one without storing it in newsInfo.good, then stops further
                // clicks on the box.
                praiseBox.setText(String.valueOf(Integer.valueOf(newsInfo.good) + 1));
                praiseBox.setClickable(false);
            }
        } else {
            ToastHelper.showToast(context, result.getStatus_msg());
        }
    }

    @Background
    public void shareCount() {
        // Reports the share to the server and ignores the returned value.
        NewsHttpTool.shareToNews(newsInfo.article_id, userId);
    }

    @Background
    public void getBitMapFromUrl(String imageUrl) {
        // The download runs off the UI thread, and the bitmap is handed to shareOnUi together with
        // its URL.
        shareOnUi(imageUrl, ImageUtil.getBitmapFromUrl(imageUrl));
    }

    @UiThread
    public void shareOnUi(String imageUrl, Bitmap bitmap) {
        // Closes the waiting dialog that shareNews opened, on both the image and no-image paths.
        CommonAlertDialogHelper.dismissDialog();
        LogUtils.error(DetailNewsActivity_.class.getSimpleName(), new Gson().toJson(newsInfo));
        OneKeyShareUtil.getInstance(context).showShare(newsInfo.title, imageUrl, newsInfo.intro_text, newsInfo.share_url,
                bitmap, wxApi, null, null);
        // The share count is sent once the share sheet opens, whatever the user then does with it.
        shareCount();
    }

    @Click(R.id.share_btn)
    public void shareNews() {
        // The dialog stays up while the first image downloads.
        CommonAlertDialogHelper.showWaitingDialog(this);
        if (newsInfo.img_arr != null && newsInfo.img_arr.size() > 0) {
            // Only the first image in img_arr is used for the share.
            getBitMapFromUrl(newsInfo.img_arr.get(0));
        } else {
            // Without images, the share goes straight to the UI-thread step with no picture.
            shareOnUi(null, null);
        }
    }

    @Click(R.id.goBack)
    @Override
    public void goBack() {
        // Every exit through this button reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onRequestSuccess(String url, Object obj) {
        // Both indicators stop, whichever kind of load finished.
        newsCommnetListView.stopRefresh();
        newsCommnetListView.stopLoadMore();
        // Page 1 replaces the list, so a refresh or the first load never duplicates rows.
        if (page == DEFAULT_PAGE) {
            commentList.clear();
        }
        // A String reply carries no comments. Past page 1, it means nothing more is available.
        if (obj instanceof String) {
            if (page != DEFAULT_PAGE) {
                ToastHelper.showToast(context, getString(R.string.toast_no_more_news));
            }
        }
        if (obj instanceof List<?>) {
            @SuppressWarnings("unchecked")
            List<CommentedInfo> newsList = (List<CommentedInfo>) obj;
            LogUtils.error(DetailNewsActivity_.class.getSimpleName(), new Gson().toJson(newsList));
            // A full page of 10 enables load-more. A page of 7 disables it, because nothing
            // follows it.
            if (newsList.size() < PAGE_NUM) {
                newsCommnetListView.setPullLoadEnable(false);
            } else {
                newsCommnetListView.setPullLoadEnable(true);
            }
            commentList.addAll(newsList);
        }

        // Jumps to the last row whenever the adapter holds at least one comment.
        if (commentAdapter.getCount() > 0) {
            newsCommnetListView.setSelection(newsCommnetListView.getCount() - 1);
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRequestFailure(String url, String msg) {
        newsCommnetListView.stopRefresh();
        newsCommnetListView.stopLoadMore();
        // Undoes onLoadMore's increment. A failed page 1 load stays at 1, since there is nothing
        // to undo.
        if (page > DEFAULT_PAGE) {
            page--;
        }
        ToastHelper.showToast(context, msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on a comment opens the publish screen to reply to its author. It uses the same
        // request code as commentNews, so onResult handles both paths.
        CommentedInfo commentedInfo = (CommentedInfo) parent.getItemAtPosition(position);
        if (commentedInfo != null && !TextUtils.isEmpty(newsInfo.article_id)) {
            LogUtils.error(DetailNewsActivity_.class.getSimpleName(), new Gson().toJson(commentedInfo));
            Intent commentNewsIntent = new Intent(this, NewsCommentPublishActivity.class);
            commentNewsIntent.putExtra(EXTRA_NEWS_ID, newsInfo.article_id);
            commentNewsIntent.putExtra(EXTRA_RE_USER_ID, commentedInfo.getUser_id());
            startActivityForResult(commentNewsIntent, REQUEST_PUBLISH_NEWS_COMMENTS);
        }
    }

    @Override
    protected void onPause() {
        // Paired with onResume. wxApi is created in initViews during onCreate, so it already
        // exists when either method runs.
        wxApi.unregisterApp();
        super.onPause();
    }

    @Override
    protected void onResume() {
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        super.onResume();
    }
}
