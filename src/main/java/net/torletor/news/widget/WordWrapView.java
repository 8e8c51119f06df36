package net.torletor.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import net.torletor.R;

/**
 * Places TextView children left to right and wraps to a new row when the next child does not fit.
 * Any child that is not a TextView fails the cast.
 */
public class WordWrapView extends ViewGroup {
	private Context context;
	private int paddingLeft = 8;
	private int paddingRight = 8;
	private int paddingTop = 8;
	private int paddingBottom = 8;
	private int spacing = 10;

	/**
	 * This constructor reads no attributes and leaves context null, so the default padding of 8
	 * and spacing of 10 apply.
	 */
	public WordWrapView(Context context) {
		super(context);
	}

	public WordWrapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setCustomAttributes(attrs);
	}

	public WordWrapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setCustomAttributes(attrs);
	}

	/*
	 * Initialize the padding and spacing attributes that are defined - note
	 * that spacing applies HORIZONTALLY and VERTICALLY
	 */
	private void setCustomAttributes(AttributeSet attrs) {
		// Obtain a typed array of attributes
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.wordwrapview);

		// Extract custom attributes into member variables
		paddingLeft = a.getDimensionPixelSize(0, paddingLeft);
		paddingRight = a.getDimensionPixelSize(1, paddingRight);
		paddingTop = a.getDimensionPixelSize(2, paddingTop);
		paddingBottom = a.getDimensionPixelSize(3, paddingBottom);
		spacing = a.getDimensionPixelSize(4, spacing);

		// TypedArray objects are a shared resource and must be recycled
		a.recycle();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Returns the number of children
		int childCount = getChildCount();

		// Width for the viewGroup
		int width = r - l;

		// Line counter (no of rows rendered on screen)
		int line = 1;

		// Right edge of the last child placed on the current line
		int totalWidth = 0;

		// A local variable to hold a reference to current view being traversed
		TextView currView;
		// Cycle through each of the child views...
		for (int i = 0; i < childCount; i++) {
			// Cast each child view
			currView = (TextView) getChildAt(i);

			// Get the width and height of the child view
			int currentWidth = currView.getMeasuredWidth();
			int currentHeight = currView.getMeasuredHeight();

			// totalWidth is the right edge of this child. Its left edge is totalWidth -
			// currentWidth, which is spacing for the first child on a row.
			totalWidth = totalWidth + currentWidth + spacing;

			// Check if there's still room on the current line
			if (totalWidth > width) {
				totalWidth = spacing + currentWidth;
				line++;
			}

			// Rows are stacked using this child's height, which assumes equal heights. Example:
			// height 40, spacing 10 gives row 1 at 10..50 and row 2 at 60..100.
			int ypos = (spacing + currentHeight) * line;

			// Layout the child
			currView.layout(totalWidth - currentWidth, ypos - currentHeight,
					totalWidth, ypos);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The given width is used whatever the spec mode.
		int size = MeasureSpec.getSize(widthMeasureSpec);

		int height = 0;
		int xpos = 0;
		int ypos = 0;
		int line = 1;

		int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			TextView child = (TextView) getChildAt(i);
			// Padding is forced on every child at each measure, overriding its own.
			child.setPadding(paddingLeft, paddingTop, paddingRight,
					paddingBottom);
			// Children take their natural width; one wider than the view gets a row of its own and
			// is not shrunk.
			child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			// Example: size 300, spacing 10, three children 120 wide. xpos goes 130, then 260,
			// then 390, which is more than 300, so a new row starts with xpos 130.
			xpos += childWidth + spacing;

			if (xpos > size) {
				xpos = childWidth + spacing;
				line++;
			}

			ypos = line * (childHeight + spacing);
			// The height is the bottom of the last row plus one spacing. With no children it is 0.
			height = ypos + spacing;
		}

		setMeasuredDimension(size, height);
	}
}
