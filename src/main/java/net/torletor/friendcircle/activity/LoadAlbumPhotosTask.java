/*
 * Loads the photos of one device album in the background and shows them in the album photo grid.
 * onPreExecute shows a loading dialog. doInBackground queries the media store for images whose
 * bucket name equals the activity's albumName, appends them to allPictures and builds the adapter.
 * onPostExecute then dismisses the dialog and attaches the adapter. The Boolean result flags an
 * error, so false means success.
 */
package net.torletor.friendcircle.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import net.torletor.friendcircle.adapater.AlbumPhotoAdapter;
import net.torletor.news.model.PictureItem;
import net.torletor.news.widget.LoadingDialog;

class  LoadAlbumPhotosTask extends AsyncTask<Void, Void, Boolean> {
    final  AlbumPhotoActivity albumPhotoActivity;
    LoadingDialog loadingDialog = null;
    LoadAlbumPhotosTask(AlbumPhotoActivity albumPhotoActivity) {
        this.albumPhotoActivity = albumPhotoActivity;
    }
    @Override
    protected Boolean doInBackground(Void... params) {
        // On cancellation the dialog is dismissed through runOnUiThread, because dialogs belong to
        // the UI thread; execution then carries on to the query.
        if (isCancelled()) {

            albumPhotoActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (loadingDialog != null && albumPhotoActivity.isAlive(albumPhotoActivity.context) && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
        boolean err = false;
        try {
            // A null albumName is reported as an error, which leaves the grid without an adapter.
            if (albumPhotoActivity.albumName != null) {
                Cursor cursor = MediaStore.Images.Media.query(
                        albumPhotoActivity.getContentResolver(),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA
                        },
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?",
                        new String[]{albumPhotoActivity.albumName},
                        MediaStore.Images.Media.DATE_MODIFIED + " desc");
                // Rows arrive newest-modified first, so the grid keeps that order.
                while (cursor.moveToNext()) {
                    PictureItem pic = new PictureItem(cursor.getInt(cursor
                            .getColumnIndex(MediaStore.Images.Media._ID)), cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA)));
                    // Pictures are appended to the activity's existing list rather than to a fresh
                    // one.
                    albumPhotoActivity.allPictures.add(pic);

                }
                albumPhotoActivity.photoAdapter = new AlbumPhotoAdapter(albumPhotoActivity, albumPhotoActivity.allPictures,
                        albumPhotoActivity.photoGrid, albumPhotoActivity.isMultiple);
                cursor.close();
            } else {
                err = true;
            }

        } catch (Exception e) {
            err = true;
        }
        return err;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (albumPhotoActivity.isAlive(albumPhotoActivity.context)) {
            loadingDialog = LoadingDialog.show(albumPhotoActivity.context, "请稍后...", true, null);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (loadingDialog != null && albumPhotoActivity.isAlive(albumPhotoActivity.context) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (!result) {
            albumPhotoActivity.photoGrid.setAdapter(albumPhotoActivity.photoAdapter);
        }
        super.onPostExecute(result);
    }
}
