/*
 * Fullscreen first-run guide that shows three image pages in a ViewFlow. Only the last image
 * responds to a tap, which opens the login screen and closes the guide. Back closes the guide
 * without opening login.
 */
package net.torletor.login.activity;

import net.torletor.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.torletor.login.widget.ViewFlow;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_guid_layout)
@WindowFeature(Window.FEATURE_NO_TITLE)
@Fullscreen
public class UIGuiderActivity extends Activity implements View.OnClickListener {

	@ViewById ViewFlow viewFlow;
	/**
	 * Rebuilt on every initGuideViews call, holding guide_1, guide_2 and guide_3 in that order.
	 */
	List<ImageView> guideViews;

	private GuiderPagerAdapter adapter;

	@SuppressLint("InflateParams")
	@AfterViews
	public void initGuideViews() {
		guideViews = new ArrayList<ImageView>();
		// Inflated with no parent, so the root layout parameters of the item layout are not
		// applied; the lint suppression covers this.
		ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.image_items_layout, null);
		imageView.setImageResource(R.drawable.guide_1);
		guideViews.add(imageView);
		imageView = (ImageView) getLayoutInflater().inflate(R.layout.image_items_layout, null);
		imageView.setImageResource(R.drawable.guide_2);
		guideViews.add(imageView);
		imageView = (ImageView) getLayoutInflater().inflate(R.layout.image_items_layout, null);
		imageView.setImageResource(R.drawable.guide_3);
		guideViews.add(imageView);
		// imageView now refers to the third page, so only the last image leads on to login.
		imageView.setOnClickListener(this);
		adapter = new GuiderPagerAdapter(this);
		viewFlow.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		// CLEAR_TOP plus finish keeps the guide from staying behind login in the back stack.
		LoginActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
		finish();
	}
}
