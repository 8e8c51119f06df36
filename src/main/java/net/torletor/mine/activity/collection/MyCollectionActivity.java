/*
 * Shows the signed-in user's saved news articles, posts and combinations on three swipeable pages,
 * and carries their network traffic over the event bus. initViews builds the three page views,
 * wires the ViewPager, registers on MainThreadBus and requests page 1 of each list. The page views
 * ask for more rows or for a removal by posting IndexedTextEvent or RemoveCollectionEvent, which
 * this activity turns into requests. onRequestSuccess matches the URL and posts a list event or a
 * ValueEvent back for the views. getTypeRefByUrl chooses how each response is parsed, and the type
 * field carries the last requested kind between the handlers and the success callback.
 */
package net.torletor.mine.activity.collection;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.model.BaseBean;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.DensityUtils;
import net.torletor.mine.event.CombInfoListEvent;
import net.torletor.mine.event.IndexedTextEvent;
import net.torletor.mine.event.MyCollectionListEvent;
import net.torletor.mine.event.RemoveCollectionEvent;
import net.torletor.mine.event.ValueEvent;
import net.torletor.mine.model.MyCollectionInfo;
import net.torletor.mine.view.CombListView_;
import net.torletor.mine.view.NewsListView_;
import net.torletor.mine.view.PostListView_;
import net.torletor.optional.model.CombInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_collection)
public class MyCollectionActivity extends CommonBaseActivity implements
		ViewPager.OnPageChangeListener {

	@ViewById(R.id.news_view)
	public TextView newsView;

	@ViewById(R.id.posts_view)
	public TextView postsView;

	@ViewById(R.id.title_bottom_layout)
	public LinearLayout titleBottomLayout;

	@ViewById
	ViewPager viewpager;

	/**
	 * Tags for the three lists: they pick the endpoint in loadCollectionData and travel in posted
	 * events so each page view can tell which result is its own.
	 */
	public static final String TYPE_NEWS = "news";
	public static final String TYPE_POST = "post";
	public static final String TYPE_COMB = "comb";
	/**
	 * Kind named by the latest load-more or remove event; onRequestSuccess falls back on it for
	 * any URL it does not match directly.
	 */
	private String type;

	/**
	 * Page views in ViewPager order; each index must agree with the PAGE_ constants and with the
	 * child order of titleBottomLayout.
	 */
	List<View> views = new ArrayList<View>();

	/**
	 * Read once in initViews; while it is empty, loadCollectionData and removeMyCollection send
	 * nothing.
	 */
	private String userId;

	/**
	 * Page indexes into views and into the children of titleBottomLayout.
	 */
	private int PAGE_NEWS = 0;
	private int PAGE_POSTS = 1;
	private int PAGE_COMBS = 2;

	/**
	 * Page whose indicator bar is drawn tall; onPageSelected keeps it in step with the pager.
	 */
	private int currentPage = PAGE_NEWS;

	@Override
	protected boolean checkValues() {
		return true;
	}

	@Override
	@Click
	public void goBack() {
		super.goBack();
	}

	@Click(R.id.comb_view)
	public void goCombs() {
		// When the page changes, the pager calls onPageSelected, which moves the indicator; the
		// other two click handlers rely on the same path.
		viewpager.setCurrentItem(PAGE_COMBS);
	}

	@Click(R.id.news_view)
	public void goToNews() {
		viewpager.setCurrentItem(PAGE_NEWS);
	}

	@Click(R.id.posts_view)
	public void goToPosts() {
		viewpager.setCurrentItem(PAGE_POSTS);
	}

	@AfterViews
	public void initViews() {
		userId = TorletorApplication.getInstance().getCurrentUserId();
		// Adding order fixes the page indexes: news 0, posts 1, combinations 2.
		views.add(NewsListView_.build(this));
		views.add(PostListView_.build(this));
		views.add(CombListView_.build(this));
		// A limit equal to the page count keeps all three pages attached, so lists already loaded
		// survive swiping.
		viewpager.setOffscreenPageLimit(views.size());
		viewpager.setAdapter(pagerAdapter);
		viewpager.setOnPageChangeListener(this);
		// Registers before the first loads so the views' load-more and remove events reach this
		// activity; onDestroy unregisters it.
		MainThreadBus.getInstance().register(this);
		setIndicator();
		// Lists are numbered from page 1, since loadCollectionData drops any pageno below 1.
		loadCollectionData(1, TYPE_NEWS);
		loadCollectionData(1, TYPE_POST);
		loadCollectionData(1, TYPE_COMB);
	}

	private void loadCollectionData(int pageno, String type) {
		// Sends nothing when pageno is 0 or negative, type is empty or unknown, or there is no
		// user id. Example: pageno 2 with TYPE_POST sends user_id and "2" as body parameters to
		// the topic collection list endpoint.
		if (pageno > 0 && !TextUtils.isEmpty(type)
				&& !TextUtils.isEmpty(userId)) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("user_id", userId);
			params.addBodyParameter("pageno", pageno + "");
			if (type.equals(TYPE_NEWS)) {
				String url = "http://service.app.example/service/index.php/article/article_collection/get_list";
				request(params, url);
			} else if (type.equals(TYPE_POST)) {
				String url = "http://service.app.example/service/index.php/topic/topic_collection/get_list_by_user";
				request(params, url);
			} else if (type.equals(TYPE_COMB)) {
				String url = "http://service.app.example/service/index.php/optional/optional_group/get_list";
				request(params, url);
			}
		}
	}

	@Subscribe
	public void loadMoreCollectionData(IndexedTextEvent event) {
		// Page views send the page number as the index and a list tag as the text; the tag is
		// stored before loading so later responses can be attributed.
		this.type = event.getText();
		loadCollectionData(event.getIndex(), event.getText());
	}

	@Override
	protected void onDestroy() {
		MainThreadBus.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int p) {
		// An index beyond the three known pages leaves currentPage as it was, though the indicator
		// is still redrawn.
		if (p == PAGE_NEWS) {
			currentPage = PAGE_NEWS;
		} else if (p == PAGE_POSTS) {
			currentPage = PAGE_POSTS;
		} else if (p == PAGE_COMBS) {
			currentPage = PAGE_COMBS;
		}
		setIndicator();
	}

	@Override
	protected void onRequestFailure(String url, String error) {
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onRequestSuccess(String url, Object result) {
		// The result is the payload parsed with the TypeReference getTypeRefByUrl gave for the
		// same URL, which is why each cast below matches it. List loads go out as
		// MyCollectionListEvent or CombInfoListEvent; removals as a ValueEvent carrying the list
		// tag.
		if (url.equals("http://service.app.example/service/index.php/article/article_collection/get_list")) {
			MainThreadBus.getInstance().post(
					new MyCollectionListEvent(
							(List<MyCollectionInfo>) result, TYPE_NEWS));
		} else if (url.equals("http://service.app.example/service/index.php/topic/topic_collection/get_list_by_user")) {
			MainThreadBus.getInstance().post(
					new MyCollectionListEvent(
							(List<MyCollectionInfo>) result, TYPE_POST));
		} else if (url.equals("http://service.app.example/service/index.php/optional/optional_group/get_list")) {
			MainThreadBus.getInstance().post(
					new CombInfoListEvent((List<CombInfo>) result,
							TYPE_COMB));
		} else if (url.equals("http://service.app.example/service/index.php/article/article_collection/remove")) {
			MainThreadBus.getInstance().post(new ValueEvent(TYPE_NEWS));
		} else if (url.equals("http://service.app.example/service/index.php/optional/optional_group/remove")) {
			MainThreadBus.getInstance().post(new ValueEvent(TYPE_COMB));
		} else if(!TextUtils.isEmpty(type)){
			if(type.equals(TYPE_NEWS)){
				MainThreadBus.getInstance().post(new ValueEvent(TYPE_NEWS));
			}
			else if(type.equals(TYPE_POST)){
				MainThreadBus.getInstance().post(new ValueEvent(TYPE_POST));
			}
			else if(type.equals(TYPE_COMB)){
				MainThreadBus.getInstance().post(new ValueEvent(TYPE_COMB));
			}
		}
	}

	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		// Both collection lists parse into MyCollectionInfo, combination lists into CombInfo, and
		// both remove calls into BaseBean; any other URL gets null.
		if (url.equals("http://service.app.example/service/index.php/article/article_collection/get_list")
				|| url.equals("http://service.app.example/service/index.php/topic/topic_collection/get_list_by_user")) {
			return new TypeReference<HttpBaseResult<List<MyCollectionInfo>>>() {
			};

		} else if (url.equals("http://service.app.example/service/index.php/optional/optional_group/get_list")) {
			return new TypeReference<HttpBaseResult<List<CombInfo>>>() {
			};
		}
		else if(url.equals("http://service.app.example/service/index.php/article/article_collection/remove")
				||url.equals("http://service.app.example/service/index.php/optional/optional_group/remove")){
			return new TypeReference<HttpBaseResult<BaseBean>>(){};
		}
		return null;
	}

	@Subscribe
	public void removeMyCollection(RemoveCollectionEvent event) {
		// Stores the kind first so onRequestSuccess can fall back on it. Only news articles and
		// combinations lead to a request; other kinds, and an empty type, id or user id, send
		// nothing.
		type = event.getType();
		if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(event.getId())
				&& !TextUtils.isEmpty(userId)) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("user_id", userId);
			if (type.equals(TYPE_NEWS)) {
				params.addBodyParameter("article_id", event.getId());
				request(params, "http://service.app.example/service/index.php/article/article_collection/remove");
			} else if (type.equals(TYPE_COMB)) {
				params.addBodyParameter("group_id", event.getId());
				request(params, "http://service.app.example/service/index.php/optional/optional_group/remove");
			}
		}

	}

	/**
	 * viewPager适配器
	 */
	PagerAdapter pagerAdapter = new PagerAdapter() {
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem hands back the view itself as the page key, so a key matches only
			// its own view.
			return view == object;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the stored view rather than the key object; both are the same view.
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}
	};

	/**
	 * 设置底部指示器
	 */
	private void setIndicator() {
		// Child i of titleBottomLayout is the bar under page i and must use LinearLayout params;
		// the current page's bar is 5dp tall, the others 3dp. Example: on the posts page child 1
		// gets 5dp, children 0 and 2 get 3dp.
		if (views != null && views.size() > 0) {
			for (int i = 0; i < views.size(); i++) {
				View view = titleBottomLayout.getChildAt(i);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
						.getLayoutParams();
				params.height = DensityUtils.dpToPx(this, currentPage == i ? 5
						: 3);
				view.setLayoutParams(params);
				view.invalidate();
			}
		}
	}
}
