/*
 * Uploads one picture per task run, inserts it into the post editor, and starts a new task for the
 * next picture. activity.picCount is the shared cursor. doInBackground uploads pictures[picCount],
 * and onPostExecute inserts an image span built from selectedBitmaps[picCount]. onPostExecute then
 * advances the counter and starts another task until the list is done, resetting the counter to 0
 * at the end. The success flag carries the network check to the UI thread.
 */
package net.torletor.friendcircle.activity;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import com.aliyun.oss.torletor.utils.model.UploadImgResult;

import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.news.model.PictureItem;
import net.torletor.news.widget.LoadingDialog;

class UploadImageTask
        extends AsyncTask<List<PictureItem>, Void, UploadImgResult> {
    final PublishFriendCircleActivity activity;
    private boolean success = false;
    private LoadingDialog progressDialog = null;
    private List<PictureItem> pictures = null;

    UploadImageTask(PublishFriendCircleActivity a) {activity = a;}

    @Override
    protected UploadImgResult doInBackground(List<PictureItem>... params) {
        // Keeps the list for this run; picCount must be a valid index into it, which the chaining
        // in onPostExecute keeps.
        pictures = params[0];
        success = CommonUtils.isNetworkAvailable(activity.context);
        UploadImgResult uir = null;
        if (success) {
            String userId = TorletorApplication.getInstance().getCurrentUserId();
            if (!TextUtils.isEmpty(userId)) {
                // Blocks until the upload finishes; the object key is built from the user id and
                // the picture's image id.
                uir = com.aliyun.oss.torletor.utils.ImageUploads.uploadAndWait(com.aliyun.oss.torletor.utils.ImageUploads.postPictureObjectKey(userId,
                String.valueOf(pictures.get(activity.picCount).getImageId())), 
                pictures.get(activity.picCount).getImagePath(), com.aliyun.oss.torletor.utils.ImageUploads.newUploader(activity.context));
            }
        }
        return uir;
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

    /**
     * Sends the result-taking cancel callback to the same dialog cleanup.
     */
    @Override
    protected void onCancelled(UploadImgResult uir) {
        this.onCancelled();
    }

    @Override
    protected void onPostExecute(UploadImgResult uir) {
        if (null != progressDialog) {
            if (activity.isAlive(activity.context) && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        if (!success) {
            activity.showTip(activity.getString(R.string.network_unuseful));
        } else {
            if (uir == null) {
                activity.showTip("无返回值");
            } else {
                if (0 != uir.getStatus_code()) {
                    activity.showTip(uir.getStatus_msg());
                } else {
                    LogUtils.error(activity.tag, "上传F圈的图片成功");
                    Editable editable = activity.contentEdit.getEditableText();
                    // Puts the image on its own line unless the cursor is at the very start of the
                    // text.
                    if (activity.contentEdit.getSelectionStart() != 0){
                        editable.insert(activity.contentEdit.getSelectionStart(), "\n");
                        editable = activity.contentEdit.getEditableText();
                    }
                    int start = activity.contentEdit.getSelectionStart();
                    // The span's text is an img tag with the returned URL, so the editor text
                    // carries the markup while the user sees the bitmap.
                    String imgIcon = "<img src=\"" + uir.getData()
                            .getPost_img() + "\"/>";
                    SpannableString ss = new SpannableString(imgIcon);
                    ImageSpan imageSpan;
                    // The bitmap index is picCount, matching the picture just uploaded, because
                    // ImageCompressTask builds selectedBitmaps in the same order.
                    imageSpan = new ImageSpan(activity.selectedBitmaps.get(activity.picCount), DynamicDrawableSpan.ALIGN_BASELINE);
                    // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
                    ss.setSpan(imageSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editable.insert(start, ss);
                }
            }
        }
        // The counter advances on failure too, so a failed picture is skipped instead of ending
        // the chain; for example, with 3 pictures, tasks run at 0, 1 and 2, and the third run
        // resets picCount to 0.
        if (++activity.picCount < activity.pictures.size())
            new UploadImageTask(activity).execute(activity.pictures);
        else activity.picCount = 0;
    }

    @Override
    protected void onPreExecute() {
        if (activity.isAlive(activity.context)) {
            progressDialog = LoadingDialog.show(activity.context,
                    "请稍后...", true, null);
            progressDialog.setCancelable(true);
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
    }
}
