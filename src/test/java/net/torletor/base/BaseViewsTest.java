package net.torletor.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.torletor.base.view.BooleanChangeListener;
import net.torletor.base.view.FilterBarView;
import net.torletor.base.view.TitleTabView2;
import net.torletor.base.widget.crop.CropSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		bar.performClick();
		bar.performClick();
		assertEquals("[true, false]", told.toString());
	}

	@Test
	public void tabsGivenTheirWidthsBeforeLayoutGetThemOnceTheRowIsLaidOut() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TitleTabView2 tabs = new TitleTabView2(activity);
		tabs.setTitles2(new String[] { "Stocks", "Funds", "Bonds" }, 2.5f);
		activity.setContentView(tabs);
		shadowOf(Looper.getMainLooper()).idle();
		View first = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
		assertEquals((int) (tabs.getWidth() / 2.5f), first.getWidth());
	}

	@Test
	public void aSourceTurnedAQuarterIsSizedAndPlacedUpright() {
		CropSource source = new CropSource(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888), 90);
		float[] topLeft = { 0, 0 };
		source.getMatrix().mapPoints(topLeft);
		assertEquals("400x800, top left at 400.0,0.0",
				source.getWidth() + "x" + source.getHeight() + ", top left at " + topLeft[0] + "," + topLeft[1]);
	}
}
