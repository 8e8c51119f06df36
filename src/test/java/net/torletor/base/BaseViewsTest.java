package net.torletor.base;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.torletor.base.view.BooleanChangeListener;
import net.torletor.base.view.FilterBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
