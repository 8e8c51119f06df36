/*
 * An edit text with auto-complete that shows a clear icon at its right edge while it holds text,
 * and draws a colored bar down its left edge. Setup in every constructor finds or builds the icon
 * and then registers the view as its own text and focus listener. From then on, typing and focus
 * changes show or hide the icon through setClearIconVisible. A tap released over the icon empties
 * the text.
 */
package net.torletor.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AutoCompleteTextView;

import net.torletor.R;

public class AutotipEditTextWithDelete extends AutoCompleteTextView implements
		TextWatcher, View.OnFocusChangeListener {
	private final int noIndex = -1;
	private Drawable clearIcon;
	private Paint paint = new Paint();
	private int color;

	public AutotipEditTextWithDelete(Context context) {
		super(context);
		setupClearIcon();
	}

	public AutotipEditTextWithDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.custom_torletor_attr);
		// When the attribute is missing the default -1 is opaque white; the one-argument
		// constructor leaves color at 0, which is fully transparent.
		this.color = typedArray.getColor(R.styleable.custom_torletor_attr_torletor_color, -1);
		typedArray.recycle();
		setupClearIcon();
	}

	public AutotipEditTextWithDelete(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.custom_torletor_attr);
		this.color = typedArray.getColor(
				R.styleable.custom_torletor_attr_torletor_color, -1);
		typedArray.recycle();
		setupClearIcon();
	}

	public static Animation createShakeAnimation() {
		// 位移动画
		TranslateAnimation shakeAnimation = new TranslateAnimation(0f, 10f, 0f,
				0f);
		// CycleInterpolator swings the 10-pixel offset back and forth around the start ten times
		// within the 500 ms duration.
		shakeAnimation.setInterpolator(new CycleInterpolator(10));
		shakeAnimation.setDuration(500);
		return shakeAnimation;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The 10-pixel stroke is centered on x = 0 and drawn before the text, so the text paints
		// over it.
		paint.setColor(this.color);
		paint.setStrokeWidth(10);
		canvas.drawLine(0, 0, 0, getHeight(), paint);
		super.onDraw(canvas);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// While focused, the icon shows only if there is text; losing focus always hides it.
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Fires on every edit whether or not the view is focused.
		setClearIconVisible(s.length() > 0);
	}

	/**
	 * 这个函数用来检查删除按钮的位置是否是我们要删除文本框的内容
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Action 1 is ACTION_UP, so the text is cleared on release, not on press. The hit zone is
		// the icon's width measured in from the right padding: with width 300, right padding 10
		// and icon width 40, x must fall strictly between 250 and 290. The event still goes to the
		// superclass afterwards.
		if (isEnabled())
			if (getCompoundDrawables()[2] != null)
				if (event.getAction() == 1) {
					boolean touchable = (event.getX() > this.getWidth()
							- this.getPaddingRight() - this.clearIcon
							.getIntrinsicWidth())
							&& (event.getX() < this.getWidth()
									- this.getPaddingRight());
					if (touchable)
						setText("");
				}
		return super.onTouchEvent(event);
	}

	/**
	 * 设置删除图标显示与隐藏
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable drawable;
		if (visible)
			drawable = this.clearIcon;
		else
			drawable = null;
		// The other three compound drawables are kept; only the right-hand slot changes.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], drawable,
				getCompoundDrawables()[3]);
	}

	protected void setupClearIcon() {
		this.paint = new Paint();
		// A right drawable set in the layout is reused as the icon; otherwise a state list is
		// built with a pressed-and-focused image and a default image.
		this.clearIcon = getCompoundDrawables()[2];
		if (this.clearIcon == null) {
			StateListDrawable stateListDrawable = new StateListDrawable();
			stateListDrawable.addState(
					new int[] { android.R.attr.state_pressed, android.R.attr.state_focused },
					getResources().getDrawable(
							R.drawable.ic_view_pwd_normal_clicked));
			stateListDrawable.addState(new int[0], getResources()
					.getDrawable(R.drawable.ic_view_pwd_normal));
			this.clearIcon = stateListDrawable;
		}
		// setCompoundDrawables uses the drawable's own bounds, so bounds must be set here or the
		// icon would not show.
		this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(),
				this.clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		// Calling setOnFocusChangeListener elsewhere replaces this listener, and the icon would
		// then stop hiding on focus loss.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	public void shake() {
		Animation shakeAnimation = createShakeAnimation();
		setAnimation(shakeAnimation);
	}
}
