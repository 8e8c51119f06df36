/*
 * Composes a friend-circle post made of text and up to nine local images, then sends it. Nine
 * image slots drive the flow: tapping a filled slot opens a full-screen pager, and tapping the
 * first empty slot opens a photo chooser, whose result comes back through onActivityResult and is
 * drawn by showPhoto. On send, publish checks the text and, when there are images, uploads them
 * one at a time on a background thread, building a comma-separated key list. The final upload
 * callback then sends the text and keys in an HTTP GET. The isPublishing flag rejects a second
 * send until the current one ends.
 */
package net.torletor.friendcircle.activity.latest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.oss.torletor.utils.ImageUploads;
import com.app.common.http.HttpManager;
import com.app.common.http.JsonCallback;
import com.app.common.view.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.ImagePagerActivity;
import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.friendcircle.activity.ChoosePhotoWayActivity;
import net.torletor.friendcircle.domain.FCircleCommentBean;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.friendcircle.utils.KeyboardUtils;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.news.model.PictureItem;
import net.torletor.news.widget.TopMenuBar;

import org.simple.eventbus.EventBus;

/**
 * 朋友圈编辑界面
 */
public class PublishFCircleActivity extends FragmentActivity implements View.OnClickListener {

    private TopMenuBar titleBar;
    private View contentView;

    private EditText et_content;
    private String content;//朋友圈文本内容

    private ArrayList<String> photosUrl = new ArrayList<String>();

    /**
     * The nine slot containers and their image views; slot i always shows pictureItemList entry i.
     */
    private RelativeLayout[] rl_upload;
    private ImageView[] iv_upload;

    /**
     * Chosen images in slot order; chooser results are appended to it and never removed.
     */
    List<PictureItem> pictureItemList = new ArrayList<PictureItem>();
    /**
     * Comma-separated keys of the uploaded images, cleared at the start of each publish attempt
     * and on upload failure.
     */
    String img_list = "";

    /**
     * Created for each publish attempt; shows progress, then the success or error state.
     */
    LoadingDialog loadingDialog;

    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getInstance().addActivity(this);

