/*
 * Shows and edits the signed-in user's profile. After views bind, initAllInfo fills the rows from
 * the application's UserInfo and starts createQRImage off the UI thread, which renders the user id
 * as a QR bitmap, saves it to external storage and passes it to updateQRImage. Picture, nickname
 * and sex edits go through child screens whose replies arrive in onActivityResult; a new picture
 * is uploaded, uploadHead sends its url, and the server reply reaches onRequestSuccess or
 * onRequestFailure.
 */
package net.torletor.mine.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import net.torletor.base.utils.DensityUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import net.torletor.TorletorApplication;
import net.torletor.base.activity.ChoosePhoneActivity_;
import net.torletor.base.activity.ImagePagerActivity;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.UserInfo;
import net.torletor.base.utils.TorletorPerference;
import net.torletor.base.utils.ImageUtils;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.ToastHelper;
import net.torletor.base.widget.CircleImageView;
import net.torletor.mine.event.TextEvent;
import net.torletor.mine.model.UserHead;
import net.torletor.mine.widget.ColorStartedItemView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 个人信息修改
 */
@EActivity(2130903086)
public class UpdatePersonInfoActivity extends CommonBaseActivity {
    /**
     * Request code for picking a new head picture; the nickname and sex screens use the literals
     * 100 and 101, which onActivityResult must keep matching.
     */
    public static final int CHANGEHEAD_ICON = 1000;
    @ViewById
    CircleImageView userHeadIcon;
    @ViewById
    ColorStartedItemView address, torletor_id, alisa, sex, myrqImage;

    @Click
    @Override
    public void goBack() {
        super.goBack();
    }

    /**
     * 头像修改
     */
    public void updatePersonalHeadIcon(View view) {
        // The request code goes both into an extra and to startForResult, so the chooser and
        // onActivityResult see the same value.
        ChoosePhoneActivity_.builder(UpdatePersonInfoActivity.this).extra("requestCode", CHANGEHEAD_ICON).extra("type", 2)
                .extra("title", getResources().getString(2131362362)).startForResult(CHANGEHEAD_ICON);
    }


