/*
 * Offers a two-choice screen, take a photo or pick one from the gallery, and hands either choice
 * to CropPhoneActivity_ with crop settings chosen by the type extra. Type 2 asks for a square crop
 * capped at 150 by 150; any other type asks for a 2:1 aspect. When the crop screen returns
 * RESULT_OK, its intent, which carries the saved image path, is passed back unchanged to whoever
 * started this screen. The activity stays registered on MainThreadBus from onCreate until
 * onDestroy.
 */
package net.torletor.base.activity;

import net.torletor.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.utils.AppManager;
import net.torletor.base.widget.CommonHeaderView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_choose_phone_layout)
public class ChoosePhoneActivity extends Activity {

    @ViewById
    CommonHeaderView headView;
    @Extra
    String title;
    @Extra
    int requestCode;
    @Extra
    int type;

    @AfterViews
    public void initViews() {
        headView.setTitle(title);
        AppManager.getInstance().addActivity(this);
    }

    @Click(R.id.take_photo)
    public void onTakePhotoClick() {
        // Only the value 2 selects the square, size-capped crop; 0, the default when the extra is
        // absent, falls into the 2:1 branch.
        if (2 == type) {
            CropPhoneActivity_.builder(this).extra("requestcode", requestCode).extra("takePhone", true).extra("maxOutputX", 150).extra("maxOutputY", 150).extra("aspectX", 1).extra("aspectY", 1).startForResult(requestCode);

        } else {
            CropPhoneActivity_.builder(this).extra("requestcode", requestCode).extra("takePhone", true).extra("aspectX", 2).extra("aspectY", 1).startForResult(requestCode);
        }
    }

    @Click(R.id.choose_Pic)
    public void onPickPhotoClick() {
        if (2 == type) {
            CropPhoneActivity_.builder(this).extra("requestcode", requestCode).extra("takePhone", false).extra("maxOutputX", 150).extra("maxOutputY", 150).extra("aspectX", 1).extra("aspectY", 1).startForResult(requestCode);
        } else {
            CropPhoneActivity_.builder(this).extra("requestcode", requestCode).extra("takePhone", false).extra("aspectX", 2).extra("aspectY", 1).startForResult(requestCode);
        }
    }

    @Click(R.id.header_left_btn)
    public void onBackClick() {
        this.finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled or failed crop leaves this chooser open, so the user can try the other
        // option.
        if (resultCode == RESULT_OK) {
            setResult(resultCode, data);
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainThreadBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainThreadBus.getInstance().unregister(this);
    }
}
