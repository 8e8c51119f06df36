/*
 * An EditText subclass that adds only the two-argument constructor used when it is inflated from
 * layout XML.
 */
package net.torletor.friendcircle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The chat's text input.
 */
public class PasteEditText extends EditText {

	public PasteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
