/*
 * Builds its views in code: a padded, centred inner layout holding a small spinner and a hint
 * text. The list drives it through setState, the bottom-margin methods and hide and show. The
 * margin and height changes go to the inner layout, so the footer itself stays in the list while
 * its content grows, shrinks or collapses.
 */
package net.torletor.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.torletor.R;

/**
 * PageListView's load-more footer. Pulling up raises its bottom margin. States: 0 tap or pull for
 * more, 1 release to load, 2 loading.
 */
public class PageListViewFooter extends LinearLayout {
	private LinearLayout content;
	private ProgressBar progressBar;
	private TextView hint;

	public PageListViewFooter(Context context) {
		super(context);
		content = new LinearLayout(context);
		content.setId(R.id.xlistview_footer_content);
		content.setGravity(Gravity.CENTER);
		// 10 dp turned into pixels; at density 2 the padding is 20 px on each side.
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		content.setPadding(padding, padding, padding, padding);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setId(R.id.xlistview_footer_progressbar);
		progressBar.setVisibility(View.GONE);
		content.addView(progressBar);
		hint = new TextView(context);
		hint.setId(R.id.xlistview_footer_hint_textview);
		content.addView(hint);
		setState(0);
	}

	public void setState(int state) {
		// Only state 2 swaps the hint for the spinner; only state 1 picks the release text, so 0
		// and any other value show the load-more text.
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		hint.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
		hint.setText(state == 1 ? R.string.release_to_load_more : R.string.load_more);
	}

	public void setBottomMargin(int height) {
		// A negative height is ignored rather than clamped, so the margin keeps its previous
		// value.
		if (height < 0) {
			return;
		}
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		lp.bottomMargin = height;
		content.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		return ((LayoutParams) content.getLayoutParams()).bottomMargin;
	}

	public void hide() {
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		// Height 0 collapses the content; show puts back wrap-content so it takes its natural
		// height again.
		lp.height = 0;
		content.setLayoutParams(lp);
	}

	public void show() {
		LayoutParams lp = (LayoutParams) content.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		content.setLayoutParams(lp);
	}
}
