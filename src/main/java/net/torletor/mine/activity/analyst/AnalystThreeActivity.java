/*
 * Lets the user pick one image from the gallery or camera, previews it, and uploads it together
 * with the analyst id and file type taken from the launching intent. onActivityResult writes the
 * shared bitmap field, the submit click checks it, and a worker thread in uploadFile reads it,
 * compresses it and calls publishStepTwo. The worker posts the result to the main-thread handler,
 * which dismisses the loading dialog and then either opens AnalystFourActivity or shows the server
 * message. A child result code of 64 is passed up through setResult and closes this screen too.
 */
package net.torletor.mine.activity.analyst;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.utils.AppManager;
import net.torletor.base.utils.DensityUtils;
import net.torletor.base.utils.ImageUtils;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.news.CommonUtils;
import net.torletor.mine.http.MyHttpTool;
import net.torletor.mine.model.AnalystOneResult;
import net.torletor.news.widget.LoadingDialog;
import net.torletor.news.widget.TopMenuBar;

/**
 * 选择并上传图片文件
 */
public class AnalystThreeActivity extends Activity implements View.OnClickListener {
    private ImageView imageView;
    /**
     * Stays null unless the intent carries both extras, and submit refuses to upload while it is
     * null; after a successful upload it is replaced by the id the server returns.
     */
    String analystId = null;
    private AlertDialog pickDialog = null;
    private AlertDialog nextDialog = null;
    private Button submitButton = null;
    private Button nextButton = null;
    /**
     * Null until an image comes back from the gallery or camera; submit treats null as "no photo
     * picked".
     */
    Bitmap bitmap;
    /**
     * Stays 0 when the extras are missing; it is sent to the server as its decimal string, e.g. 3
     * becomes "3".
     */
    int fileType;
    /**
     * Tags the worker's result message so that handleMessage can tell it apart from any other
     * message.
     */
    private final int resultWhat = 12;
    /**
     * A status_code equal to this value counts as success; any other code shows the server's
     * status_msg.
     */
    private final int defaultResultCode = 0;
    private final String resultKey = "subbmitResult";
    /**
     * Created in uploadFile before the worker starts, so it already exists by the time the handler
     * dismisses it.
     */
    LoadingDialog progressDialog;
    private Uri imageUri = null;
    String tag = "AnalystThreeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_mine_analyst_three);

        // Both keys are required together; if only one is present neither is read, which leaves
        // analystId null and blocks submit.
        if (getIntent().hasExtra("analyst_id") && getIntent().hasExtra("file_type")) {
            analystId = getIntent().getExtras().getString("analyst_id");
            fileType = getIntent().getExtras().getInt("file_type");
        }

        imageView = (ImageView) findViewById(R.id.AnalystThreeActivity_pickPhoto);
        imageView.setOnClickListener(this);

        submitButton = (Button) findViewById(R.id.AnalystThreeActivity_submit);
        submitButton.setOnClickListener(this);

        nextButton = (Button) findViewById(R.id.AnalystThreeActivity_next);
        nextButton.setOnClickListener(this);

