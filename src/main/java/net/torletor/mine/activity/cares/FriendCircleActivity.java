/*
 * Shows a paged list of one followed user's friend-circle posts. initAll hooks the pull listener
 * and adapter to the list, then either shows a first page passed in as an extra or requests page
 * one. Pull-to-refresh and load-more post their work to the handler, adjust page and isloadMore,
 * and call loadFriendCircles. onRequestSuccess reads those shared fields to replace or append
 * rows, and onRequestFailure reads them to roll the page number back.
 */
package net.torletor.mine.activity.cares;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.CommonUtils;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.base.widget.PageListView;
import net.torletor.base.widget.PageListViewListener;
import net.torletor.mine.adapter.FriendCircleListAdapter;
import net.torletor.mine.model.CareFollowBaseBean;
import net.torletor.mine.model.FriendCircleContentData;
import net.torletor.mine.model.ListOfFriendCircleListDataBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.message.BasicNameValuePair;

/**
 * 好友圈
 */
@EActivity(R.layout.activity_friend_cirlce)
public class FriendCircleActivity extends CommonBaseActivity {
	public static final String EXTRA_USER_BEAN = "userBean";
	public static final String EXTRA_NOTE_LIST_BEAN = "noteListBean";

	@ViewById(R.id.headerView)
	CommonHeaderView headerView;
	@ViewById(R.id.noteListView)
	PageListView noteListView;
	
	/**
	 * Page number sent with the next request; starts at 1 and rises by one per load-more.
	 */
	int page = 1;

	public static final int DEFAULT_PAGE_NO = 1;
	private FriendCircleListAdapter noteAdapter;
	private List<FriendCircleContentData> noteList = new ArrayList<FriendCircleContentData>();

	@Extra
	ListOfFriendCircleListDataBean noteListBean;
	@Extra
	CareFollowBaseBean userBean;

	/**
	 * 列表分页监听器
	 */
	private PageListViewListener pageListViewListener = new PageListViewListener() {

		/**
		 * 加载最新数据
		 */
		@Override
		public void onRefresh() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Remembered so onRequestFailure can restore it: refreshing from page 3 sets
					// page to 1, and a failed refresh puts it back to 3.
					pageBeforeRefresh = page;
					page = DEFAULT_PAGE_NO;
					// Re-enables load-more, which onRequestSuccess turns off when a page comes
					// back empty.
					noteListView.setPullLoadEnable(true);
					isloadMore = false;
					loadFriendCircles();
				}
			});
		}

		/**
		 * 加载更多数据
		 */
		@Override
		public void onLoadMore() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Incremented before the request so loadFriendCircles sends the next page; on
					// failure it is decremented again, e.g. 3 becomes 4 and falls back to 3.
					page++;
					isloadMore = true;
					loadFriendCircles();
				}
			});
		}
	};

	/**
	 * True makes a successful response append rows and a failure subtract one page; false makes it
	 * replace rows and restore pageBeforeRefresh. It starts true, so the first request from
	 * initAll appends to the empty list.
	 */
	boolean isloadMore = true;

	/**
	 * Page shown before the last refresh, restored when that refresh fails.
	 */
	private int pageBeforeRefresh = DEFAULT_PAGE_NO;

	/**
	 * 加载朋友圈的内容
	 */
	final void loadFriendCircles() {
		RequestParams params = new RequestParams();
		// userBean is read without a null check, so it must be set before any load.
		params.addBodyParameter(new BasicNameValuePair("user_id", userBean.user_id));
		params.addBodyParameter(new BasicNameValuePair("pageno", page + ""));
		request(params, "http://service.example/service/index.php/article/f_circle/get_list");
	}

	@Override
	@Click
	public void goBack() {
		super.goBack();
	}

	/**
	 * 初始化视图界面
	 */
	@AfterViews
	public void initAll() {
		if (userBean != null) {
			headerView.setTitle(String.format(getResources().getString(R.string.friend_circle_title),
					userBean.nickname));
		}
		noteListView.setPageListViewListener(pageListViewListener);
		noteAdapter = new FriendCircleListAdapter(this, noteList);
		noteListView.setAdapter(noteAdapter);

		if(noteListBean != null){
			noteList.clear();
			// Rows are copied into noteList rather than replacing it, because the adapter was
			// built on this same list object.
			noteList.addAll(noteListBean.getList());
			noteAdapter.setList(noteList);
			noteAdapter.notifyDataSetChanged();
		}else {
			loadFriendCircles();
		}
	}

	/**
	 * 请求失败
	 * 
	 * @param url
	 * @param msg
	 */
	@Override
	protected void onRequestFailure(String url, String msg) {
		noteListView.stopRefresh();
		noteListView.stopLoadMore();
		if(isloadMore){
			page =page-1;
		} else {
			page = pageBeforeRefresh;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRequestSuccess(String url, Object result) {
		noteListView.stopRefresh();
		noteListView.stopLoadMore();
		List<FriendCircleContentData> listOfContent = (List<FriendCircleContentData>) result;

		// A null or empty page keeps the current rows, shows a tip and stops load-more until the
		// next refresh.
		if (listOfContent != null && listOfContent.size() > 0) {
			if (!isloadMore) {
				// A refresh replaces every row with the new first page; a load-more only appends.
				noteList.clear();
			}
			noteList.addAll(listOfContent);
			noteAdapter.notifyDataSetChanged();
		} else {
			 CommonUtils.showTipMsg(this,
					getResources().getString(R.string.no_friends_circle_content));
			noteListView.setPullLoadEnable(false);
		}
	}

	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		// Every URL maps to one response shape, a base result wrapping a list of
		// FriendCircleContentData, which is what onRequestSuccess casts its result to.
		return new TypeReference<HttpBaseResult<List<FriendCircleContentData>>>() {
		};
	}

	@Override
	protected boolean checkValues() {
		return true;
	}
}
