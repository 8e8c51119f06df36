/*
 * Keeps a crop box as left, top, width and height inside fixed image bounds and changes it as the
 * user drags. For each touch, hitTest turns the press into a drag mode, dragBy moves or resizes
 * the box by each offset, and resetDragMode ends the gesture, so the calls must come in that
 * order. The fixed size, maximum size and aspect ratio in the options set the starting box and
 * decide which drags are allowed.
 */
package net.torletor.base.widget.crop;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Defines the movable cropping region
 *
 */
public class CropRegion {
	private static final class CropConstants {
		// Drag mode flags; the edge flags may be combined
		static final int DRAG_MODE_NONE = 1;
		/**
		 * Each edge value is a single bit, so a press near a corner combines two of them with the
		 * NONE value, for example 1 | 2 | 8 = 11; only an exact comparison with NONE means no
		 * drag.
		 */
		static final int DRAG_MODE_LEFT = 2;
		static final int DRAG_MODE_RIGHT = 4;
		static final int DRAG_MODE_TOP = 8;
		static final int DRAG_MODE_BOTTOM = 16;
		static final int DRAG_MODE_MOVE = 32;

		// Smallest allowed size of the crop box
		static final float MIN_BOUNDS = 30.0f;
		// Touch distance from an edge that still grabs that edge
		static final float MIN_RESIZE_BOUNDS = 30.0f;
	}

	private RectF imageBounds;
	private CropOptions options;
	private float left;
	private float top;
	private float width;
	private float height;

	private int dragMode = CropConstants.DRAG_MODE_NONE;


	/**
	 * Example: 1080x540 bounds give a 432x432 default box; options of 16 by 9 then make it
	 * 432x243, centered at left 324 and top imageBounds.top + 148.5.
	 */
	public CropRegion(RectF imageBounds, CropOptions options) {
		// Default width to 4/5 of smallest image edge making sure to keep it square
		width = Math.min(imageBounds.width(), imageBounds.height()) * 4 / 5;
		height = width;

		// A fixed size wins outright and skips the aspect ratio. Otherwise a maximum size replaces
		// the default, and the ratio then derives height from width when aspectX is larger, or
		// width from height when it is not.
		if (options.fixedWidth != 0 && options.fixedHeight != 0) {
			width = options.fixedWidth;
			height = options.fixedHeight;
		} else {
			if (options.maxWidth != 0 && options.maxHeight != 0) {
				width = options.maxWidth;
				height = options.maxHeight;
			}
			if (options.aspectX != 0 && options.aspectY != 0) {
				if (options.aspectX > options.aspectY) {
					height = width * (options.aspectY) / (options.aspectX);
				} else {
					width = height * (options.aspectX) / (options.aspectY);
				}
			}
		}

		left = imageBounds.left + (imageBounds.width() - width) / 2f;
		top = imageBounds.top + (imageBounds.height() - height) / 2f;

		this.imageBounds = imageBounds;
		this.options = options;
	}

	/**
	 * Gives the limit each edge may reach: the image bounds, narrowed so the box cannot exceed the
	 * maximum width or height measured from the opposite, unmoved edge. Example: maxWidth 540 with
	 * the right edge at 800 lets the left edge go no further than 260.
	 */
	private RectF getClampedRect() {
		RectF clampedRect = new RectF(imageBounds);

		if (options.maxWidth != 0) {
			clampedRect.left = Math.max(getRight() - options.maxWidth, imageBounds.left);
			clampedRect.right = Math.min(getLeft() + options.maxWidth, imageBounds.right);
		}

		if (options.maxHeight != 0) {
			clampedRect.top = Math.max(getBottom() - options.maxHeight, imageBounds.top);
			clampedRect.bottom = Math.min(getTop() + options.maxHeight, imageBounds.bottom);
		}

		return clampedRect;
	}

