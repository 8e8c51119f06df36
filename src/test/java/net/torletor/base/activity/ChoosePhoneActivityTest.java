/*
 * Walks the photo chooser and the crop screen through the camera and gallery paths by playing each
 * outside app's part. The test reads the intents the screens start for result, writes the picture
 * that app would deliver to the file it was given, and hands the result back with receiveResult.
 * The first test follows a camera photo until its path returns to the caller; the second checks
 * that a picked gallery picture is cropped into an output other than its own uri.
 */
package net.torletor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import net.torletor.AppTestSupport;
import net.torletor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ChoosePhoneActivityTest extends AppTestSupport {

	/** What the camera or the crop screen does: writes a picture of that size to the file. */
	static void writePicture(File file, int width, int height) throws Exception {
		// The folder the camera is told to write into may not exist yet on a fresh install.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	@Test
	public void takesAPhotoCropsItAndReturnsItsPath() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		// A plain activity is the caller so its queue shows the chooser's intent; request code 7
		// is sent both as an extra and as the code of the request.
		ChoosePhoneActivity_.builder(caller).extra("requestCode", 7).extra("type", 2).extra("title", "Photo").startForResult(7);
		ChoosePhoneActivity_ choose = start(shadowOf(caller).getNextStartedActivityForResult().intent);
		// Taking a photo does not open the camera itself: the chooser starts the crop screen for
		// result under the same code 7.
		choose.findViewById(R.id.take_photo).performClick();

		IntentForResult cropStart = shadowOf(choose).getNextStartedActivityForResult();
		assertEquals(7, cropStart.requestCode);
		CropPhoneActivity_ crop = start(cropStart.intent);
		// The crop screen opens the camera on start; EXTRA_OUTPUT names the file the camera must
		// write.
		IntentForResult camera = shadowOf(crop).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		writePicture(photo, 300, 200);
		// The data is null because the camera's answer is the file itself.
		shadowOf(crop).receiveResult(camera.intent, Activity.RESULT_OK, null);

		IntentForResult cropper = shadowOf(crop).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", cropper.intent.getAction());
		assertEquals(Uri.fromFile(photo), cropper.intent.getData());
		assertEquals(150, cropper.intent.getIntExtra("outputX", 0));
		// The crop app overwrites the same file at 150x150, so a preview 150 wide shows the
		// cropped picture was read back, not the 300x200 photo.
		writePicture(photo, 150, 150);
		shadowOf(crop).receiveResult(cropper.intent, Activity.RESULT_OK, null);
		ImageView preview = (ImageView) crop.findViewById(R.id.imageView);
		assertEquals(150, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

		crop.findViewById(R.id.header_right_btn).performClick();
		assertTrue(crop.isFinishing());
		// Passes the crop screen's result back to the chooser under the intent it started, as
		// Android would.
		shadowOf(choose).receiveResult(cropStart.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		assertTrue(choose.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		Intent result = shadowOf(choose).getResultIntent();
		// The returned path is the camera's file, now holding the cropped picture.
		assertEquals(photo.getPath(), result.getStringExtra("path"));
	}

	@Test
	public void aPickedPictureIsCroppedIntoANewFile() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ChoosePhoneActivity_.builder(caller).extra("requestCode", 7).extra("type", 2).extra("title", "Photo").startForResult(7);
		ChoosePhoneActivity_ choose = start(shadowOf(caller).getNextStartedActivityForResult().intent);
		choose.findViewById(R.id.choose_Pic).performClick();
		CropPhoneActivity_ crop = start(shadowOf(choose).getNextStartedActivityForResult().intent);
		IntentForResult gallery = shadowOf(crop).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

		Uri picked = Uri.parse("content://media/external/images/media/42");
		shadowOf(crop).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
		IntentForResult cropper = shadowOf(crop).getNextStartedActivityForResult();
		assertEquals(picked, cropper.intent.getData());
		// The picked uri is only read: the crop writes to a different output.
		assertNotEquals(picked, cropper.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
	}
}
