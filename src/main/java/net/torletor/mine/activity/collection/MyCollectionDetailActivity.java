/*
 * Shows a saved news item's page in a ProgressWebView; the item arrives as the content extra, and
 * initViews registers the activity with AppManager, turns on zoom, wide viewport and network
 * images, then loads its read_news_url.
 */
package net.torletor.mine.activity.collection;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebSettings;

import net.torletor.R;
import net.torletor.base.utils.AppManager;
import net.torletor.mine.model.MyCollectionInfo;
import net.torletor.news.widget.ProgressWebView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_collection_detail)
public class MyCollectionDetailActivity extends FragmentActivity {

	@ViewById(R.id.content_view)
	ProgressWebView contentView;

	@Extra
	public MyCollectionInfo content;
	private WebSettings webSettings;
	public static final String CONTENT = "content";

	@Click
	public void goBack() {
		finish();
	}

	@AfterViews
	public void initViews() {
		AppManager.getInstance().addActivity(this);
		webSettings = contentView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setBlockNetworkImage(false);
		contentView.loadUrl(content.read_news_url);
	}
}