	/**
	 * Keeps the size and shifts the box back inside the image; each line reads the value set by
	 * the line before it.
	 */
	private void clampToBounds() {
		left = getLeft() < imageBounds.left ? imageBounds.left : getLeft();
		left = getRight() >= imageBounds.right ? imageBounds.right - width : getLeft();
		top = getTop() < imageBounds.top ? imageBounds.top : getTop();
		top = getBottom() >= imageBounds.bottom ? imageBounds.bottom - height : getTop();
	}

	public float getLeft() {
		return left;
	}

	public boolean hitTest(float x, float y) {
		RectF rect = getRectF();

		// With a fixed size no edge can be grabbed, so the box can only be moved.
		if (options.fixedWidth == 0 && options.fixedHeight == 0) {
			// An edge counts as hit within 30 pixels on either side of it, and only along the
			// box's span widened by the same margin.
			boolean hitHorizontal = (x >= rect.left - CropConstants.MIN_RESIZE_BOUNDS && x < rect.right + CropConstants.MIN_RESIZE_BOUNDS);
			boolean hitVertical = (y >= rect.top - CropConstants.MIN_RESIZE_BOUNDS && y < rect.bottom + CropConstants.MIN_RESIZE_BOUNDS);

			if (Math.abs(rect.left - x) < CropConstants.MIN_RESIZE_BOUNDS && hitVertical) {
				dragMode |= CropConstants.DRAG_MODE_LEFT;
			}
			if (Math.abs(rect.right - x) < CropConstants.MIN_RESIZE_BOUNDS && hitVertical) {
				dragMode |= CropConstants.DRAG_MODE_RIGHT;
			}
			if (Math.abs(rect.top - y) < CropConstants.MIN_RESIZE_BOUNDS && hitHorizontal) {
				dragMode |= CropConstants.DRAG_MODE_TOP;
			}
			if (Math.abs(rect.bottom - y) < CropConstants.MIN_RESIZE_BOUNDS && hitHorizontal) {
				dragMode |= CropConstants.DRAG_MODE_BOTTOM;
			}
		}

		// Moving is chosen only when no edge was hit and the point, truncated to integers, lies
		// inside the box.
		if (dragMode == CropConstants.DRAG_MODE_NONE && rect.contains((int) x, (int) y)) {
			dragMode = CropConstants.DRAG_MODE_MOVE;
		}

		return dragMode != CropConstants.DRAG_MODE_NONE;
	}

	public float getRight() {
		return left + width;
	}

