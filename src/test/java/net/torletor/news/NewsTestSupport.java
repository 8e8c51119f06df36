package net.torletor.news;

import android.content.Intent;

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
