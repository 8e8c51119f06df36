/*
 * Shows the current user's paged list of telecasters and opens a person's page when a row is
 * tapped. Refresh, load-more and first setup all set the shared page counter and call
 * preShowAndLoadTelecasterList, which shows a waiting dialog and runs the request on a background
 * thread. resultOnUi then hides the dialog, stops both list indicators, and either replaces the
 * rows or appends to them. Load-more is switched off once a page returns fewer than PAGE_NUM rows.
 */
package net.torletor.news.activity;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.CommonAlertDialogHelper;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.news.adapter.TelecasterAdapter;
import net.torletor.news.http.NewsHttpTool;
import net.torletor.news.model.Telecaster;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_news_telecaster)
public class TelecasterActivity extends FragmentActivity implements AdapterView.OnItemClickListener {

    @ViewById(R.id.telecaster_list_view)
    PageListView telecasterListView;
    TelecasterAdapter adapter;
    String userId;
    private static final int DEFAULT_VALUE = 0;
    private static final int DEFAULT_PAGE = 1;
    private static final int PAGE_NUM = 10;
    /**
     * One-based page counter shared by the list listener and resultOnUi. It is sent as a string
     * with each request.
     */
    int page = DEFAULT_PAGE;

    PageListViewListener listViewListener = new PageListViewListener() {
        @Override
        public void onRefresh() {
            page = DEFAULT_PAGE;
            preShowAndLoadTelecasterList(userId, String.valueOf(page));
        }

        @Override
        public void onLoadMore() {
            // Incremented before the request is sent, and rolled back in resultOnUi if no response
            // arrives.
            page = page + 1;
            preShowAndLoadTelecasterList(userId, String.valueOf(page));
        }
    };

    @Click(R.id.title_back)
    public void goBack() {
        finish();
    }

    @AfterViews
    public void initViews() {
        AppManager.getInstance().addActivity(this);
        userId = TorletorApplication.getInstance().getCurrentUserId();
        adapter = new TelecasterAdapter(this);
        telecasterListView.setPageListViewListener(listViewListener);
        telecasterListView.setAdapter(adapter);
        telecasterListView.setOnItemClickListener(this);
        // Loads page one, since page still holds DEFAULT_PAGE on first setup.
        preShowAndLoadTelecasterList(userId, String.valueOf(page));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Telecaster telecaster = (Telecaster) adapterView.getItemAtPosition(position);
        PersonalPageActivity.startMe(this, telecaster.user_id);
    }

    @Background
    public void postTelecasterList(String userId, String page) {
        // With an empty user id no request is made and resultOnUi is never called.
        if (!TextUtils.isEmpty(userId)) {
            HttpBaseResult<List<Telecaster>> result = NewsHttpTool.postTelecasterList(userId, page);
            resultOnUi(result);
        }
    }

    public void preShowAndLoadTelecasterList(String userId, String page) {
        // Uses the same condition as the request, so a dialog is shown only when resultOnUi will
        // run to dismiss it.
        if (!TextUtils.isEmpty(userId)) {
            CommonAlertDialogHelper.showWaitingDialog(this);
        }
        postTelecasterList(userId, page);
    }

    @UiThread
    public void resultOnUi(HttpBaseResult<List<Telecaster>> result) {
        CommonAlertDialogHelper.dismissDialog();
        telecasterListView.stopRefresh();
        telecasterListView.stopLoadMore();
        if (result == null) {
            // Undoes the load-more step. For example, a failed load of page 3 leaves page at 2, so
            // the next load-more asks for page 3 again.
            if (page > DEFAULT_PAGE) {
                page = page - 1;
            }
            ToastHelper.showToast(this, getString(R.string.net_state_is_bad));
        } else if (result != null && result.getStatus_code() != 0) {
            ToastHelper.showToast(this, result.getStatus_msg());
        } else {
            if (page == DEFAULT_PAGE) {
                // A short first page, for example 7 of 10 rows, means nothing more exists, so
                // load-more is turned off.
                if (result.getData() != null && result.getData().size() < PAGE_NUM) {
                    telecasterListView.setPullLoadEnable(false);
                    adapter.setData(result.getData());
                    ToastHelper.showToast(this, getString(R.string.all_loaded));
                } else {
                    if (result.getData() != null) {
                        telecasterListView.setPullLoadEnable(true);
                    }
                    adapter.setData(result.getData());
                }
            } else {
                // On later pages, a null list or a short one (say 4 rows on page 3) ends paging. A
                // full page of 10 rows keeps load-more enabled.
                if ((result.getData() == null && page != DEFAULT_PAGE) || (result.getData() != null && result.getData().size() < PAGE_NUM)) {
                    telecasterListView.setPullLoadEnable(false);
                    adapter.addData(result.getData());
                    ToastHelper.showToast(this, getString(R.string.all_loaded));
                } else {
                    telecasterListView.setPullLoadEnable(true);
                    adapter.addData(result.getData());
                }
            }
        }

    }

}
