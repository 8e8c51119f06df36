/*
 * Inflates its title bar layout into itself and lets callers set the right-hand icon and click
 * handler.
 */
package net.torletor.friendcircle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.torletor.R;

/**
 * A title bar with an icon button on the right.
 */
public class EaseTitleBar extends RelativeLayout {

	public EaseTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
	}

	public void setRightImageResource(int resId) {
		((ImageView) findViewById(R.id.right_image)).setImageResource(resId);
	}

	/**
	 * The listener goes on the right_layout view, not on the right_image icon, so it fires for
	 * clicks within that view.
	 */
	public void setRightLayoutClickListener(View.OnClickListener listener) {
		findViewById(R.id.right_layout).setOnClickListener(listener);
	}
}
