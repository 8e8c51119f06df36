package net.torletor.mine.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Blurs a picture into an image view, for the me tab's header background.
 */
public class BlurUtils {
	/** The picture is shrunk by this factor before blurring, which also softens it. */
	private static final int SCALE = 8;
	private static final int RADIUS = 2;

	/**
	 * Sets a blurred copy of bitmap as the view's image; a null bitmap (a view not drawn yet)
	 * changes nothing.
	 */
	public static void blurIntoView(Bitmap bitmap, Context context, ImageView view) {
		if (bitmap == null) {
			return;
		}
		int width = Math.max(1, bitmap.getWidth() / SCALE);
		int height = Math.max(1, bitmap.getHeight() / SCALE);
		Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
		int[] pixels = new int[width * height];
		small.getPixels(pixels, 0, width, 0, 0, width, height);
		blur(pixels, width, height);
		Bitmap blurred = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		view.setImageDrawable(new BitmapDrawable(context.getResources(), blurred));
	}

	/** A box blur: each pixel becomes the mean of the (2 * RADIUS + 1)^2 pixels around it. */
	private static void blur(int[] pixels, int width, int height) {
		int[] source = pixels.clone();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int dy = -RADIUS; dy <= RADIUS; dy++) {
					for (int dx = -RADIUS; dx <= RADIUS; dx++) {
						int sx = Math.min(width - 1, Math.max(0, x + dx));
						int sy = Math.min(height - 1, Math.max(0, y + dy));
						int c = source[sy * width + sx];
						a += c >>> 24;
						r += (c >> 16) & 0xff;
						g += (c >> 8) & 0xff;
						b += c & 0xff;
						n++;
					}
				}
				pixels[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}
}
