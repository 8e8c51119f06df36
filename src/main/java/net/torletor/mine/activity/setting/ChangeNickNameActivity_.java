/*
 * Subclass of ChangeNickNameActivity that reads the "nick" extra into the nick field and binds the
 * nickname field and two buttons once the layout is set. onCreate makes this instance's notifier
 * current while it registers the listener and injects extras, runs the base onCreate, restores the
 * previous notifier and sets the layout. The resulting notification runs onViewChanged, which
 * assigns nickName, wires back to goBack and save_crop to saveNickName, then calls initAll. Static
 * intent overloads return a builder for a Context, a platform Fragment or a support Fragment.
 */
package net.torletor.mine.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import net.torletor.R;
import net.torletor.base.widget.AutotipEditTextWithDelete;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeNickNameActivity_
    extends ChangeNickNameActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key read by injectExtras_; a caller must put the nickname under this key for the field
     * to be prefilled.
     */
    public final static String NICK_EXTRA = "nick";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are injected before super.onCreate, so nick is set before any views exist.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves nick at its current value, which is null on first creation.
            if (extras_.containsKey(NICK_EXTRA)) {
                nick = extras_.getString(NICK_EXTRA);
            }
        }
    }

    public static ChangeNickNameActivityBuilder intent(android.app.Fragment fragment) {
        return new ChangeNickNameActivityBuilder(fragment);
    }

    public static ChangeNickNameActivityBuilder intent(Context context) {
        return new ChangeNickNameActivityBuilder(context);
    }

    public static ChangeNickNameActivityBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new ChangeNickNameActivityBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_mine_person_change_nickname_layout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 only, the first back key event is routed to onBackPressed; the
        // event is still passed to the superclass afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nickName = ((AutotipEditTextWithDelete) hasViews.findViewById(R.id.nickText));
        View view_goBack = hasViews.findViewById(R.id.btn_back);
        if (view_goBack!= null) {
            view_goBack.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    goBack();
                }

            }
            );
        }
        View view_saveNickName = hasViews.findViewById(R.id.save_crop);
        if (view_saveNickName!= null) {
            view_saveNickName.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    saveNickName();
                }

            }
            );
        }
        // initAll runs last because it reads the nickName field assigned above.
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
        super.setIntent(newIntent);
        // Re-reads extras when the intent is replaced, so nick follows the new intent; the text
        // field is not refilled here.
        injectExtras_();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