	/**
	 * Returns whether the box changed. In move mode the box shifts and is clamped to the image.
	 * With a fixed size, resizing does nothing. With an aspect ratio, only a drag holding both the
	 * right and bottom edges resizes. Otherwise each grabbed edge moves on its own.
	 */
	public boolean dragBy(float offsetX, float offsetY) {
		boolean dragged = false;

		if (dragMode != CropConstants.DRAG_MODE_NONE) {
			if (dragMode == CropConstants.DRAG_MODE_MOVE) { // Dragging around
				left = left + offsetX;
				top = top + offsetY;
				clampToBounds();
			} else {
				if (options.fixedWidth != 0 && options.fixedHeight != 0) {
					return dragged;
				}

				// Maintaining aspect ratio handled a little differently
				if (options.aspectX != 0 && options.aspectY != 0) {
					if ((dragMode & CropConstants.DRAG_MODE_RIGHT) != 0 && (dragMode & CropConstants.DRAG_MODE_BOTTOM) != 0) {
						// The ratio is kept by one scale: the smaller of the two requested scales,
						// capped by the room left before the clamped right and bottom, and never
						// below the scale that makes the shorter side 30. Left and top stay put,
						// so the box grows from its top-left corner. Example: a 432x243 box
						// dragged by (43.2, 0) asks for 1.1 and 1.0, so it keeps its size.
						float minScale = Math.max(CropConstants.MIN_BOUNDS / width, CropConstants.MIN_BOUNDS / height);

						RectF clampedRect = getClampedRect();
						float maxScaleX = (clampedRect.right - getLeft()) / getWidth();
						float maxScaleY = (clampedRect.bottom - getTop()) / getHeight();
						float expectedScaleX = (getWidth() + offsetX) / getWidth();
						float expectedScaleY = (getHeight() + offsetY) / getHeight();

						float scale = Math.min(Math.min(expectedScaleX, maxScaleX), Math.min(expectedScaleY, maxScaleY));

						scale = Math.max(scale, minScale);

						width *= scale;
						height *= scale;

						dragged = true;
					}

					return dragged;
				}

				// Resize the box
				RectF rect = getRectF();
				RectF clampedRect = getClampedRect();

				// Each edge is first kept within the clamped rect, then held at least 30 pixels
				// from the opposite edge.
				if ((dragMode & CropConstants.DRAG_MODE_LEFT) != 0) {
					rect.left += offsetX;
					rect.left = rect.left < clampedRect.left ? clampedRect.left : rect.left;
					rect.left = rect.left > rect.right - CropConstants.MIN_BOUNDS ? rect.right - CropConstants.MIN_BOUNDS : rect.left;
				}
				if ((dragMode & CropConstants.DRAG_MODE_RIGHT) != 0) {
					rect.right += offsetX;
					rect.right = rect.right > clampedRect.right ? clampedRect.right : rect.right;
					rect.right = rect.right < rect.left + CropConstants.MIN_BOUNDS ? rect.left + CropConstants.MIN_BOUNDS : rect.right;
				}
				if ((dragMode & CropConstants.DRAG_MODE_TOP) != 0) {
					rect.top += offsetY;
					rect.top = rect.top < clampedRect.top ? clampedRect.top : rect.top;
					rect.top = rect.top > rect.bottom - CropConstants.MIN_BOUNDS ? rect.bottom - CropConstants.MIN_BOUNDS : rect.top;
				}
				if ((dragMode & CropConstants.DRAG_MODE_BOTTOM) != 0) {
					rect.bottom += offsetY;
					rect.bottom = rect.bottom > clampedRect.bottom ? clampedRect.bottom : rect.bottom;
					rect.bottom = rect.bottom < rect.top + CropConstants.MIN_BOUNDS ? rect.top + CropConstants.MIN_BOUNDS : rect.bottom;
				}

				left = rect.left;
				top = rect.top;
				width = rect.right - rect.left;
				height = rect.bottom - rect.top;
			}

			dragged = true;
		}

		return dragged;
	}

	public float getTop() {
		return top;
	}

	public float getBottom() {
		return top + height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public Rect getRect() {
		return new Rect((int) getLeft(), (int) getTop(), (int) getRight(), (int) getBottom());
	}

	public RectF getRectF() {
		return new RectF(getLeft(), getTop(), getRight(), getBottom());
	}

	/**
	 * Four bands cover the image outside the box: full-width strips above and below it, and side
	 * strips only as tall as the box, all measured from the box truncated to integers.
	 */
	public RectF[] getShadeRects() {
		RectF[] rects = new RectF[4];

		Rect rect = getRect();

		rects[0] = new RectF(imageBounds.left, imageBounds.top, imageBounds.right, rect.top);
		rects[1] = new RectF(imageBounds.left, rect.top, rect.left, rect.bottom);
		rects[2] = new RectF(rect.right, rect.top, imageBounds.right, rect.bottom);
		rects[3] = new RectF(imageBounds.left, rect.bottom, imageBounds.right, imageBounds.bottom);

		return rects;
	}

	/**
	 * Edge midpoints in the order left, top, right, bottom, matching the handle images in
	 * CropImageView.
	 */
	public Point[] getHandlePoints() {
		Point[] points = new Point[4];

		Rect rect = getRect();

		points[0] = new Point(rect.left, rect.centerY());
		points[1] = new Point(rect.centerX(), rect.top);
		points[2] = new Point(rect.right, rect.centerY());
		points[3] = new Point(rect.centerX(), rect.bottom);

		return points;
	}

	public boolean resetDragMode() {
		dragMode = CropConstants.DRAG_MODE_NONE;
		return true;
	}

}
