/*
 * The generated subclass that does the binding for CommonHeaderView. Each constructor registers
 * this view with its own notifier. The first onFinishInflate inflates the header layout into the
 * view and fires that notifier. onViewChanged then looks up the three children by id and runs
 * setupViews.
 */
package net.torletor.base.widget;

import android.view.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import net.torletor.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonHeaderView_ extends CommonHeaderView implements OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	public CommonHeaderView_(Context context) {
		super(context);
		registerNotifier();
	}

	public CommonHeaderView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerNotifier();
	}

	public CommonHeaderView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		registerNotifier();
	}

	private void registerNotifier() {
		// replaceNotifier swaps in this view's notifier so the static register call lands on it,
		// then the previous notifier is put back.
		OnViewChangedNotifier originalNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(originalNotifier);
	}

	@Override
	public void onFinishInflate() {
		// The flag keeps the layout from being inflated and bound a second time.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.common_header, this);
			viewChangedNotifier.notifyViewChanged(new HasViews() {
            public View findViewById(int id) {
                return CommonHeaderView_.this.findViewById(id);
            }
        });
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		headRightButton = (Button) hasViews.findViewById(R.id.head_right_btn);
		leftButton = (Button) hasViews.findViewById(R.id.left_btn);
		titleView = (TextView) hasViews.findViewById(R.id.title_bar);
		// setupViews runs only after all three fields are assigned.
		setupViews();
	}
}
