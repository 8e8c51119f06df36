/*
 * Builds the list of device photo albums in the background, one entry per bucket name with a cover
 * image and a photo count, and shows it in the activity's album list. onPreExecute shows a loading
 * dialog. doInBackground fills the activity's pictures list and builds the adapter. onPostExecute
 * dismisses the dialog and attaches the adapter unless the Boolean result, which flags an error,
 * is true.
 */
package net.torletor.friendcircle.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import net.torletor.friendcircle.adapater.AlbumAdapter;
import net.torletor.news.model.PictureItem;
import net.torletor.news.widget.LoadingDialog;

class  LoadAlbumsTask extends AsyncTask<Void, Void, Boolean> {
    final  AlbumActivity albumActivity;
    LoadingDialog loadingDialog = null;
    LoadAlbumsTask(AlbumActivity albumActivity) {
        this.albumActivity = albumActivity;
    }
    @Override
    protected Boolean doInBackground(Void... params) {
        if (isCancelled()) {
            albumActivity.runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    if (loadingDialog != null && albumActivity.isAlive(albumActivity.context) && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
        boolean err = false;
        try {
            // 查询所有图片，按相册分组
            Cursor cursor = MediaStore.Images.Media.query(albumActivity.getContentResolver(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    },
                    null,
                    null,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + ","
                            + MediaStore.Images.Media.DATE_MODIFIED + " desc");
            // pic holds the album being counted. Sorting by bucket name and then newest
            // modification first puts each album's rows next to each other, and the first row of
            // an album, its newest image, becomes the cover.
            PictureItem pic = null;
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                // Rows with an empty bucket name and the "Torletor" bucket are skipped entirely
                // and never counted.
                if (!TextUtils.isEmpty(name) && !name.equals("Torletor")) {

                    // The first kept row opens the first album.
                    if (pic == null) {
                        pic = new PictureItem();
                        pic.folderLabel = name;
                        pic.imageId = cursor.getInt(cursor
                                .getColumnIndex(MediaStore.Images.Media._ID));
                        pic.imagePath = cursor.getString(cursor
                                .getColumnIndex(MediaStore.Images.Media.DATA));
                        pic.count = 1;

                    } else {
                        // Grouping is by display name alone, so adjacent rows from different
                        // folders that share a name merge into one entry. For rows A, A, B: A
                        // reaches count 2 and is added when B appears, and B, with count 1, is
                        // added after the loop.
                        if (pic.folderLabel.equals(name)) {
                            pic.count++;

                        } else {
                            albumActivity.pictures.add(pic);
                            pic = new PictureItem();
                            pic.folderLabel = name;
                            pic.imageId = cursor.getInt(cursor
                                    .getColumnIndex(MediaStore.Images.Media._ID));
                            pic.imagePath = cursor.getString(cursor
                                    .getColumnIndex(MediaStore.Images.Media.DATA));
                            pic.count = 1;

                        }
                    }
                }
            }
            // Adds the last album. When no rows were kept, nothing is added and the adapter wraps
            // the list as it stands.
            if (pic != null) {
                albumActivity.pictures.add(pic);

            }
            // The adapter is created here but attached only in onPostExecute, on the UI thread.
            albumActivity.albumAdapter = new AlbumAdapter(albumActivity, albumActivity.pictures,
                    albumActivity.albumList);
            cursor.close();

        } catch (Exception e) {
            err = true;
            e.printStackTrace();
        }
        return err;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (albumActivity.isAlive(albumActivity.context)) {
            loadingDialog = LoadingDialog.show(albumActivity.context, "请稍后...", true, null);
        }
        
    }
    
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (loadingDialog != null && albumActivity.isAlive(albumActivity.context) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // false means the query succeeded.
        if (!result) {
            albumActivity.albumList.setAdapter(albumActivity.albumAdapter);
        }
    }
    
}
