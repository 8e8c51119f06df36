/*
 * First step of publishing pictures: compresses each picked image in the background and stores the
 * bitmaps in the activity's selectedBitmaps. It then starts UploadImageTask over
 * activity.pictures. A cancelable loading dialog covers the compression while the activity is
 * alive.
 */
package net.torletor.friendcircle.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import net.torletor.friendcircle.utils.ImageUtils;
import net.torletor.news.model.PictureItem;
import net.torletor.news.widget.LoadingDialog;

class ImageCompressTask
        extends AsyncTask<List<PictureItem>, Void, List<Bitmap>> {
    final PublishFriendCircleActivity activity;
    private LoadingDialog progressDialog = null;

    ImageCompressTask(PublishFriendCircleActivity a) {activity = a;}

    @Override
    protected List<Bitmap> doInBackground(List<PictureItem>... params) {
        List<Bitmap> bitmapList = new ArrayList<>();
        Bitmap bmp = null;
        // Only the first list argument is read. Bitmaps keep the order of the pictures, so index i
        // of selectedBitmaps matches picture i in the upload chain. A null from the compressor is
        // added as it is.
        for(PictureItem item : params[0]) {
            bmp = ImageUtils.getCompressedImage(item.imagePath);
            bitmapList.add(bmp);
        }
        return bitmapList;
    }

    @Override
    protected void onCancelled() {
        if (null != progressDialog) {
            if (activity.isAlive(activity.context) && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    protected void onPostExecute(List<Bitmap> bitmaps) {
        if (null != progressDialog) {
            if (activity.isAlive(activity.context) && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        // selectedBitmaps must be set before the upload chain starts, because each upload step
        // reads the bitmap at picCount.
        activity.selectedBitmaps = bitmaps;
        // The upload reads activity.pictures, so that list must be the one passed to this task for
        // the indices to line up.
        new UploadImageTask(activity).execute(activity.pictures);
    }

    @Override
    protected void onPreExecute() {
        if (activity.isAlive(activity.context)) {
            progressDialog = LoadingDialog.show(activity.context,
                    "请稍后...", true, null);
            progressDialog.setCancelable(true);
        }
    }
}
