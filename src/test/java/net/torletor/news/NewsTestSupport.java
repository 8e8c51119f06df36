package net.torletor.news;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.common.util.JsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import net.torletor.AppTestSupport;
import net.torletor.TorletorApplication;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.base.http.HttpUtils;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.UserInfo;
import net.torletor.news.model.NewsInfo;

import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Signs Alice in, reads the lists the news screens show and asks the stand-in for an article. */
public abstract class NewsTestSupport extends AppTestSupport {
	protected static final String ALICE = "10001";

	@Before
	public void signIn() throws Exception {
		UserInfo alice = new UserInfo();
		alice.setId(ALICE);
		TorletorApplication.getInstance().setUserInfo(alice);
		TorletorApplication.getInstance().setLoginedOnLine(true);
	}

	/** The main screen, on its default tab (news). */
	protected static MainActivity startMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The list's own adapter, without the header and footer. */
	protected static Adapter rows(ListView list) {
		Adapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	protected static int count(ListView list) {
		return list.getAdapter() == null ? 0 : rows(list).getCount();
	}

	protected static View row(ListView list, int index) {
		return rows(list).getView(index, null, list);
	}

	protected static void clickRow(ListView list, int index) {
		int position = index + list.getHeaderViewsCount();
		list.performItemClick(row(list, index), position, position);
	}

	/** The article with its current counts, as the stand-in answers get_one_hit. */
	protected static NewsInfo article(String id) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("user_id", ALICE);
		params.addBodyParameter("article_id", id);
		String json = HttpUtils.instance().executePost("http://service.newsapp.example/service/index.php/article/article/get_one_hit", params);
		return JsonUtils.fromJson(json, new TypeReference<HttpBaseResult<List<NewsInfo>>>() {
		}).getData().get(0);
	}

	protected static String extraId(Intent intent) {
		return ((NewsInfo) intent.getSerializableExtra("newsInfo")).article_id;
	}
}
