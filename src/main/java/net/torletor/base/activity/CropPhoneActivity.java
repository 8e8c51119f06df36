/*
 * Gets an image from the camera or the gallery, runs it through the system crop activity, previews
 * the cropped bitmap and returns its file path. startCapture runs after the views are bound; it
 * picks a timestamped JPEG path on external storage and fires either the capture or the pick
 * intent. onActivityResult then chains the matching crop request and, once cropping finishes,
 * decodes the output into imageView. Confirming returns the path in a "path" extra with RESULT_OK,
 * and any canceled or unmatched result finishes with RESULT_CANCELED. Four request codes keep the
 * two sources and their two crop steps apart.
 */
package net.torletor.base.activity;

import net.torletor.R;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.torletor.base.utils.AppManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_crop_photo)
public class CropPhoneActivity extends Activity {

    /**
     * URI decoded after cropping. On the camera path it points at imagePath from the start; on the
     * gallery path it is switched to imagePath once the crop has been launched.
     */
    private Uri imageUri = null;
    private int requestTakePhoto = 20000;
    private int requestPickPhoto = 20001;
    private int requestCrop = 20002;
    private int requestCropData = 20003;
    /**
     * Target file for both the camera shot and the crop output, built anew on each startCapture
     * call.
     */
    private String imagePath = null;
    @Extra
    boolean takePhone;
    @Extra
    int requestcode;
    /**
     * Last decoded preview, kept so onDestroy can recycle it.
     */
    private Bitmap bitmap;

    @ViewById(R.id.imageView)
    ImageView imageView;

    /**
     * Returns null when the URI cannot be opened or the data does not decode, and callers then
     * pass that null to setImageBitmap.
     */
    private Bitmap decodeBitmap(Uri uri) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    private void startCrop(Uri uri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Crop settings are read from this activity's own launch extras, which ChoosePhoneActivity
        // fills per type.
        Bundle bundle = getIntent().getExtras();


        if (bundle != null) {
            // The aspect ratio is forwarded only when both the X and Y extras are present.
            if (bundle.containsKey("aspectX") && bundle.containsKey("aspectY")) {
                intent.putExtra("aspectX", bundle.getInt("aspectX"));
                intent.putExtra("aspectY", bundle.getInt("aspectY"));
            }
            if (bundle.containsKey("maxOutputY") && bundle.containsKey("maxOutputY")) {
                intent.putExtra("outputX", bundle.getInt("maxOutputY"));
                intent.putExtra("outputY", bundle.getInt("maxOutputY"));
            }
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("scale", true);
        // The crop writes to the timestamped file and returns no data, so the result is decoded
        // from imageUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
        intent.putExtra("return-data", false);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, requestCode);
    }

    @Click(R.id.header_left_btn)
    public void onCancelClick() {
        this.finish();
    }

    @Click(R.id.header_right_btn)
    public void onConfirmClick() {
        Intent intent = new Intent();
        intent.putExtra("path", imagePath);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @AfterViews
    public void startCapture() {
        AppManager.getInstance().addActivity(this);
        // The current millisecond timestamp names the file, so each capture writes to a new file
        // instead of overwriting an earlier one.
        imagePath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + System.currentTimeMillis() + ".jpg";
        try {

            Intent rawIntent;
            // The camera writes straight to imagePath through EXTRA_OUTPUT, which is why imageUri
            // is set before launching; the gallery instead returns its URI in the result.
            if (takePhone) {
                imageUri = Uri.fromFile(new File(imagePath));
                rawIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                rawIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                rawIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(rawIntent, requestTakePhoto);

            } else {
                rawIntent = new Intent(Intent.ACTION_PICK);
                rawIntent.setType("image/*");
                startActivityForResult(rawIntent, requestPickPhoto);

            }

        } catch (Exception e) {
            // A launch failure, such as no app handling the intent, cancels the screen at once.
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestTakePhoto && resultCode == RESULT_OK) {
            // Camera result: the photo already sits at imageUri, so that file is cropped.
            startCrop(imageUri, requestCrop);
        } else if (requestCode == requestPickPhoto && resultCode == RESULT_OK) {
            // The gallery supplies its own content URI, which is cropped into the timestamped file.
            imageUri = data.getData();
            startCrop(imageUri, requestCropData);
            // imageUri is switched to the crop output file right after the crop is launched, so
            // the requestCropData branch decodes the cropped file, not the gallery original.
            imageUri = Uri.fromFile(new File(imagePath));
        } else if (requestCode == requestCrop && resultCode == RESULT_OK) {
            bitmap = decodeBitmap(imageUri);
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }

        } else if (requestCode == requestCropData && resultCode == RESULT_OK) {
            bitmap = decodeBitmap(imageUri);

            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(imageUri, projection, null, null, null);
            if (cursor != null) {
                try {
                    int columnIndex = cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA);
                    // imagePath is replaced only if the query returns a row with a DATA column;
                    // otherwise the crop file path stays as the returned path.
                    if (columnIndex != -1 && cursor.moveToFirst()) {
                        imagePath = cursor.getString(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
            }

        } else {
            // Any non-OK result, including backing out of the camera, gallery or cropper, ends
            // with RESULT_CANCELED.
            setResult(RESULT_CANCELED);
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the preview's pixels; bitmap stays null if no crop ever finished.
        if (bitmap != null) {
            bitmap.recycle();
        }
        super.onDestroy();
    }
}
