/*
 * Loads the current user's telecasts page by page into a PageListView that has a header.
 * Pull-to-refresh reloads page 1 and replaces the rows, and load-more requests the next page and
 * appends it. onRefreshFlag and page carry the kind and number of the latest request into the
 * callbacks. Both callbacks stop the list's indicators, and then either apply the rows or step
 * page back. Tapping a row opens TelecastDetailActivity_ with that telecast as the newsInfo extra.
 */
package net.torletor.news.fragment;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.news.activity.TelecastDetailActivity_;
import net.torletor.news.activity.TelecasterActivity_;
import net.torletor.news.adapter.TelecastAdapter;
import net.torletor.news.http.NewsHttpTool;
import net.torletor.news.model.NewsInfo;
import net.torletor.news.widget.PageListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * List of telecasts, fetched by user and page number, under a header whose button opens the list
 * of telecasters. A tap opens the telecast with its comments.
 */
@EFragment(R.layout.fragment_telecast)
public class TelecastFragment extends AbstractBaseFragment implements AdapterView.OnItemClickListener {

    @ViewById(R.id.telecast_list_id)
    PageListView telecastListView;

    private TelecastAdapter telecastAdapter;

    /**
     * Not cleared when the view is destroyed, so rows already loaded survive a re-created view.
     */
    private List<NewsInfo> telecastList = new ArrayList<NewsInfo>();

    String userId;

    /**
     * Persists with the fragment, alongside telecastList.
     */
    int page = 1;

    /**
     * True while the latest request came from pull-to-refresh, so the result replaces the list
     * instead of being appended.
     */
    boolean onRefreshFlag = false;

    @AfterViews
    public void initData() {
        userId = TorletorApplication.getInstance().getCurrentUserId();
        // setOverScrollMode exists from API 9 onward; the over-scroll effect is turned off.
        if (Build.VERSION.SDK_INT >= 9) {
            telecastListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // Inflated with no parent, so layout params on the header's root are not applied.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.telecast_header_view, null);
        header.findViewById(R.id.telecast_header_announcer_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelecasterActivity_.intent(getActivity()).start();
            }
        });
        // Added before setAdapter, and added with null data, which the null check in onItemClick
        // relies on.
        telecastListView.addHeaderView(header);
        telecastAdapter = new TelecastAdapter(getActivity(), telecastList);
        telecastListView.setAdapter(telecastAdapter);
        telecastListView.setPageListViewListener(pageListViewListener);
        telecastListView.setOnItemClickListener(this);
        // Fetches only when there are no rows, so recreating the view keeps the existing rows and
        // the current page.
        if (telecastList.isEmpty()) {
            getTelecastList(userId, page);
        }
    }

    final void getTelecastList(String userId, int page) {
        // An empty userId or a page below 1 sends nothing, and then neither callback runs.
        if (!TextUtils.isEmpty(userId) && page > 0) {
            RequestParams rp = new RequestParams();
            rp.addBodyParameter("user_id", userId);
            rp.addBodyParameter("pageno", String.valueOf(page));
            request(rp, NewsHttpTool.TELECAST_LIST);
        }
    }

    private PageListViewListener pageListViewListener = new PageListViewListener() {
        @Override
        public void onRefresh() {
            // The flag is set before the request so that its result replaces the rows.
            onRefreshFlag = true;
            page = 1;
            getTelecastList(userId, page);
        }

        @Override
        public void onLoadMore() {
            onRefreshFlag = false;
            // For example, page 2 becomes 3; if that request fails, onRequestFailure returns page
            // to 2.
            page += 1;
            getTelecastList(userId, page);
        }
    };

    private void stopRefreshOrLoad() {
        // Skipped when the list view has not been bound.
        if (telecastListView != null) {
            telecastListView.stopLoadMore();
            telecastListView.stopRefresh();
        }
    }

    @Override
    protected void onRequestFailure(String url, String msg) {
        stopRefreshOrLoad();
        // Only a failed load-more of the list URL steps back; a refresh failure leaves page at 1,
        // and page never drops below 1.
        if (NewsHttpTool.TELECAST_LIST.equals(url) && !onRefreshFlag && page > 1) {
            page -= 1;
        }
    }

    @Override
    protected void onRequestSuccess(String url, Object result) {
        stopRefreshOrLoad();
        if (NewsHttpTool.TELECAST_LIST.equals(url) && result instanceof List) {
            if (onRefreshFlag) {
                // A refresh result replaces the old rows instead of being added after them.
                telecastList.clear();
            }
            telecastList.addAll((List<NewsInfo>) result);
            // Hands the adapter the same list instance it already holds, after the change.
            telecastAdapter.setList(telecastList);
        } else if (NewsHttpTool.TELECAST_LIST.equals(url)) {
            // An answer without a list, as a failure does, steps a load-more's page back.
            onRequestFailure(url, null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the header, so tapping it yields the header's null data, which the check
        // skips.
        NewsInfo telecast = (NewsInfo) telecastListView.getItemAtPosition(position);
        if (telecast != null) {
            // The key "newsInfo" matches TelecastDetailActivity_.NEWS_INFO_EXTRA.
            TelecastDetailActivity_.intent(getActivity()).extra("newsInfo", telecast).start();
        }
    }

    @Override
    protected TypeReference getTypeRefByUrl(String url) {
        // Only the list URL gets a typed list result; other URLs use the base type.
        if (NewsHttpTool.TELECAST_LIST.equals(url)) {
            return new TypeReference<HttpBaseResult<List<NewsInfo>>>() {
            };
        } else {
            return super.getTypeRefByUrl(url);
        }
    }
}
