/*
 * Inflates a header entry of the contact list whose icon and name come from XML attributes, and
 * toggles its unread dot.
 */
package net.torletor.friendcircle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torletor.R;

/**
 * An entry of the contact list's header: icon, name and a dot for unread news.
 */
public class ContactItemView extends LinearLayout {
	private final View unreadMsgView;

	public ContactItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.em_widget_contact_item, this);
		// Icon and name are read from the ContactItemView styleable attributes set in layout XML.
		// The typed array is recycled once both are applied.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ContactItemView);
		((ImageView) findViewById(R.id.avatar)).setImageDrawable(a.getDrawable(R.styleable.ContactItemView_contactItemImage));
		((TextView) findViewById(R.id.name)).setText(a.getString(R.styleable.ContactItemView_contactItemName));
		a.recycle();
		unreadMsgView = findViewById(R.id.unread_msg_number);
	}

	public void showUnreadMsgView() {
		unreadMsgView.setVisibility(View.VISIBLE);
	}

	public void hideUnreadMsgView() {
		// INVISIBLE rather than GONE keeps the dot's space, so the layout does not shift when it
		// toggles.
		unreadMsgView.setVisibility(View.INVISIBLE);
	}
}
