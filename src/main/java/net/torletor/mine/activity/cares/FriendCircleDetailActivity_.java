/*
 * Subclass that fills in FriendCircleDetailActivity's view fields and launch data before initViews
 * runs. onCreate installs its own notifier while init_ registers this activity as the listener and
 * copies the circleContent extra. The parent's onCreate may then replace that value from saved
 * state. Setting the layout fires the notifier, which calls onViewChanged to find the five views,
 * attach the back handler and call initViews. The static intent methods return builders for
 * launching from a Context or either kind of Fragment.
 */
package net.torletor.mine.activity.cares;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.widget.CircleImageView;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.mine.model.FriendCircleContentData;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendCircleDetailActivity_ extends FriendCircleDetailActivity
	implements HasViews, OnViewChangedListener
{

	/**
	 * Same key as FRIEND_CIRCLE_DETAIL_MODEL, so the intent extra and the saved instance state
	 * share one name.
	 */
	public final static String CIRCLE_CONTENT_EXTRA = "circleContent";
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public FriendCircleDetailActivity_() {
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		injectExtras_();
	}

	private void injectExtras_() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_!= null) {
			if (extras_.containsKey(CIRCLE_CONTENT_EXTRA)) {
				circleContent = ((FriendCircleContentData) extras_.getSerializable(CIRCLE_CONTENT_EXTRA));
			}
		}
	}

	public static FriendCircleDetailActivityIntentBuilder intent(Fragment fragment) {
		return new FriendCircleDetailActivityIntentBuilder(fragment);
	}

	public static FriendCircleDetailActivityIntentBuilder intent(Context context) {
		return new FriendCircleDetailActivityIntentBuilder(context);
	}

	public static FriendCircleDetailActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
		return new FriendCircleDetailActivityIntentBuilder(supportFragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		// The parent's onCreate runs after extras are injected, which is why a restored
		// circleContent overrides the one from the intent.
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout here triggers onViewChanged, so initViews runs only after every view
		// field and circleContent have been assigned.
		setContentView(R.layout.activity_friend_circle_detail);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK level 5 a first, non-repeated back press calls onBackPressed, and the event is
		// still passed on.
		if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		portraitView = ((CircleImageView) hasViews.findViewById(R.id.portraitView));
		nicknameView = ((TextView) hasViews.findViewById(R.id.nicknameView));
		publishTimeView = ((TextView) hasViews.findViewById(R.id.publishTimeView));
		listView = ((ListView) hasViews.findViewById(R.id.contentView));
		headerView = ((CommonHeaderView) hasViews.findViewById(R.id.headerView));
		View view = hasViews.findViewById(R.id.backBtn);
		if (view!= null) {
			view.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					// Back clicks reach goBack, which finishes the activity.
					FriendCircleDetailActivity_.this.goBack();
				}

			}
			);
		}
		initViews();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every layout change re-runs onViewChanged, which finds the views again and calls
		// initViews again.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		injectExtras_();
	}

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
