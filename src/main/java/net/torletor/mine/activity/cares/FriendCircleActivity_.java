/*
 * Subclass that wires FriendCircleActivity into view injection: it reads the two extras into the
 * parent's fields, finds its views by id once a layout is set, hooks the back button to goBack and
 * then runs initAll. onCreate temporarily installs its own notifier so that init_ registers this
 * activity as the listener. Each setContentView override fires that notifier, which calls
 * onViewChanged. The static intent methods return builders for starting the activity from a
 * Context or either kind of Fragment.
 */
package net.torletor.mine.activity.cares;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import net.torletor.R;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.base.widget.PageListView;
import net.torletor.mine.model.CareFollowBaseBean;
import net.torletor.mine.model.ListOfFriendCircleListDataBean;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendCircleActivity_ extends FriendCircleActivity
	implements HasViews, OnViewChangedListener
{

	/**
	 * These keys match FriendCircleActivity.EXTRA_NOTE_LIST_BEAN and EXTRA_USER_BEAN, so extras
	 * put under those constants are read here.
	 */
	public final static String NOTE_LIST_BEAN_EXTRA = "noteListBean";
	public final static String USER_BEAN_EXTRA = "userBean";
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public FriendCircleActivity_() {
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Extras are copied before any view exists, so initAll later sees userBean and
		// noteListBean already set.
		injectExtras_();
	}

	private void injectExtras_() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_!= null) {
			if (extras_.containsKey(NOTE_LIST_BEAN_EXTRA)) {
				noteListBean = ((ListOfFriendCircleListDataBean) extras_.getSerializable(NOTE_LIST_BEAN_EXTRA));
			}
			if (extras_.containsKey(USER_BEAN_EXTRA)) {
				userBean = ((CareFollowBaseBean) extras_.getSerializable(USER_BEAN_EXTRA));
			}
		}
	}

	public static FriendCircleActivityIntentBuilder intent(Fragment fragment) {
		return new FriendCircleActivityIntentBuilder(fragment);
	}

	public static FriendCircleActivityIntentBuilder intent(Context context) {
		return new FriendCircleActivityIntentBuilder(context);
	}

	public static FriendCircleActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
		return new FriendCircleActivityIntentBuilder(supportFragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		// The previous notifier is put back after super.onCreate. Only then is the layout set, and
		// setContentView triggers onViewChanged and so initAll.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_friend_cirlce);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only below SDK level 5 does a first, non-repeated back press call onBackPressed here;
		// the event is still passed on to the superclass.
		if (((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		noteListView = ((PageListView) hasViews.findViewById(R.id.noteListView));
		headerView = ((CommonHeaderView) hasViews.findViewById(R.id.headerView));
		View view = hasViews.findViewById(R.id.backBtn);
		// The click handler is attached only when the layout contains a backBtn view.
		if (view!= null) {
			view.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					FriendCircleActivity_.this.goBack();
				}

			}
			);
		}
		initAll();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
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
		// Re-reads extras from the new intent; keys that are absent leave the old field values in
		// place.
		injectExtras_();
	}

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
