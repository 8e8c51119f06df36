/*
 * Lists discussion posts for one stock, from either the tag-based endpoint or the featured
 * endpoint as chosen by loadNewPost or loadHotPost. The stock id comes from the arguments that
 * newInstance sets, and the user id from the application's current user; initView reads both.
 * loadData sends nothing unless both are present. A listener on MessageObservable sets changed,
 * and onResume reloads page 1 only while the fragment is visible to the user. Height changes of
 * the list are broadcast through OptionalObservableHolder.
 */
package net.torletor.optional.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.torletor.TorletorApplication;
import net.torletor.base.controller.PostController;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.fragment.AbstractNoScrollListFragment;
import net.torletor.base.model.HotPostInfo;
import net.torletor.base.model.ResultBean;
import net.torletor.base.model.UserInfo;
import net.torletor.base.observer.MessageObservable;
import net.torletor.base.view.NoScrollListView;
import net.torletor.base.view.OnSizeChangedListener;
import net.torletor.countrydata.activity.PostDetailInfoActivity_;
import net.torletor.market.adapter.StockHotPostAdapter;
import net.torletor.optional.observer.OptionalObservableHolder;

/**
 * <p>
 * Description：个股详情之热议帖fragment
 */
public class StockHotPostFragment extends AbstractNoScrollListFragment implements AdapterView.OnItemClickListener, OnSizeChangedListener {
	public static final int POSITION_HOT = 1;
	public static final int POSITION_NORMAL = 0;
	public static final String STOCK_ID = "stock_id";
	public StockHotPostAdapter<HotPostInfo> stockHotPostAdapter;
	boolean changed;
	public String stock_id;
	/**
	 * Starts at 0, POSITION_NORMAL, so a load made before loadHotPost or loadNewPost uses the
	 * tag-based list.
	 */
	private int current_position;
	private View rootView;
	private String user_id;
	/**
	 * setAdapter reads this once, so setScrollListener has to be called before the list is built
	 * for the listener to take effect.
	 */
	private AbsListView.OnScrollListener scrollListener;
	private Handler handler = new Handler();

	/**
	 * Without arguments, stock_id stays null, and loadData then sends no request.
	 */
	private void handleArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			stock_id = bundle.getString(STOCK_ID);
		}
	}

	private Observer observer = new Observer() {
		@Override
		public void update(Observable observable, Object o) {
			changed = true;
		}
	};

	public static StockHotPostFragment newInstance(String stock_id) {
		StockHotPostFragment stockHotPostFragment = new StockHotPostFragment();

		Bundle bundle = new Bundle();
		bundle.putString(STOCK_ID, stock_id);
		stockHotPostFragment.setArguments(bundle);
		return stockHotPostFragment;
	}

	@Override
	protected int getTitleListLayoutId() {
		return 0;
	}

	@Override
	protected void initView(View view) {
		rootView = view;
		handleArguments();
		view.setFocusable(false);
		view.setFocusableInTouchMode(false);
		MessageObservable.getInstance().addObserver(observer);
		UserInfo userInfo = TorletorApplication.getInstance().getUserInfo();
		// With no current user, user_id stays null and every loadData call is skipped.
		if (userInfo != null) {
			user_id = userInfo.getId();
		}
	}

	@Override
	protected void loadData(int index, boolean refresh) {
		//帖子列表的url
		String url = "";
		// Any position value other than the two constants leaves url empty, which blocks the
		// request below.
		if (current_position == POSITION_NORMAL) {
			url = "http://service.example/service/index.php/topic/topic/get_list_by_tag";
		} else if (current_position == POSITION_HOT) {
			url = "http://service.example/service/index.php/topic/topic/get_featured_list";
		}
		// A request is sent, and the progress shown, only with a chosen endpoint, a page index of
		// at least 1, a stock id and a user id.
		if (!TextUtils.isEmpty(url) && index > 0 && !TextUtils.isEmpty(stock_id) && !TextUtils.isEmpty(user_id)) {
			showProgress();
			// Only onFinish and onSuccess are overridden, so empty and failed responses get
			// BeanResultCallback's own handling.
			PostController.loadHotPosts(url, index, user_id, stock_id, new BeanResultCallback() {
				@Override
				public void onFinish() {
					dismissProgress();
				}

				@Override
				public void onSuccess(Object response) {
					onHotPostsLoaded((ResultBean<List<HotPostInfo>>) response);
				}

				public void onHotPostsLoaded(ResultBean<List<HotPostInfo>> result) {
					// Replaces the list with the returned rows whatever page index was requested.
					stockHotPostAdapter.setData(result.data);
				}
			});
		}
	}

	/**
	 * Switches to the featured endpoint and restarts from page 1. loadNewPost does the same for
	 * the tag-based list.
	 */
	public void loadHotPost() {
		current_position = POSITION_HOT;
		loadData(1, false);
	}

	public void loadNewPost() {
		current_position = POSITION_NORMAL;
		loadData(1, false);
	}

	@Override
	public void onDestroy() {
		MessageObservable.getInstance().deleteObserver(observer);
		super.onDestroy();
	}

	// 跳到点击帖子的详细界面
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		// Passes the stock id under the "currencyInfo" key and the clicked adapter item under
		// "post".
		PostDetailInfoActivity_.intent(getActivity()).extra("currencyInfo", stock_id)
				.extra("post", stockHotPostAdapter.getItem(position)).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// If changed is set and the user can see the fragment, it clears the flag and reloads page
		// 1. If changed is set while the fragment is hidden, it clears the flag and sets isShow to
		// false without loading.
		if (changed && getUserVisibleHint()) {
			changed = false;
			loadData(1, false);
		} else if (changed && !getUserVisibleHint()) {
			changed = false;
			isShow = false;
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only height changes are broadcast. For example, h 800 with oldh 600 notifies observers
		// with 800, while a change in width alone sends nothing.
		if (h != oldh) {
			OptionalObservableHolder.getInstance().notifyObservers(h);
		}
	}

	@Override
	protected void setAdapter(ListView listView) {
		stockHotPostAdapter = new StockHotPostAdapter<>(context);
		listView.setAdapter(stockHotPostAdapter);
		listView.setOnItemClickListener(this);
		// Passes whatever setScrollListener stored, which may still be null at this point.
		listView.setOnScrollListener(scrollListener);
		((NoScrollListView) listView).setOnSizeChangeListener(this);
	}

	public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

}
