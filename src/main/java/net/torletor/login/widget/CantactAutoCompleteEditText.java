package net.torletor.login.widget;

import android.content.Context;
import android.util.AttributeSet;

import net.torletor.base.widget.AutotipEditTextWithDelete;

/**
 * The mobile-number field of log-in and registration: an AutotipEditTextWithDelete (clear button,
 * error tip, shake).
 */
public class CantactAutoCompleteEditText extends AutotipEditTextWithDelete {

	public CantactAutoCompleteEditText(Context context) {
		super(context);
	}

	public CantactAutoCompleteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CantactAutoCompleteEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
