/*
 * Builds the shared views on the application context or a bare activity and checks them directly:
 * how the filter bar reports its toggling, tab widths given before layout, the geometry of a
 * rotated crop source, and the pixels the crop view draws. Only the last test uses native
 * graphics, which is what draws real pixels into a bitmap.
 */
package net.torletor.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.torletor.base.view.BooleanChangeListener;
import net.torletor.base.view.FilterBarView;
import net.torletor.base.view.TitleTabView2;
import net.torletor.base.widget.crop.CropImageView;
import net.torletor.base.widget.crop.CropOptions;
import net.torletor.base.widget.crop.CropSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The shared views of the base package, built and used without a screen around them.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseViewsTest {

	@Test
	public void theFilterBarTellsItsListenerOncePerTap() {
		FilterBarView bar = new FilterBarView(RuntimeEnvironment.getApplication());
		final List<Boolean> told = new ArrayList<Boolean>();
		bar.setStatusChange(new BooleanChangeListener() {
			@Override
			public void onChecked(boolean value) {
				told.add(value);
			}
		});
		// Two taps report true then false, so each tap flips the state from unchecked and reports
		// the new value once.
		bar.performClick();
		bar.performClick();
		assertEquals("[true, false]", told.toString());
	}

	@Test
	public void tabsGivenTheirWidthsBeforeLayoutGetThemOnceTheRowIsLaidOut() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TitleTabView2 tabs = new TitleTabView2(activity);
		// At 2.5 tabs per row width each tab gets the row width over 2.5, cut to an int: a 400 px
		// row gives 160 px tabs.
		tabs.setTitles2(new String[] { "Stocks", "Funds", "Bonds" }, 2.5f);
		activity.setContentView(tabs);
		// Widths exist only after the layout pass that idling the looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		View first = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
		assertEquals((int) (tabs.getWidth() / 2.5f), first.getWidth());
	}

	@Test
	public void aSourceTurnedAQuarterIsSizedAndPlacedUpright() {
		// An 800x400 bitmap turned 90 degrees is 400 wide and 800 tall; its corner at the origin
		// maps to x 400, the right edge of the upright image.
		CropSource source = new CropSource(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888), 90);
		float[] topLeft = { 0, 0 };
		source.getMatrix().mapPoints(topLeft);
		assertEquals("400x800, top left at 400.0,0.0",
				source.getWidth() + "x" + source.getHeight() + ", top left at " + topLeft[0] + "," + topLeft[1]);
	}

	/**
	 * A white 800x400 image in a 400x300 view is drawn 400x200 from y 50, under a 160 px square
	 * box from (120, 70) with the image around it shaded.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theCropViewDrawsItsSourceUnderTheCropBox() {
		Bitmap image = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.WHITE);
		CropImageView view = new CropImageView(RuntimeEnvironment.getApplication(), null);
		view.setSource(new CropSource(image, 0), new CropOptions());
		// Layout without a measure pass fixes the view at 400x300 for the draw.
		view.layout(0, 0, 400, 300);
		Bitmap screen = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		// The 800 px image is scaled by 0.5 to 400x200 and centred: (300 - 200) / 2 = 50. The 160
		// px box is centred as well: (400 - 160) / 2 = 120 and (300 - 160) / 2 = 70. So (200, 150)
		// falls inside the box, (150, 70) on its top edge, (20, 150) on the shaded image and (200,
		// 20) above the image.
		assertEquals(Color.WHITE, screen.getPixel(200, 150));
		assertEquals(Color.YELLOW, screen.getPixel(150, 70));
		assertEquals(Color.rgb(154, 154, 154), screen.getPixel(20, 150));
		assertEquals(Color.TRANSPARENT, screen.getPixel(200, 20));
	}
}
