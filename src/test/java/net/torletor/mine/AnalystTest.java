/*
 * Walks a new user through the four analyst application screens, from the me tab's menu to the
 * stored application on the test server, and then checks that the screens close in turn. Each
 * screen is started by hand from the intent its predecessor launched for a result, so the test
 * controls when the next one runs. The static helpers answer a picture request with a generated
 * PNG, check the toast a refused tap shows, and confirm a picker dialog.
 */
package net.torletor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import backend.MineRoutes;

import net.torletor.R;
import net.torletor.base.activity.main.MainActivity;
import net.torletor.mine.activity.analyst.AnalystFourActivity;
import net.torletor.mine.activity.analyst.AnalystOneActivity;
import net.torletor.mine.activity.analyst.AnalystThreeActivity;
import net.torletor.mine.activity.analyst.AnalystTwoActivity;
import net.torletor.mine.widget.ColorStartedItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnalystTest extends MineTestSupport {

	/** Taps a view and answers the picture request it starts with a picture from the gallery. */
	static void pickPicture(Activity screen, int opener, int galleryChoice) throws Exception {
		screen.findViewById(opener).performClick();
		ShadowDialog.getLatestDialog().findViewById(galleryChoice).performClick();
		// The tap must have launched a content request for a result; the same intent is passed
		// back below so the reply matches that request.
		Intent request = forResult(screen);
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		File picture = new File(screen.getCacheDir(), "paper.png");
		// A blank 60 by 40 PNG in the screen's cache directory gives the screen a real file to
		// read from the returned file URI.
		Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
		shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
	}

	/** Taps a view and waits for the refusal it shows. */
	static void refused(Activity screen, int button, int message) {
		// Old toasts are cleared first so the check below can only see text this tap produced.
		ShadowToast.reset();
		screen.findViewById(button).performClick();
		assertEquals(screen.getString(message), tip());
	}

	/** Opens a picker row and confirms the picker's choice. */
	static void choose(Activity screen, int row) {
		screen.findViewById(row).performClick();
		// The picker is the most recently created dialog; its confirm button is found by the
		// platform's OK text, not by id.
		Dialog picker = ShadowDialog.getLatestDialog();
		((android.view.View) findText(picker.getWindow().getDecorView(), screen.getString(android.R.string.ok))).performClick();
	}

	@Test
	public void theFourStepsAreSentAndTheFlowUnwinds() throws Exception {
		String me = newUser("Mona", 0);
		logIn(me);
		MainActivity main = startMain();
		clickMenu(openMeTab(main), R.string.mine_menu_analyst);
		AnalystOneActivity one = follow(main);
		// Submitting before any picture or field is filled is refused.
		refused(one, R.id.analyst_one_button, R.string.toast_message3);
		pickPicture(one, R.id.account_image, R.id.camera_choice);
		((EditText) one.findViewById(R.id.analyst_name_edit)).setText("Mona Lee");
		((EditText) one.findViewById(R.id.analyst_id_card_edit)).setText("12345678901234567");
		// A 17-digit ID card number is refused; the 18-digit one set next is accepted.
		refused(one, R.id.analyst_one_button, R.string.toast_message6);
		((EditText) one.findViewById(R.id.analyst_id_card_edit)).setText("123456789012345678");
		one.findViewById(R.id.analyst_one_button).performClick();
		Intent toTwo = forResult(one);
		AnalystTwoActivity two = start(toTwo);

		two.findViewById(R.id.AnalystTwoActivity_itemThree).performClick();
		Intent toThree = forResult(two);
		// The third item sends the next screen a file type of 3.
		assertEquals(3, toThree.getIntExtra("file_type", 0));
		AnalystThreeActivity three = start(toThree);
		refused(three, R.id.AnalystThreeActivity_submit, R.string.torletor_please_pick_photo);
		pickPicture(three, R.id.AnalystThreeActivity_pickPhoto, R.id.http_choose_feedback_picture_from_tv_no_camera);
		three.findViewById(R.id.AnalystThreeActivity_submit).performClick();
		Intent toFour = forResult(three);
		AnalystFourActivity four = start(toFour);

		// Waits until the most recent dialog exists and is no longer showing, so the taps below
		// reach the form itself.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
		refused(four, R.id.analyst_three_submit_button, R.string.toast_message10);
		// Both pickers are confirmed with their current choice; the industry row then reads
		// Energy.
		choose(four, R.id.analyst_four_country_item);
		choose(four, R.id.analyst_four_indurstry_item);
		assertEquals("Energy", ((ColorStartedItemView) four.findViewById(R.id.analyst_four_indurstry_item)).getRightText());
		((EditText) four.findViewById(R.id.analyst_three_content_edit)).setText("600101");
		((EditText) four.findViewById(R.id.analyst_four_desc_edit)).setText("Ten years on energy");
		four.findViewById(R.id.analyst_three_submit_button).performClick();
		waitFor(four::isFinishing);
		// A finished submit sets result code 64, the same code fed back below to unwind the
		// earlier screens.
		assertEquals(64, shadowOf(four).getResultCode());
		// The backend's stored applications, keyed by user id and then section, show whether the
		// description arrived.
		Map<String, Map<String, Map<String, Object>>> applications = field(MineRoutes.of(server.store()), "applications");
		assertEquals("Ten years on energy", applications.get(me).get("info").get("user_input"));

		// Returning code 64 to each earlier screen, newest first, follows the chain of result
		// requests; every screen must then be finishing.
		shadowOf(three).receiveResult(toFour, 64, null);
		shadowOf(two).receiveResult(toThree, 64, null);
		shadowOf(one).receiveResult(toTwo, 64, null);
		assertTrue(three.isFinishing() && two.isFinishing() && one.isFinishing());
	}
}
