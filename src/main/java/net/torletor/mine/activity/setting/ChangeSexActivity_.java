/*
 * Subclass of ChangeSexActivity that reads the "sex" extra and binds the two check boxes and the
 * save and back buttons. onCreate makes this instance's notifier current while it registers the
 * listener and injects extras, runs the base onCreate, restores the previous notifier and sets the
 * layout. The notification then runs onViewChanged, which assigns male and female, wires save_crop
 * to onClickCrop and btn_back to goBack, and calls initAll. Static intent overloads return a
 * builder for a Context, a platform Fragment or a support Fragment.
 */
package net.torletor.mine.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;

import net.torletor.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeSexActivity_
    extends ChangeSexActivity
    implements HasViews, OnViewChangedListener
{

    public final static String SEX_EXTRA = "sex";
    /**
     * Current only during init_ and super.onCreate; the setContentView overrides notify the
     * listener registered on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so sex already holds the extra when initAll later reads it.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without the key, sex stays null on first creation, which initAll treats as female.
            if (extras_.containsKey(SEX_EXTRA)) {
                sex = extras_.getString(SEX_EXTRA);
            }
        }
    }

    public static ChangeSexActivityBuilder intent(android.app.Fragment fragment) {
        return new ChangeSexActivityBuilder(fragment);
    }

    public static ChangeSexActivityBuilder intent(Context context) {
        return new ChangeSexActivityBuilder(context);
    }

    public static ChangeSexActivityBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ChangeSexActivityBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_mine_person_change_sex_layout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first back key event calls onBackPressed; the event is then
        // passed to the superclass in every case.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        male = ((CheckBox) hasViews.findViewById(R.id.male));
        female = ((CheckBox) hasViews.findViewById(R.id.female));
        View view_saveCrop = hasViews.findViewById(R.id.save_crop);
        if (view_saveCrop!= null) {
            view_saveCrop.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onClickCrop();
                }

            }
            );
        }
        View view_goback = hasViews.findViewById(R.id.btn_back);
        if (view_goback!= null) {
            view_goback.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    goBack();
                }

            }
            );
        }
        // Called last because initAll reaches updateStatus, which writes to the male and female
        // boxes assigned above.
        initAll();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent re-reads sex, but the check boxes do not change until initAll runs
        // again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
