/*
 * A title bar made of a title text and two buttons, built with AndroidAnnotations from the
 * common_header layout. The constructors read the title, the button texts and an icon from XML
 * attributes into fields before any child view exists. Once the views are bound, setupViews copies
 * those values onto them. The setters below change the bound views directly, so they must only be
 * called after binding.
 */
package net.torletor.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.torletor.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.common_header)
public class CommonHeaderView extends RelativeLayout {

	String titleText = null, headRightText = null;
	Drawable headRightIcon;
	String leftText;

	@ViewById
	protected TextView titleView;
	@ViewById
	protected Button headRightButton, leftButton;

	public CommonHeaderView(Context context) {
		// Both shorter constructors chain to the three-argument one, so attributes are always read
		// in one place.
		this(context, null);
	}

	public CommonHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommonHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes(context, attrs);
	}

	private void loadAttributes(Context context, AttributeSet attrs) {
		// Without attributes all four fields stay null and setupViews then applies null text and
		// no icon.
		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Common_Head);
			titleText = array.getString(R.styleable.Common_Head_titleTxt);
			headRightText = array.getString(R.styleable.Common_Head_title_btn_txt);
			headRightIcon = array.getDrawable(R.styleable.Common_Head_title_right_icon);
			leftText = array.getString(R.styleable.Common_Head_title_left_txt);
			array.recycle();
		}
	}

	@AfterViews
	protected void setupViews() {

		titleView.setText(titleText);

		headRightButton.setText(headRightText);
		// The right button is made visible unconditionally, even when no text or icon was given.
		headRightButton.setVisibility(View.VISIBLE);
		// The icon goes in the left slot of the button with its intrinsic size.
		headRightButton.setCompoundDrawablesWithIntrinsicBounds(headRightIcon,
				null, null, null);

		leftButton.setText(leftText);
	}

	public void setTitleDrawables(Drawable left,
								  Drawable top, Drawable right, Drawable bottom) {
		// Unlike the intrinsic-bounds variant, setCompoundDrawables needs each drawable's bounds
		// set by the caller first.
		this.titleView.setCompoundDrawables(left, top,
				right, bottom);
	}

	public Button getHead_right_btn() {
		// Exposes the right button so callers can attach their own click handling or change it
		// further.
		return headRightButton;
	}

	public void setLeftText(String src) {
		// The background is removed so the button shows only the text.
		leftButton.setBackground(null);
		leftButton.setText(src);
	}

	public void setTitle(Spannable spannable) {
		this.titleView.setText(spannable);
	}

	public void setTitle(Spanned spanned) {
		this.titleView.setText(spanned);
	}

	public void setTitle(String title) {
		this.titleView.setText(title);
	}
}
