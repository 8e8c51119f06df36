/*
 * Tests the personal information screen reached from the me tab: the rows it shows for a logged-in
 * user, the QR code of the user's id that it draws and saves to external storage, and avatar,
 * nickname and gender edits that must reach the backend, the profile rows, the application's user
 * info and the me tab. Each test logs in with logIn before startMain. openProfile holds back
 * background work until the profile has been created. Each edit runs in a child screen started for
 * a result, and the test hands that result back to the profile itself.
 */
package net.torletor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import net.torletor.R;
import net.torletor.TorletorApplication;
import net.torletor.base.activity.ChoosePhoneActivity_;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.mine.activity.setting.ChangeNickNameActivity_;
import net.torletor.mine.activity.setting.ChangeSexActivity_;
import net.torletor.mine.activity.setting.UpdatePersonInfoActivity_;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends MineTestSupport {

	/**
	 * Reads the right-hand text of a profile row: first the row by its id, then the rightTxt view
	 * inside that row.
	 */
	static String row(Activity screen, int id) {
		return ((TextView) screen.findViewById(id).findViewById(R.id.rightTxt)).getText().toString();
	}

	/**
	 * The personal information screen, laid out before its QR code is drawn in the background, as
	 * on a device, where drawing the code takes longer than the first layout.
	 */
	static UpdatePersonInfoActivity_ openProfile(MainActivity main) throws Exception {
		// openMeTab waits until the tab's counts are filled, so the avatar is tapped on a loaded
		// tab.
		openMeTab(main).findViewById(R.id.userHeadIcon).performClick();
		List<Runnable> later = new ArrayList<Runnable>();
		// Until follow returns, tasks given to the AndroidAnnotations background executor are only
		// collected in later, not run, so the profile is created and laid out before the QR code
		// task starts.
		BackgroundExecutor.setExecutor(later::add);
		try {
			return follow(main);
		} finally {
			// Runs even when follow throws, so later code gets a working executor back; the held
			// tasks then start, each on its own new thread, only after the profile exists.
			BackgroundExecutor.setExecutor(Executors.newCachedThreadPool());
			for (Runnable task : later) {
				new Thread(task).start();
			}
		}
	}

	/**
	 * Gives null when the file can't be opened or read, and BitmapFactory also gives null for a
	 * stream it can't decode, such as a file still being written, so callers can poll until a
	 * whole image is readable.
	 */
	static Bitmap decode(File file) {
		try (FileInputStream in = new FileInputStream(file)) {
			return BitmapFactory.decodeStream(in);
		} catch (java.io.IOException e) {
			return null;
		}
	}

	@Test
	public void showsTheRowsAndAQrCodeOfTheIdThatIsSaved() throws Exception {
		logIn(ALICE);
		UpdatePersonInfoActivity_ profile = openProfile(startMain());
		assertEquals("Alice", row(profile, R.id.alisa));
		assertEquals(profile.getString(R.string.female), row(profile, R.id.sex));
		assertEquals("Macro economy", row(profile, R.id.address));
		assertEquals(ALICE, row(profile, R.id.torletor_id));

		ImageView qr = (ImageView) profile.findViewById(R.id.myrqImage).findViewById(R.id.rightImage_left);
		// The held-back task fills the QR image later, so the test polls until it has a drawable.
		waitFor(() -> qr.getDrawable() != null);
		// The saved code, logo and all, reads as the id.
		File file = new File(Environment.getExternalStorageDirectory(), ALICE + ".png");
		Bitmap[] read = { null };
		// The file can appear before it is fully written; polling decode until it returns a bitmap
		// avoids reading a half-written PNG.
		waitFor(() -> (read[0] = decode(file)) != null);
		Bitmap saved = read[0];
		// RGBLuminanceSource takes ARGB pixels row by row with a stride equal to the width, so a
		// 200 by 200 image needs 40000 ints.
		int w = saved.getWidth(), h = saved.getHeight();
		int[] pixels = new int[w * h];
		saved.getPixels(pixels, 0, w, 0, 0, w, h);
		// The whole saved image, not only the QR part, must decode to exactly the user id.
		assertEquals(ALICE, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText());
	}

	@Test
	public void aNewAvatarIsUploadedAndShown() throws Exception {
		// A new backend user, so changing its avatar can't affect tests that use the seed users.
		String me = newUser("Ivy", 0);
		logIn(me);
		MainActivity main = startMain();
		UpdatePersonInfoActivity_ profile = openProfile(main);
		profile.findViewById(R.id.userHeadIcon).performClick();
		// forResult skips intents started with a negative request code, so this is the first
		// intent started for a result, which must open the photo chooser.
		Intent pick = forResult(profile);
		assertEquals(ChoosePhoneActivity_.class.getName(), pick.getComponent().getClassName());
		File picture = new File(profile.getCacheDir(), "face.png");
		// Any PNG will do; a blank 30 by 30 picture is written to the cache directory for the
		// chooser's result to point at.
		Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
		// The old face is kept so the wait below looks for a change, not a fixed value.
		String before = backendUser(me).face;
		// Delivers the chooser's OK result by hand, with the picture's path under the "path"
		// extra.
		shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", picture.getPath()));
		waitFor(() -> !backendUser(me).face.equals(before));
		// The backend must now hold the new face as a URL on the test server.
		assertTrue(backendUser(me).face.startsWith(server.url()));
	}

	@Test
	public void nicknameAndGenderChangesReachTheMeTab() throws Exception {
		String me = newUser("Jack", 0);
		logIn(me);
		MainActivity main = startMain();
		// The me tab's view is kept so the test can check later that it updated in place.
		View tab = openMeTab(main);
		UpdatePersonInfoActivity_ profile = openProfile(main);

		profile.findViewById(R.id.alisa).performClick();
		Intent ask = forResult(profile);
		ChangeNickNameActivity_ nick = start(ask);
		EditText field = (EditText) nick.findViewById(R.id.nickText);
		// A nickname of one space must count as empty and be refused with the nick_is_empty error
		// on the field.
		field.setText(" ");
		nick.findViewById(R.id.save_crop).performClick();
		assertEquals(nick.getString(R.string.nick_is_empty), field.getError().toString());
		field.setText("Jackie");
		nick.findViewById(R.id.save_crop).performClick();
		waitFor(nick::isFinishing);
		assertEquals("Jackie", backendUser(me).nickname);
		// Robolectric doesn't deliver results on its own; the nickname screen's result code and
		// intent are passed to the profile by hand.
		shadowOf(profile).receiveResult(ask, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
		assertEquals("Jackie", row(profile, R.id.alisa));
		assertEquals("Jackie", TorletorApplication.getInstance().getUserInfo().getNickname());
		// The me tab opened earlier shows the new nickname without being reopened.
		assertEquals("Jackie", ((TextView) tab.findViewById(R.id.userNickname)).getText().toString());

		profile.findViewById(R.id.sex).performClick();
		ask = forResult(profile);
		ChangeSexActivity_ sex = start(ask);
		sex.findViewById(R.id.male).performClick();
		sex.findViewById(R.id.save_crop).performClick();
		waitFor(sex::isFinishing);
		// The backend stores the male choice as gender "1".
		assertEquals("1", backendUser(me).gender);
		shadowOf(profile).receiveResult(ask, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
		assertEquals(profile.getString(R.string.male), row(profile, R.id.sex));
	}
}
