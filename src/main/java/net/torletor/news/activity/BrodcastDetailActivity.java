/*
 * Shows the scene page in a web view that runs JavaScript and exposes this activity to the page
 * under the name "scene". Each call the page makes is turned into a bus event carrying the article
 * id of the newsInfo extra. The back button finishes the activity.
 */
package net.torletor.news.activity;

import android.support.v4.app.FragmentActivity;
import android.webkit.JavascriptInterface;

import net.torletor.R;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.http.HttpUtils;
import net.torletor.news.event.SceneActionEvent;
import net.torletor.news.model.NewsInfo;
import net.torletor.news.widget.ProgressWebView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 现场新闻详情: the scene news page at html5Url.
 */
@EActivity(R.layout.activity_brodcast_detail)
public class BrodcastDetailActivity extends FragmentActivity {

    @ViewById(R.id.webview)
    ProgressWebView webView;

    @Extra
    NewsInfo newsInfo;

    @Extra
    String html5Url;

    @AfterViews
    public void initViews() {
        // JavaScript has to be enabled before the page loads, or the page can never call
        // scene.onSceneAction.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "scene");
        // The URL is passed through HttpUtils.toBackend first rather than loaded exactly as
        // received.
        webView.loadUrl(HttpUtils.toBackend(html5Url));
    }

    /** The scene page calls scene.onSceneAction(type) after the user comments (0) or likes (1). */
    @JavascriptInterface
    public void onSceneAction(int type) {
        // Methods marked @JavascriptInterface run on the WebView's own background thread, not the
        // UI thread. The event carries newsInfo.article_id as its scene id.
        MainThreadBus.getInstance().post(new SceneActionEvent(type, newsInfo.article_id));
    }

    @Click(R.id.goBack)
    public void goBack() {
        finish();
    }
}