        initTopMenu();
    }


    /**
     * Shows the loading dialog and starts a thread that does the compression and the blocking HTTP
     * call off the UI thread, then hands the result to the handler in a Bundle.
     */
    private void uploadFile() {
        if (CommonUtils.isNetworkAvailable(AnalystThreeActivity.this)) {
            progressDialog = LoadingDialog.show(AnalystThreeActivity.this, "请稍后...", true, null);

            new Thread(new Runnable() {

                @Override
                public void run() {
                    LogUtils.error(tag, "文件类型" + fileType);

                    // The image is compressed to a file path first and the path is uploaded. The
                    // result may be null, which the handler reports as a failure.
                    AnalystOneResult analystOneResult = MyHttpTool.getInstance().publishStepTwo(TorletorApplication.getInstance().getCurrentUserId(),
                            analystId, fileType + "", ImageUtils.getCompressedImagePath(bitmap, AnalystThreeActivity.this, "OtherFile"));

                    // The handler was created on the main thread when the activity was built, so
                    // the message is processed there and may touch views.
                    Message msg = handler.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(resultKey, analystOneResult);
                    msg.what = resultWhat;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }).start();
        }else {
            // Without network no dialog is shown and no thread starts, so the handler never runs
            // for this click.
            showTipMessage(getString(R.string.info_nofind_net));
        }
    }


    /**
     * Runs on the main thread with the worker's result.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case resultWhat:
                    // Touches the dialog only while this activity is not finishing.
                    if (!AnalystThreeActivity.this.isFinishing()) {
                        if (AnalystThreeActivity.this.progressDialog.isShowing()) {
                            AnalystThreeActivity.this.progressDialog.dismiss();
                        }
                    }
                    AnalystOneResult analystOneResult = (AnalystOneResult) msg.getData().getSerializable(resultKey);
                    if (analystOneResult == null) {
                        showTipMessage(getResources().getString(R.string.info_failed));
                    }else {
                        // On success, the new analyst id is stored and step four is opened for a
                        // result, so its code 64 reaches onActivityResult.
                        if (analystOneResult.getStatus_code() == defaultResultCode) {
                            analystId = analystOneResult.getData().getAnalyst_id();
                            Intent intent = new Intent(AnalystThreeActivity.this, AnalystFourActivity.class);
                            startActivityForResult(intent, 0);
                        }else {
                            showTipMessage(analystOneResult.getStatus_msg());
                        }
                    }
                    break;

                default:
                    break;
            }
            // Returning false lets Handler's own handleMessage run afterwards, and that method
            // does nothing here.
            return false;
        }
    });

    /**
     * The left button is routed to onClick under title_btn_left, which finishes the screen.
     * setBounds is needed because setCompoundDrawables draws with the bounds as given.
     */
    protected void initTopMenu() {
        TopMenuBar mTopBar = (TopMenuBar) findViewById(R.id.top_menu_bar);
        mTopBar.setTitle(getResources().getString(R.string.torletor_upload_announced));
        Button leftBtn = mTopBar.getLeftButton();
        Drawable leftDraw = getResources().getDrawable(R.drawable.ic_left_back);
        leftDraw.setBounds(0, 0, leftDraw.getIntrinsicWidth(), leftDraw.getIntrinsicHeight());
        leftBtn.setCompoundDrawables(leftDraw, null, null, null);
        leftBtn.setOnClickListener(this);
        mTopBar.hideRightButton();
    }


    public void showTipMessage(String tipMessage) {
        // Shown at the top, centred horizontally, with a vertical offset of 120.
        CommonUtils.showTipMsg(this, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 120, tipMessage);
    }


    /**
     * Built once and reused on later clicks. setContentView runs after show(), replacing the
     * dialog's default content. On a 1080-px-wide screen the dialog is 864 wide with a minimum
     * content height of 518 (864 × 0.6, truncated).
     */
    public void showPickDialog() {
        if (pickDialog == null) {
            pickDialog = new AlertDialog.Builder(this).create();
            pickDialog.show();
            Window window = pickDialog.getWindow();
            window.setContentView(R.layout.http_choose_feedback_picture_from);

            window.findViewById(R.id.http_choose_feedback_picture_from_tv_camera).setOnClickListener(this);
            window.findViewById(R.id.http_choose_feedback_picture_from_tv_no_camera).setOnClickListener(this);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (DensityUtils.getScreenWidth(this)*0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            LinearLayout linearLayoutMain = (LinearLayout) window.findViewById(R.id.ll_main);
            linearLayoutMain.setMinimumHeight((int) (lp.width * 0.6));
        }else {
            pickDialog.show();
        }
    }

    /**
     * Built the same way as the pick dialog, except the height is left at the window's default
     * instead of WRAP_CONTENT.
     */
    public void showNextDialog() {
        if (nextDialog == null) {
            nextDialog = new AlertDialog.Builder(this).create();
            nextDialog.show();
            Window window = nextDialog.getWindow();
            window.setContentView(R.layout.http_submit_analyst_to_next);

            window.findViewById(R.id.http_submit_analyst_to_next_cancel).setOnClickListener(this);
            window.findViewById(R.id.http_submit_analyst_to_next_done).setOnClickListener(this);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (DensityUtils.getScreenWidth(this)*0.8);
            window.setAttributes(lp);
            LinearLayout linearLayoutMain = (LinearLayout) window.findViewById(R.id.ll_main);
            linearLayoutMain.setMinimumHeight((int) (lp.width * 0.6));
        }else {
            nextDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This check does not return, so the RESULT_OK branch below is still checked; that branch
        // cannot match because RESULT_OK is -1.
        if (resultCode == 64) {
            setResult(resultCode);
            finish();
        }

        // Gallery (request 2) and camera (request 1) results are told apart by the shape of the
        // data, not by requestCode.
        if (resultCode == RESULT_OK) {
            if (data != null) {

                // The gallery returns a content Uri; the image is loaded from it through
                // compressBitmap with factor 4.
                imageUri = data.getData();
                if (imageUri != null) {
                    LogUtils.error(tag, "获取返回" + imageUri.toString());
                    try {
                        bitmap = ImageUtils.compressBitmap(null, null, this, imageUri, 4, false);
                        if (bitmap != null) {
                            LogUtils.error(tag, "获取返回图片 1");
                            imageView.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        // A failed decode only logs the error, leaving both bitmap and the preview
                        // unchanged.
                        e.printStackTrace();
                    }
                }else {
                    // 相机直接返回缩略图
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // No output Uri was given to the capture intent, so the camera returns
                        // only a small thumbnail under "data".
                        bitmap = (Bitmap) bundle.getParcelable("data");
                        if (bitmap != null) {
                            LogUtils.error(tag, "获取返回图片 2");
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.AnalystThreeActivity_pickPhoto:
                showPickDialog();
                break;
            case R.id.http_choose_feedback_picture_from_tv_no_camera:
                // 打开图库选择图片
                try {
                    Intent pickIntent = new Intent();
                    pickIntent.setType("image/*");
                    pickIntent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 2 marks the gallery. If no app can handle the intent, the error
                    // is swallowed and the dialog still closes.
                    startActivityForResult(pickIntent, 2);
                } catch (ActivityNotFoundException e) {
                }
                pickDialog.dismiss();
                break;
            case R.id.http_choose_feedback_picture_from_tv_camera:
                try {
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intentFromCapture.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Request code 1 marks the camera; any failure is only logged.
                    startActivityForResult(intentFromCapture, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pickDialog.dismiss();
                break;
            case R.id.AnalystThreeActivity_submit :
                // The image is checked before the id, so a missing photo is reported first even
                // when the id is also missing.
                if (bitmap == null) {
                    showTipMessage(getResources().getString(R.string.torletor_please_pick_photo));
                }else{
                    if (analystId == null) {
                        showTipMessage(getResources().getString(R.string.torletor_analyst_id_setup_failed));
                    }else {
                        uploadFile();
                    }
                }
                break;
            case R.id.AnalystThreeActivity_next :
                showNextDialog();
                break;
            case R.id.http_submit_analyst_to_next_cancel :
                nextDialog.dismiss();
                break;
            case R.id.http_submit_analyst_to_next_done :
                // This uses startActivity rather than startActivityForResult, so step four's
                // result does not come back to onActivityResult from this path.
                Intent intent = new Intent(this, AnalystFourActivity.class);
                startActivity(intent);
                nextDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
