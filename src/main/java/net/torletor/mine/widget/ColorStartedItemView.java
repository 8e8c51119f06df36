package net.torletor.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.torletor.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * A settings row: a coloured bar at its start, a label on the left, and on the right a text, an
 * image before that text and an arrow image. The label, text, colour and images come from the
 * Color_start_component_style attributes; the right text and image can be changed from code.
 */
@EViewGroup(R.layout.color_start_relative_layout)
public class ColorStartedItemView extends RelativeLayout {

	String leftText, rightText;
	int startColor;
	Drawable rightImageLeftDrawable, rightImageDrawable;

	@ViewById
	protected View colorStart;
	@ViewById
	protected TextView leftTxt, rightTxt;
	@ViewById
	protected ImageView rightImage_left, rightImage;

	public ColorStartedItemView(Context context) {
		this(context, null);
	}

	public ColorStartedItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColorStartedItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		startColor = context.getResources().getColor(R.color.color_start_content_border);
		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Color_start_component_style);
			leftText = array.getString(R.styleable.Color_start_component_style_leftTxt);
			rightText = array.getString(R.styleable.Color_start_component_style_rightTxt);
			startColor = array.getColor(R.styleable.Color_start_component_style_colorStart, startColor);
			rightImageLeftDrawable = array.getDrawable(R.styleable.Color_start_component_style_right_image_bitmap_left);
			rightImageDrawable = array.getDrawable(R.styleable.Color_start_component_style_right_image_bitmap);
			array.recycle();
		}
	}

	@AfterViews
	protected void setupViews() {
		colorStart.setBackgroundColor(startColor);
		leftTxt.setText(leftText);
		rightTxt.setText(rightText);
		rightImage_left.setImageDrawable(rightImageLeftDrawable);
		rightImage.setImageDrawable(rightImageDrawable);
	}

	public void setRightText(String text) {
		rightTxt.setText(text);
	}

	public String getRightText() {
		return rightTxt.getText().toString();
	}

	public void setRightLeftImage(Bitmap bitmap) {
		rightImage_left.setImageBitmap(bitmap);
	}
}
