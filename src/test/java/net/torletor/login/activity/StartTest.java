/*
 * Checks where the splash screen leads. On a first run it goes to the three-page guide; once the
 * "login" preferences hold isFirstStart set to true, it goes straight to log-in. In the guide,
 * only a click on the last page starts the log-in screen and finishes the guide.
 */
package net.torletor.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import net.torletor.AppTestSupport;
import net.torletor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

	@Test
	public void firstRunShowsTheGuideWhoseLastPageOpensLogin() throws Exception {
		SplashActivity_ splash = start(SplashActivity_.class);
		waitFor(() -> splash.isFinishing());
		Intent guide = nextStarted(splash);
		assertEquals(UIGuiderActivity_.class.getName(), guide.getComponent().getClassName());

		UIGuiderActivity_ guider = start(guide);
		ViewPager pages = (ViewPager) guider.findViewById(R.id.viewFlow);
		assertEquals(3, pages.getAdapter().getCount());
		// A click on the first page must not leave the guide.
		guider.guideViews.get(0).performClick();
		assertNull("only the last page leaves the guide", nextStarted(guider));
		guider.guideViews.get(2).performClick();
		assertEquals(LoginActivity_.class.getName(), nextStarted(guider).getComponent().getClassName());
		assertTrue(guider.isFinishing());
	}

	@Test
	public void laterRunsGoStraightToLogin() {
		// Writing this flag before the splash starts makes the run count as a later one; commit
		// writes it synchronously, so the splash reads the new value.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstStart", true).commit();
		SplashActivity_ splash = start(SplashActivity_.class);
		waitFor(() -> splash.isFinishing());
		assertEquals(LoginActivity_.class.getName(), nextStarted(splash).getComponent().getClassName());
	}
}
