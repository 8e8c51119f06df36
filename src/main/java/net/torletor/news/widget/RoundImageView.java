/*
 * Draws the image through a rounded-rectangle clip that onDraw rebuilds from the view's current
 * size on every draw, so the corners follow any resize.
 */
package net.torletor.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with rounded corners, their radius a fifth of its shorter side.
 */
public class RoundImageView extends ImageView {
	private final Path clip = new Path();
	private final RectF bounds = new RectF();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A 200 by 100 view gets a radius of 20; the path and rectangle fields are reused, so
		// onDraw allocates nothing.
		float radius = Math.min(getWidth(), getHeight()) / 5f;
		bounds.set(0, 0, getWidth(), getHeight());
		clip.reset();
		clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// Save and restore keep the clip from reaching whatever the canvas draws after the image.
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
