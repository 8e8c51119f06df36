/*
 * Downloads one image URL on a background thread and buffers the whole body in memory, passing
 * percent progress to a ProgressPublisher built on this task. It then decodes the bytes, puts the
 * bitmap in WebImageView's shared memory cache, and sets it on the view in onPostExecute.
 * Cancellation, a failed decode or any exception gives null, which leaves the view unchanged.
 */
package com.mimero.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.mimero.download.ProgressListener;
import com.mimero.util.ErrorReporter;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import net.torletor.base.http.HttpUtils;

/**
 * Downloads one picture for a WebImageView through the app's HTTP client, publishing progress in
 * percent, and shows it when done.
 */
class WebImageTask extends AsyncTask<String, Integer, Bitmap> {
    final WebImageView view;
    long lastProgress;
    long lastPublishTime;

    WebImageTask(WebImageView view) {
        this.view = view;
    }

    /**
     * AsyncTask.publishProgress is protected final, so this package-level wrapper lets other
     * classes in the package call it.
     */
    void publishProgress(int progress) {
        super.publishProgress(progress);
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        ProgressListener listener = new ProgressPublisher(this);
        try {
            Request request = new Request.Builder().url(HttpUtils.toBackend(urls[0]))
                    .header("User-Agent", WebImageView.userAgent).build();
            Response response = HttpUtils.client().newCall(request).execute();
            long total = response.body().contentLength();
            InputStream in = response.body().byteStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            try {
                // The loop stops at end of stream, or once setWebImageUrl has cancelled this task
                // for a newer URL.
                while ((count = in.read(buffer)) != -1 && !isCancelled()) {
                    out.write(buffer, 0, count);
                    // contentLength is -1 when the length is unknown, and that case is skipped.
                    // Example: 8192 of 32768 bytes gives 8192 * 100 / 32768 = 25.
                    if (total > 0) {
                        listener.onProgress(out.size() * 100L / total);
                    }
                }
            } finally {
                in.close();
            }
            if (isCancelled()) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
            if (bitmap != null) {
                // The key is the raw urls[0], which is the key setWebImageUrl looks up.
                WebImageView.memoryCache.put(urls[0], bitmap);
            }
            return bitmap;
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
