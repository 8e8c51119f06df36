package net.torletor;

import android.app.Activity;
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
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("net.torletor");
		Activity screen = show(start(launcher));
		while (!screen.getClass().getName().endsWith("MainActivity")) {
			Activity current = screen;
			if (current instanceof UIGuiderActivity_) {
				ViewPager pages = (ViewPager) current.findViewById(R.id.viewFlow);
				pages.setCurrentItem(pages.getAdapter().getCount() - 1);
				for (int i = 0; i < pages.getChildCount(); i++) {
					if (pages.getChildAt(i).hasOnClickListeners()) {
						pages.getChildAt(i).performClick();
					}
				}
			} else if (current.findViewById(R.id.login_btn_login) != null) {
				((EditText) current.findViewById(R.id.username)).setText("13800000001");
				((EditText) current.findViewById(R.id.password)).setText("123456");
				current.findViewById(R.id.login_btn_login).performClick();
			}
			waitFor(() -> current.isFinishing());
			screen = show(start(nextStarted(current)));
		}
		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		String path = System.getProperty("screenshot", "target/screen.png");
		try (OutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + path);
	}

	private static Activity show(Activity activity) {
		System.out.println("screen: " + activity.getClass().getName());
		System.out.println("  texts: " + visibleTexts(activity.getWindow().getDecorView()));
		return activity;
	}
}
