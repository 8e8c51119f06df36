/*
 * Draws 28 labels stacked in equal-height cells and maps a touch to a label by its vertical
 * position. The chosen field links the two paths: onTouchEvent sets or clears it and calls
 * invalidate, and onDraw bolds the label at that index.
 */
package net.torletor.friendcircle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A column of "↑", A to Z and "#" beside a contact list. Touching a letter shows it in the hint
 * text view and tells the listener.
 */
public class SideBar extends View {
	static final String[] LETTERS = { "↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
			"Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TextView hint;
	private TouchLetterListener listener;
	/**
	 * Index into LETTERS of the label under the finger, or -1 while nothing is touched.
	 */
	private int chosen = -1;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setTextView(TextView hint) {
		this.hint = hint;
	}

	public void setOnTouchingLetterChangedListener(TouchLetterListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With a height of 560 each of the 28 cells is 20 px tall; the text size is 80% of the
		// cell height or of the view width, whichever is smaller.
		float cell = getHeight() / (float) LETTERS.length;
		paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setFakeBoldText(i == chosen);
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Proportional lookup: y = 100 on a 560 px bar gives 100 / 560 * 28 = 5, the label "E"; a
		// y at or past the bottom edge gives 28 or more and is ignored by the range check.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (hint != null) {
				hint.setVisibility(View.INVISIBLE);
			}
		} else if (index != chosen && index >= 0 && index < LETTERS.length) {
			chosen = index;
			if (hint != null) {
				hint.setText(LETTERS[index]);
				hint.setVisibility(View.VISIBLE);
			}
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
		}
		invalidate();
		// Returning true keeps the rest of the gesture, its moves and its release, coming to this
		// view.
		return true;
	}
}