    /**
     * Runs once views are bound (the generated subclass calls it from onViewChanged), so the row
     * fields are set here; with no UserInfo nothing is filled.
     */
    @AfterViews
    public void initAllInfo() {
        UserInfo userInfo = TorletorApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            // Prefers the id from UserInfo and falls back to the current user id; when both are
            // empty no QR image is made.
            if (!TextUtils.isEmpty(userInfo.getId())) {
                createQRImage(userInfo.getId());
            } else {
                String user_id = TorletorApplication.getInstance().getCurrentUserId();
                if (!TextUtils.isEmpty(user_id)) {
                    createQRImage(user_id);
                }
            }
            ImageLoader.getInstance().displayImage(userInfo.getFace(), userHeadIcon);
            alisa.setRightText(userInfo.getNickname());
            // A null or empty gender, or any value other than "1", falls to the second label.
            if (!TextUtils.isEmpty(userInfo.getGender()) && userInfo.getGender().equals("1")) {
                sex.setRightText(getString(2131362367));
            } else {
                sex.setRightText(getString(2131362368));
            }
            address.setRightText(userInfo.getField());
            torletor_id.setRightText(userInfo.getId());
        }
    }

    /**
     * Path of the saved QR file, written by createQRImage on a background thread and read by
     * showRq; it stays null until the file has been saved.
     */
    String qtImagepath = null;

    /**
     * Runs off the UI thread; every failure is caught and printed, leaving the row without an
     * image.
     */
    @Background
    public void createQRImage(String url) {
        try {
            QRCodeWriter writer = new QRCodeWriter();
            int w = DensityUtils.getInstance().dip2px(250.0f);
            int h = DensityUtils.getInstance().dip2px(250.0f);
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the QR error-correction level that lets a decoder recover the most
            // damaged modules.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H.name());
            BitMatrix bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, w, h, hints);
            int[] pixels = new int[w * h];
            // Row-major fill: module (x, y) goes to index y*w + x, so x=3, y=2 with w=500 lands at
            // 1003; set modules become opaque black, the rest opaque white.
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    boolean flag = bitMatrix.get(x, y);
                    if (flag) {
                        pixels[y * w + x] = 0xff000000;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            // The file name is the encoded id itself, placed at the root of external storage.
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                    + url + ".png";
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(filePath);
            try {
                // This first save has no logo; writeImage later overwrites the same path with the
                // logo version.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                        out);
            } finally {
                out.close();
            }
            bitmap = ImageUtils.addLogo(bitmap, ImageUtils.drawableToBitamp(getResources().getDrawable(2130837684)));
            // Set only after the first save, so showRq never gets a path with no file behind it.
            qtImagepath = filePath;
            updateQRImage(bitmap);
            ImageUtils.writeImage(bitmap, qtImagepath, 100);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void showRq(View view) {
        Intent intent1 = new Intent(this, ImagePagerActivity.class);
        ArrayList<String> list = new ArrayList<>();
        list.add("file:///" + qtImagepath);
        intent1.putStringArrayListExtra("image_urls", list);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent1);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @UiThread
    public void updateQRImage(Bitmap bitmap) {
        // Scales the bitmap to 1/1.2 of the row's height: a 120px row and a 750px bitmap give
        // scale 0.1333 and a 100px image.
        float scale = myrqImage.getHeight() * 1.0f / bitmap.getHeight() / 1.2f;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        myrqImage.setRightLeftImage(bitmap);
    }

    /**
     * 昵称修改
     */
    @Click(2131231027)
    public void updateNick() {
        // Sends the nickname shown now; the reply returns under request code 100 with extra
        // "nick".
        ChangeNickNameActivity_.intent(UpdatePersonInfoActivity.this).extra("nick", alisa.getRightText()).startForResult(100);
    }

    /**
     * 性别修改
     */
    @Click(2131231028)
    public void updateSex() {
        // Sends the sex label shown now; request code 101 brings back extra "sex".
        ChangeSexActivity_.intent(UpdatePersonInfoActivity.this).extra("sex", sex.getRightText()).startForResult(101);
    }

    @Override
    protected boolean checkValues() {
        return true;
    }

    @Override
    protected TypeReference getTypeRefByUrl(String url) {
        // Every response on this screen, whatever the url, is parsed as HttpBaseResult of
        // UserHead; change_face is the only request sent.
        return new TypeReference<HttpBaseResult<UserHead>>() {
        };
    }

    /**
     * 网络请求成功
     */
    @Override
    protected void onRequestSuccess(String requestName, Object httpResult) {
        // Assumes the result is a UserHead, matching getTypeRefByUrl. With a face url, the head
        // image refreshes and a TextEvent carrying that url goes out on the main-thread bus.
        UserHead userHead = (UserHead) httpResult;
        if (userHead.face != null) {
            ImageLoader.getInstance().displayImage(userHead.face, userHeadIcon);
            MainThreadBus.getInstance().post(new TextEvent(userHead.face));
        }
    }

    /**
     * 网络请求失败
     */
    @Override
    protected void onRequestFailure(String requestName, String errMessage) {
        ToastHelper.showToast(this, errMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on request code; a result without RESULT_OK is ignored in every branch.
        if (resultCode == Activity.RESULT_OK && requestCode == CHANGEHEAD_ICON) {
            if (data != null) {
                String filePath = data.getStringExtra("path");
                // Uploads the picked file. onUploaded passes the resulting url to uploadHead, and
                // onUploadFailed only logs its text, so the user sees no error.
                com.aliyun.oss.torletor.utils.ImageUploads.upload(com.aliyun.oss.torletor.utils.ImageUploads.avatarObjectKey(TorletorApplication.getInstance().getCurrentUserId()), filePath, com.aliyun.oss.torletor.utils.ImageUploads.newUploader(this), new com.aliyun.oss.torletor.ImageUploadCallback() {
                    @Override
                    public void onUploaded(String url) {
                        uploadHead(url);
                    }

                    @Override
                    public void onUploadFailed(String desc) {
                        LogUtils.error(UpdatePersonInfoActivity_.class.getSimpleName(), desc);
                    }
                });
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // Saves the nickname in preferences under "nickname" and in the in-memory UserInfo,
            // then posts an empty TextEvent; UserInfo is updated only for a non-empty nickname.
            alisa.setRightText(data.getStringExtra("nick"));
            TorletorPerference.getInstance(this).saveText("nickname", data.getStringExtra("nick"));
            UserInfo userInfo = TorletorApplication.getInstance().getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(data.getStringExtra("nick"))) {
                userInfo.setNickname(data.getStringExtra("nick"));
            }
            MainThreadBus.getInstance().post(new TextEvent(""));
        } else if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            // Only the shown label changes; nothing is stored.
            sex.setRightText(data.getStringExtra("sex"));
        }
    }

    /**
     * 修改用户头像
     */
    @UiThread
    public void uploadHead(String head) {
        // Sends user_id and the uploaded face url through request(); the outcome reaches
        // onRequestSuccess or onRequestFailure. The generated subclass posts this call to the UI
        // thread.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("user_id", TorletorApplication.getInstance().getCurrentUserId());
        requestParams.addBodyParameter("face", head);
        request(requestParams, "http://service.example/service/index.php/user/user/change_face");
    }
}
