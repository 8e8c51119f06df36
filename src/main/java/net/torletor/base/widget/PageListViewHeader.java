/*
 * Builds its views in code: an outer layout whose child container starts at zero height and holds
 * a fixed 60 dp content area with the arrow, spinner and hint centred in it. The list sets the
 * container's height as the user pulls, through setVisiableHeight, and reads it back with
 * getVisiableHeight. Both layouts use bottom gravity, so the content stays aligned to the
 * container's bottom edge while the height changes, and setState switches the arrow, spinner and
 * text between pull, release and refreshing.
 */
package net.torletor.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.torletor.R;

/**
 * PageListView's pull-down header. Its visible height follows the pull; the content
 * (R.id.xlistview_header_content) shows an arrow and a hint, or a spinner while refreshing.
 * States: 0 pull to refresh, 1 release to refresh, 2 refreshing.
 */
public class PageListViewHeader extends LinearLayout {
	private LinearLayout container;
	private ImageView arrow;
	private ProgressBar progressBar;
	private TextView hint;

	public PageListViewHeader(Context context) {
		super(context);
		setGravity(Gravity.BOTTOM);
		container = new LinearLayout(context);
		container.setGravity(Gravity.BOTTOM);
		// Height 0 keeps the header invisible until setVisiableHeight opens it.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		RelativeLayout content = new RelativeLayout(context);
		content.setId(R.id.xlistview_header_content);
		// 60 dp turned into pixels; at density 1.5 the content is 90 px tall.
		container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (60 * getResources().getDisplayMetrics().density)));
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		content.addView(row, rowParams);

		arrow = new ImageView(context);
		arrow.setId(R.id.xlistview_header_arrow);
		arrow.setImageResource(android.R.drawable.arrow_down_float);
		row.addView(arrow);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setId(R.id.xlistview_header_progressbar);
		progressBar.setVisibility(View.GONE);
		row.addView(progressBar);
		hint = new TextView(context);
		hint.setId(R.id.xlistview_header_hint_textview);
		// The 20 px gap between the icon and the text is raw pixels, not scaled by density.
		hint.setPadding(20, 0, 0, 0);
		row.addView(hint);
		setState(0);
	}

	public void setState(int state) {
		arrow.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		// State 1 turns the down arrow 180 degrees to point up; any other state resets it.
		arrow.setRotation(state == 1 ? 180 : 0);
		if (state == 0) {
			hint.setText(R.string.pull_to_refresh);
		} else if (state == 1) {
			hint.setText(R.string.release_to_refresh);
		} else {
			// Any value other than 0 and 1 shows the loading text, though only 2 swaps the arrow
			// for the spinner.
			hint.setText(R.string.loading);
		}
	}

	public void setVisiableHeight(int height) {
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		// Negative heights are clamped to 0 rather than ignored.
		lp.height = height < 0 ? 0 : height;
		container.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// Gives the height last requested, not a measured one.
		return container.getLayoutParams().height;
	}
}
