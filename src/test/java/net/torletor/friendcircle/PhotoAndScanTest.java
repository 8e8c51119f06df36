/*
 * Covers getting photos from the camera path of ChoosePhotoWayActivity and decoding a user's QR
 * code in ScanActivity. For photos, a stub media-store provider answers the capture step and a
 * test picture is moved to the path the activity expects, then the camera result is delivered by
 * hand. For scanning, a QR code is drawn straight into a camera preview frame, and the test
 * expects a personal page for the encoded user to start.
 */
package net.torletor.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.util.ArrayList;

import net.torletor.R;
import net.torletor.friendcircle.activity.ChoosePhotoWayActivity;
import net.torletor.friendcircle.activity.CropImageActivity;
import net.torletor.friendcircle.activity.latest.PersonalPageActivity;
import net.torletor.friendcircle.activity.scan.ScanActivity;
import net.torletor.news.model.PictureItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PhotoAndScanTest extends FriendsTestSupport {

	/** The device's media store, as far as the camera intent asks it to record the photo's file. */
	public static class Media extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Registers the stub provider under the media-store authority before the click, so the capture
	 * step can reach it.
	 */
	static Intent takePhoto(ChoosePhotoWayActivity way) throws Exception {
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		way.findViewById(R.id.take_photo).performClick();
		Intent camera = nextStarted(way);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The activity keeps the target file in its private photoPath field, so the test reads it
		// by reflection.
		File photo = new File(ReflectionHelpers.<String>getField(way, "photoPath"));
		// Moving the test picture there stands in for the photo the camera would have written.
		ChatTest.picture().renameTo(photo);
		// The camera intent is returned so the caller can deliver RESULT_OK against it.
		return camera;
	}

	@Test
	public void aPhotoFromTheCameraIsReturnedOrCroppedToTheAskedSize() throws Exception {
		signIn(ALICE, "Alice");
		// With isMultiple set, the activity returns the photo as a one-item PictureItem list
		// instead of cropping it.
		Intent several = new Intent(RuntimeEnvironment.getApplication(), ChoosePhotoWayActivity.class).putExtra("isMultiple", true);
		ChoosePhotoWayActivity way = start(several);
		shadowOf(way).receiveResult(takePhoto(way), Activity.RESULT_OK, null);
		waitFor(() -> way.isFinishing());
		ArrayList<PictureItem> pictures = (ArrayList<PictureItem>) shadowOf(way).getResultIntent().getSerializableExtra("selectPictureList");
		assertEquals(1, pictures.size());

		ChoosePhotoWayActivity one = start(new Intent(RuntimeEnvironment.getApplication(), ChoosePhotoWayActivity.class)
				.putExtra("cropWidth", 16).putExtra("cropHeight", 16));
		shadowOf(one).receiveResult(takePhoto(one), Activity.RESULT_OK, null);
		Intent cropIntent = nextStarted(one);
		assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
		CropImageActivity crop = start(cropIntent);
		crop.findViewById(R.id.title_btn_right).performClick();
		shadowOf(one).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
		String path = shadowOf(one).getResultIntent().getStringExtra("cropImagePath");
		// The file written by the crop decodes to exactly the asked 16 by 16 pixels.
		assertEquals(16, BitmapFactory.decodeFile(path).getWidth());
		assertEquals(16, BitmapFactory.decodeFile(path).getHeight());
	}

	@Test
	public void aScannedUserCodeOpensHisPage() throws Exception {
		signIn(ALICE, "Alice");
		ScanActivity scan = start(ScanActivity.class);
		SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
		// Firing surfaceCreated by hand makes the activity open its camera, which the test then
		// reads from the private camera field.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		Camera camera = ReflectionHelpers.getField(scan, "camera");
		Camera.Parameters parameters = camera.getParameters();
		// The preview size must match the 200 by 200 frame built below, or the decoder would read
		// the bytes with the wrong stride.
		parameters.setPreviewSize(200, 200);
		camera.setParameters(parameters);

		BitMatrix code = new QRCodeWriter().encode(BOB, BarcodeFormat.QR_CODE, 200, 200);
		// A YUV 4:2:0 frame needs width times height luminance bytes plus half that again for
		// chroma: 200*200*3/2 = 60000 bytes. Only the first 40000 are filled; the chroma part
		// stays zero.
		byte[] frame = new byte[200 * 200 * 3 / 2];
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				// Dark modules become luminance 0 and light ones 255, stored row by row; for
				// example x=5, y=2 lands at 2*200+5 = 405.
				frame[y * 200 + x] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
		// Waits until the result of the scan has started an activity before reading it.
		waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
		Intent page = nextStarted(scan);
		assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(BOB, page.getStringExtra("third_uid"));
	}
}
