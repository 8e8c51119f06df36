/*
 * Drives the app from its launcher intent screen by screen until one whose class name ends in
 * MainActivity, acting on each as a user would, then saves a drawing of that last window. Each
 * pass waits for the current screen to finish itself, builds the activity it asked for, and runs
 * the services it queued before looping again. A screen that never finishes ends the run through
 * the ten-second timeout in waitFor.
 */
package net.torletor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import java.io.FileOutputStream;
import java.io.OutputStream;

import net.torletor.login.activity.UIGuiderActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program (README): the app from its launcher activity with the backend stand-in, through
 * its own start-up (splash, guide, log-in as the seed user), printing each screen it reaches and
 * saving a screenshot of the last one (system property "screenshot", default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends AppTestSupport {

	@Test
	public void run() throws Exception {
		// The package manager resolves the manifest's launcher activity; start(Intent) then loads
		// the class its component names.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("net.torletor");
		Activity screen = show(start(launcher));
		while (!screen.getClass().getName().endsWith("MainActivity")) {
			// A final copy of screen, which is reassigned below, so that the lambda given to
			// waitFor can capture it.
			Activity current = screen;
			if (current instanceof UIGuiderActivity_) {
				ViewPager pages = (ViewPager) current.findViewById(R.id.viewFlow);
				// Jumping to the last page makes the pager hold the pages near the end, so the
				// loop below can click any page that has a listener without needing a button id.
				pages.setCurrentItem(pages.getAdapter().getCount() - 1);
				for (int i = 0; i < pages.getChildCount(); i++) {
					if (pages.getChildAt(i).hasOnClickListeners()) {
						pages.getChildAt(i).performClick();
					}
				}
			} else if (current.findViewById(R.id.login_btn_login) != null) {
				((EditText) current.findViewById(R.id.username)).setText("13800000001");
				((EditText) current.findViewById(R.id.password)).setText("123456");
				// The log-in answer arrives on a background thread; the wait below runs the looper
				// until that answer finishes the screen.
				current.findViewById(R.id.login_btn_login).performClick();
			}
			waitFor(() -> current.isFinishing());
			// nextStarted returns the intent the finished screen started; start builds the
			// activity its component names.
			screen = show(start(nextStarted(current)));
			// Services queued by the screen just left are run after the next screen is shown.
			runServices(current);
		}
		View root = screen.getWindow().getDecorView();
		// Native graphics mode is what makes draw fill real pixels; the decor view's size comes
		// from the layout that setup() ran.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		String path = System.getProperty("screenshot", "target/screen.png");
		try (OutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + path);
	}

	/** Does the host's part for the services a screen started: each is created, started and left to stop itself. */
	@SuppressWarnings("unchecked")
	private static void runServices(Activity screen) throws ClassNotFoundException {
		// getNextStartedService removes each intent it returns, so the loop ends once the queue is
		// empty.
		for (Intent intent; (intent = shadowOf(screen).getNextStartedService()) != null;) {
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
			// A service that never calls stopSelf trips waitFor's timeout.
			waitFor(() -> shadowOf(service).isStoppedBySelf());
			System.out.println("service ran: " + type.getName());
		}
	}

	/**
	 * Returns its argument so it can wrap start() in a single expression.
	 */
	private static Activity show(Activity activity) {
		System.out.println("screen: " + activity.getClass().getName());
		System.out.println("  texts: " + visibleTexts(activity.getWindow().getDecorView()));
		return activity;
	}
}
