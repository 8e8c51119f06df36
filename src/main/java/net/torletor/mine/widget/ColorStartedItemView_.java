/*
 * Binds the child views of color_start_relative_layout into the widget's fields. Each constructor
 * registers the view on its own notifier. When inflation finishes, onFinishInflate inflates that
 * layout into the view once and fires the notifier. onViewChanged then binds the five child views
 * and calls setupViews, which applies the values the parent constructor read from the styled
 * attributes.
 */
package net.torletor.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.torletor.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates color_start_relative_layout and binds its views. This is the class the
 * layouts name.
 */
public final class ColorStartedItemView_ extends ColorStartedItemView implements OnViewChangedListener {

	/**
	 * Ensures the child layout is added only once, even if onFinishInflate runs again.
	 */
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public ColorStartedItemView_(Context context) {
		super(context);
		init_();
	}

	public ColorStartedItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public ColorStartedItemView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	private void init_() {
		// registerOnViewChangedListener adds to whichever notifier is current, so this view's
		// notifier is swapped in for that one call and the previous notifier is put back.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			// The children are added directly to this RelativeLayout.
			inflate(getContext(), R.layout.color_start_relative_layout, this);
			onViewChangedNotifier_.notifyViewChanged(new HasViews() {
				public View findViewById(int id) {
					return ColorStartedItemView_.this.findViewById(id);
				}
			});
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The colorStart field is bound to the view whose id is startView.
		colorStart = hasViews.findViewById(R.id.startView);
		leftTxt = (TextView) hasViews.findViewById(R.id.leftTxt);
		rightTxt = (TextView) hasViews.findViewById(R.id.rightTxt);
		rightImage_left = (ImageView) hasViews.findViewById(R.id.rightImage_left);
		rightImage = (ImageView) hasViews.findViewById(R.id.rightImage);
		// setupViews writes to all five views, so it must run after every assignment above.
		setupViews();
	}
}
