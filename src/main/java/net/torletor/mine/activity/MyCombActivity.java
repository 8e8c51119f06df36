/*
 * Paged pull-to-refresh list of the current user's entries, each carrying a group id and a name.
 * After the views are bound it builds an adapter over the list field and loads page 1. Pulling
 * down reloads page 1 and replaces the rows, and pulling up asks for the next page and appends to
 * them. If a page-up fails, the page counter is rolled back. Tapping a row opens
 * MyCombListActivity with that row's group id and name.
 */
package net.torletor.mine.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.CommonUtils;
import net.torletor.mine.adapter.MyCombListAdpater;
import net.torletor.mine.model.MyCombInfo;
import net.torletor.optional.activity.MyCombListActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_comb_list_layout)
public class MyCombActivity extends CommonBaseActivity implements AdapterView.OnItemClickListener,
		com.handmark.pulltorefresh.library.OnRefreshListener {

	public static final int DEFAULT_PAGE_NO = 1;
	public static final int DEFAULT_PAGE_EX_NO = 2;

	/**
	 * Changed only in place, by clear and addAll in onRequestSuccess. The adapter was built over
	 * this list in initAll.
	 */
	private List<MyCombInfo> list = new ArrayList<MyCombInfo>();

	MyCombListAdpater myCombListAdapter;

	@ViewById
	PullToRefreshListView pageList;

	/**
	 * The page last requested. It starts at 1 and is reset to 1 on every pull-down.
	 */
	private int currentPage = DEFAULT_PAGE_NO;

	/**
	 * True after a pull-up. It decides whether new rows are appended or replace the old ones, and
	 * whether a failure undoes the page increment.
	 */
	private boolean isLoadMore = false;
	
	private String userId;

	@AfterViews
	public void initAll() {
		userId= TorletorApplication.getInstance().getCurrentUserId();
		
		myCombListAdapter = new MyCombListAdpater(list, this);

		pageList.getRefreshableView().setAdapter(myCombListAdapter);
		pageList.getRefreshableView().setOnItemClickListener(this);
		pageList.setOnRefreshListener(this);
		// The first load runs once the list view and its listeners are in place.
		loadCombData(currentPage);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			 
			// The item position is one ahead of its list index, so position - 1 is used. group_id must
			// parse as an integer.
			MyCombListActivity.startActivity(this, Integer.valueOf(list.get(position-1).group_id),
					list.get(position-1).group_name+"");

	}
	
	@Click(R.id.btn_commons_back)
	@Override
	public void goBack() {
		super.goBack();
	}

	@Override
	protected boolean checkValues() {
		return true;
	}

	@Override
	protected void onRequestSuccess(String requestTag, Object baseBean) {

		// A reply whose payload is not a List is ignored, and the refresh indicator is left as it
		// is.
		if (baseBean instanceof List) {
			List<MyCombInfo> results = (List<MyCombInfo>) baseBean;

			// An empty page leaves the current rows untouched and only shows a tip. So a pull-down
			// that returns nothing keeps the old rows on screen.
			if (results != null && results.size() > 0) {
				if (!isLoadMore) {
					list.clear();
				}
				list.addAll(results);
				myCombListAdapter.notifyDataSetChanged();
				pageList.onRefreshComplete();
			} else {
				CommonUtils.showTipMsg(this,
						getResources().getString(R.string.loading_no_comb));
				pageList.onRefreshComplete();

			}
		}
	}

	@Override
	protected void onRequestFailure(String requestTag, String desc) {
		// Example: a pull-up from page 2 sets currentPage to 3. If that request fails it drops
		// back to 2, so the next pull-up asks for page 3 again.
		if (isLoadMore) {
			currentPage = currentPage - 1;
		}
		if (!TextUtils.isEmpty(desc)) {
			CommonUtils.showTipMsg(this, desc);
		}
		pageList.onRefreshComplete();
	}

	@Override
	protected TypeReference<? extends HttpBaseResult<List<MyCombInfo>>> getTypeRefByUrl(
			String url) {
		return new TypeReference<HttpBaseResult<List<MyCombInfo>>>() {
		};
	}

	@Override
	public void onRefresh() {
		if (pageList.isPullDown()) {
			currentPage = DEFAULT_PAGE_NO;
			loadCombData(currentPage);
			isLoadMore = false;
		} else if (pageList.isPullUP()) {
			isLoadMore = true;
			// The counter is raised before the request is sent, so the request carries the new
			// page number.
			currentPage = currentPage + 1;
			loadCombData(currentPage);
		}
	}

	private void loadCombData(int currentPage) {
		// With no user id no request is sent, and the refresh indicator is cleared here.
		if (!TextUtils.isEmpty(userId)) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("user_id", userId);
			// The page number is sent as a decimal string.
			params.addBodyParameter("pageno", currentPage+"");

			request(params,
					"http://203.0.113.10/service/index.php/optional/group/get_user_group_list");
		} else {
			pageList.onRefreshComplete();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true for every touch that reaches the activity itself, so such touches get no
		// further default handling.
		return true;
	}
}