        // The inflated root is kept so initView can look views up through ViewFinder.
        contentView = getLayoutInflater().inflate(
                R.layout.activity_fcircle_publish, null);
        setContentView(contentView);
        // Read once; used both to build upload object keys and as the user_id request parameter.
        userId = TorletorApplication.getInstance().getCurrentUserId();
        initView();
    }

    private void imageBrower(int position) {
        // URLs are built for every chosen image, not just the tapped one, so the pager can swipe
        // through all of them starting at position; for example, with three images, tapping slot 1
        // opens on the second.
        ArrayList<String> urls = new ArrayList<String>();
        for (PictureItem dataItem : pictureItemList) {
            String url = "file://" + dataItem.getImagePath();
            urls.add(url);
        }
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putStringArrayListExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    private void initTitleBar() {
        titleBar.setTitle(getString(R.string.push_new_friend_circle));
        Button bt_back = titleBar.getLeftButton();
        Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_arrow_left_big);
        // Bounds must be set by hand because setCompoundDrawables draws nothing for a drawable
        // without bounds.
        drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
        bt_back.setCompoundDrawables(drawableLeft, null, null, null);
        bt_back.setOnClickListener(this);
        Button bt_push = titleBar.getRightButton();
        bt_push.setText(getString(R.string.send));
        bt_push.setTextSize(12);
        Drawable drawableRight = getResources().getDrawable(R.drawable.ic_mail_send);
        drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
        // The send icon sits above the button text, while the back icon sits to the left.
        bt_push.setCompoundDrawables(null, drawableRight, null, null);
        // Both title buttons share onClick, which tells them apart by the ids title_btn_left and
        // title_btn_right.
        bt_push.setOnClickListener(this);
    }

    private void initView() {
        titleBar = (TopMenuBar) ViewFinder.findView(contentView, R.id.titleBar);
        et_content = (EditText) ViewFinder.findView(contentView, R.id.et_content);

        initTitleBar();

        rl_upload = new RelativeLayout[9];
        iv_upload = new ImageView[9];
        for (int i = 0; i < rl_upload.length; i++) {
            // Slots are resolved by name, rl_upload0 to rl_upload8 and iv_upload0 to iv_upload8,
            // so the layout must define all eighteen ids; a missing one makes findViewById return
            // null and the next call throw.
            int rlResId = this.getResources().getIdentifier("rl_upload" + i, "id", this.getPackageName());
            rl_upload[i] = (RelativeLayout) findViewById(rlResId);
            rl_upload[i].setOnClickListener(this);

            int ivResId = this.getResources().getIdentifier("iv_upload" + i, "id", this.getPackageName());
            iv_upload[i] = (ImageView) findViewById(ivResId);
        }

        if (photosUrl.size() == 0) {
            // Only the first slot starts visible; showPhoto reveals further slots as images are
            // added.
            rl_upload[0].setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示选择图片的控件
     */
    private void selectPhoto(int position) {
        // A filled slot, or any slot once all nine are used, opens the viewer; otherwise the
        // chooser is limited to the free slots. For example, with two images, tapping slot 2
        // allows 9 - 2 = 7 more.
        if (position < pictureItemList.size() || pictureItemList.size() == 9) {
            imageBrower(position);
        } else {
            // Request code 0 is the one onActivityResult checks for.
            startActivityForResult(new Intent(PublishFCircleActivity.this, ChoosePhotoWayActivity.class)
                    .putExtra("title", "选择照片")
                    .putExtra("isMultiple", true)
                    .putExtra("maxSelectNum", rl_upload.length - position), 0);
        }

    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any action, including leaving the screen.
        KeyboardUtils.hideKeyboard(this, et_content);
        // Slots are matched by identity first, and the return keeps a slot tap from reaching the
        // id switch.
        for (int i = 0; i < rl_upload.length; i++) {
            if (v == rl_upload[i]) {
                selectPhoto(i);
                return;
            }
        }

        switch (v.getId()) {
            case R.id.title_btn_right:
                publish();
                break;
            case R.id.title_btn_left:
                finish();
                break;
        }
    }

    /**
     * Used only to close the screen after a delay once the post succeeds.
     */
    static Handler handler = new Handler();
    /**
     * Set once a send starts, and cleared on server success, server or network error, and upload
     * failure.
     */
    boolean isPublishing;

    private void publish() {
        if (isPublishing) {
            ToastHelper.showToast(PublishFCircleActivity.this, getString(R.string.publish_failed_last_time_is_publishing));
        } else {
            content = et_content.getText().toString().trim() + "";
            img_list = "";
            // Text of one to four characters is rejected; for example, "hi" fails while "hello"
            // passes. Empty text is allowed only when images are attached.
            if (content.length() < 5 && content.length() != 0) {
                LogUtils.error(PublishFCircleActivity.class.getSimpleName(), "length:" + content.length());
                ToastHelper.showToast(PublishFCircleActivity.this, getString(R.string.content_too_short));
            } else if ((pictureItemList == null || pictureItemList.size() == 0) && content.length() == 0) {
                ToastHelper.showToast(PublishFCircleActivity.this, getString(R.string.publish_failed_because_is_empty));
            } else {
                // Network availability is checked before the dialog appears, so an offline send
                // only shows a toast.
                if (CommonUtils.isNetworkAvailable(this)) {
                    isPublishing = true;
                    loadingDialog = LoadingDialog.create(PublishFCircleActivity.this, getString(R.string.is_publishing_friendcircle), false, null);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    // The dialog cannot be dismissed by the user while images upload or the
                    // request runs.
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    if (pictureItemList != null && pictureItemList.size() != 0) {
                        // Uploads run off the UI thread, starting at index 0; text-only posts are
                        // sent straight away from the UI thread.
                        new Thread() {
                            @Override
                            public void run() {
                                upLoadImgs(0);
                            }
                        }.start();
                    } else {
                        publishContent();
                    }
                } else {
                    ToastHelper.showToast(PublishFCircleActivity.this, getString(R.string.network_is_unavailable));
                }
            }
        }
    }

    // Uploads the images one after another, then publishes the text with the collected keys
    final void upLoadImgs(final int index) {
        // Each object key is derived from the user id and the image index.
        String objectKey = ImageUploads.postPictureObjectKey(userId, index + "");
        ImageUploads.upload(objectKey, pictureItemList.get(index).getImagePath(), ImageUploads.newUploader(this), new com.aliyun.oss.torletor.ImageUploadCallback() {
            @Override
            public void onUploaded(String objectKey) {
                // A comma is added only between keys, so three images yield "k0,k1,k2".
                img_list = img_list + objectKey;
                if (index < pictureItemList.size() - 1) {
                    img_list = img_list + ",";
                    // The next upload starts only from the previous one's success callback, which
                    // keeps the keys in image order.
                    upLoadImgs(index + 1);
                } else {
                    // publishContent touches the dialog and starts a request, so it is moved onto
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            publishContent();
                        }
                    });
                }
            }

            @Override
            public void onUploadFailed(final String message) {
                LogUtils.error(PublishFCircleActivity.class.getSimpleName(), message);
                // A failure stops the chain, leaving later images unuploaded; the reset and dialog
                // update run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        img_list = "";
                        loadingDialog.showError(getString(R.string.fcircle_publish_failed));
                        isPublishing = false;
                    }
                });
            }
        });
    }

    final void publishContent() {
        String url = "http://api.example/service/index.php/article/f_circle/add";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("full_text", content);
        // The value is empty when the post has no images.
        params.put("img_list", img_list);
        HttpManager.get(url, params, new JsonCallback<HttpBaseResult<FCircleCommentBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                loadingDialog.showError(getString(R.string.fcircle_publish_failed));
                isPublishing = false;
            }

            @Override
            public void onSuccess(HttpBaseResult<FCircleCommentBean> bean) {
                // Only a non-null result with status_code 0 counts as success; anything else falls
                // through to the error state below.
                if (bean != null) {
                    if (bean.getStatus_code() == 0) {
                        // Subscribers to the "refresh_fcircle_data" tag are told to reload the
                        // feed.
                        EventBus.getDefault().post(0, "refresh_fcircle_data");
                        loadingDialog.showSuccess(getString(R.string.fcircle_publish_success));
                        isPublishing = false;
                        // The screen closes 3000 ms later, leaving the success state visible until
                        // then.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 3000);
                        return;
                    }
                }
                loadingDialog.showError(getString(R.string.fcircle_publish_failed));
                isPublishing = false;
            }
        });
    }

    private void showPhoto() {
        // Image i is loaded into slot i, which is then made visible.
        for (int i = 0; i < pictureItemList.size(); i++) {
            String url = "file://" + pictureItemList.get(i).getImagePath();
            ImageLoader.getInstance().displayImage(url, iv_upload[i]);
            rl_upload[i].setVisibility(View.VISIBLE);
        }
        // Unless all nine slots are used, the next empty slot is revealed as the add button; for
        // example, four images reveal slot 4.
        if (pictureItemList.size() != 9) {
            rl_upload[pictureItemList.size()].setVisibility(View.VISIBLE);
        }
    }

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, PublishFCircleActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            // New selections are appended, and every slot is redrawn from the full list.
            ArrayList<PictureItem> pictures = (ArrayList<PictureItem>) data.getSerializableExtra("selectPictureList");
            pictureItemList.addAll(pictures);
            showPhoto();
        }
    }
}
