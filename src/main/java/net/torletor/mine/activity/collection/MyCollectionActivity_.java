/*
 * Concrete MyCollectionActivity that the intent builder launches; it binds views and click
 * handlers once the layout is set, then runs initViews. onCreate installs its own
 * OnViewChangedNotifier while init_ and the superclass onCreate run, restores the previous
 * notifier, and only then sets the layout. Every setContentView variant notifies listeners, which
 * leads to onViewChanged, where fields are found, clicks are attached and initViews is called
 * last. The two bus handlers are re-declared with @Subscribe so the bus finds them on this class.
 */
package net.torletor.mine.activity.collection;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import net.torletor.R;
import net.torletor.mine.event.IndexedTextEvent;
import net.torletor.mine.event.RemoveCollectionEvent;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCollectionActivity_ extends MyCollectionActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public static MyCollectionActivityIntentBuilder intent(Context context) {
		return new MyCollectionActivityIntentBuilder(context);
	}

	public static MyCollectionActivityIntentBuilder intent(Fragment fragment) {
		return new MyCollectionActivityIntentBuilder(fragment);
	}

	public static MyCollectionActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
		return new MyCollectionActivityIntentBuilder(supportFragment);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap makes init_'s registration land on this activity's notifier rather than on
		// whichever one was current.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout here fires the notifier, so views are bound and initViews runs at the
		// end of onCreate.
		setContentView(R.layout.activity_my_collection);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifying after the layout is in place lets onViewChanged find the new views.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Views missing from the layout stay null, and clicks attach only to views that were
		// found; comb_view and ll_goBack are not kept in fields.
		newsView = (TextView) hasViews.findViewById(R.id.news_view);
		titleBottomLayout = (LinearLayout) hasViews.findViewById(R.id.title_bottom_layout);
		viewpager = (ViewPager) hasViews.findViewById(R.id.viewpager);
		postsView = (TextView) hasViews.findViewById(R.id.posts_view);
		if (newsView != null) {
			newsView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MyCollectionActivity_.this.goToNews();
				}
			});
		}
		if (postsView != null) {
			postsView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MyCollectionActivity_.this.goToPosts();
				}
			});
		}
		View view_goBack = hasViews.findViewById(R.id.ll_goBack);
		if (view_goBack != null) {
			view_goBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MyCollectionActivity_.this.goBack();
				}
			});
		}
		View view_goCombs = hasViews.findViewById(R.id.comb_view);
		if (view_goCombs != null) {
			view_goCombs.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MyCollectionActivity_.this.goCombs();
				}
			});
		}
		// Runs last, after every field initViews uses has been bound.
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK 5 a first, unrepeated back press calls onBackPressed; the key is still passed
		// to the superclass either way.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	@Subscribe
	public void loadMoreCollectionData(IndexedTextEvent event) {
		super.loadMoreCollectionData(event);
	}

	@Override
	@Subscribe
	public void removeMyCollection(RemoveCollectionEvent event) {
		super.removeMyCollection(event);
	}

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
