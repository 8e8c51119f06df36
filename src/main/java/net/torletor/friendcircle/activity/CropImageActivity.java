/*
 * Decodes and crops the source picture once in onCreate and keeps it in the cropped field, which
 * onClick writes as JPEG into the app's files directory. Every title-bar click finishes the
 * screen, but only the right button sets RESULT_OK, and only when decoding worked and the file
 * could be opened. Cancel and a failed decode return no result.
 */
package net.torletor.friendcircle.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.torletor.R;
import net.torletor.news.widget.TopMenuBar;

/**
 * Crops the picture at "path" to the middle part of the asked shape and scales it to "cropWidth"
 * by "cropHeight"; confirming saves it and returns its file as "cropImagePath".
 */
public class CropImageActivity extends BaseActivity {
	private Bitmap cropped;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity_crop_image);
		// Both sizes default to 100 when the caller gives no extra.
		int width = getIntent().getIntExtra("cropWidth", 100);
		int height = getIntent().getIntExtra("cropHeight", 100);
		cropped = crop(getIntent().getStringExtra("path"), width, height);
		((ImageView) findViewById(R.id.crop_img_view)).setImageBitmap(cropped);
		TopMenuBar titleBar = (TopMenuBar) findViewById(R.id.title_bar);
		titleBar.setTitle(getString(R.string.crop_title));
		titleBar.getLeftButton().setText(R.string.cancel);
		titleBar.getLeftButton().setOnClickListener(this);
		titleBar.getRightButton().setText(R.string.crop_confirm);
		titleBar.getRightButton().setOnClickListener(this);
	}

	private static Bitmap crop(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Takes the smaller shrink ratio so that neither side drops below the target before the
		// exact crop. For a 4000x3000 file and a 100x100 target this gives min(40, 30) = 30. The
		// max with 1 keeps pictures smaller than the target at full size.
		options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
		options.inJustDecodeBounds = false;
		Bitmap source = BitmapFactory.decodeFile(path, options);
		// decodeFile returns null for a missing or unreadable file; cropped then stays null and
		// onClick saves nothing.
		if (source == null) {
			return null;
		}
		// The larger ratio makes the scaled picture cover the whole target. For a 250x200 bitmap
		// and a 100x100 target, scale = max(0.4, 0.5) = 0.5, so the crop is 200x200 at offset (25,
		// 0) before it is scaled to 100x100.
		float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
		int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
		int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
		Bitmap middle = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2, (source.getHeight() - cropHeight) / 2,
				cropWidth, cropHeight);
		return Bitmap.createScaledBitmap(middle, width, height, true);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_btn_right && cropped != null) {
			File file = new File(getFilesDir(), "crop_" + System.currentTimeMillis() + ".jpg");
			try (FileOutputStream out = new FileOutputStream(file)) {
				cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
				setResult(RESULT_OK, new Intent().putExtra("cropImagePath", file.getAbsolutePath()));
			} catch (IOException e) {
				showTip(getString(R.string.crop_failed));
			}
		}
		finish();
	}
}
