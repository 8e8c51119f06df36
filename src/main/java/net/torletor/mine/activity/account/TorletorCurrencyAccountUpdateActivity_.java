/*
 * Fills in TorletorCurrencyAccountUpdateActivity's fields at runtime and starts it through
 * TorletorCurrencyAccountUpdateIntentBuilder. onCreate injects the toWhom and type extras before
 * the base onCreate runs. Setting the layout then triggers onViewChanged, which binds the views,
 * attaches the back and confirm click handlers and finally calls initViews. The order matters:
 * extras come first, then the layout, then view binding, so initViews sees both the extras and the
 * bound views. setIntent re-reads the extras so that a new intent updates toWhom and type.
 */
package net.torletor.mine.activity.account;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.widget.CircleImageView;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.friendcircle.domain.UserMinInfo;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TorletorCurrencyAccountUpdateActivity_
    extends TorletorCurrencyAccountUpdateActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys that callers must use; SelectFriendContact puts the tapped UserMinInfo under
     * TO_WHOM_EXTRA and its own type under TYPE_EXTRA.
     */
    public final static String TO_WHOM_EXTRA = "toWhom";
    public final static String TYPE_EXTRA = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static TorletorCurrencyAccountUpdateIntentBuilder intent(Context context) {
        return new TorletorCurrencyAccountUpdateIntentBuilder(context);
    }

    public static TorletorCurrencyAccountUpdateIntentBuilder intent(Fragment fragment) {
        return new TorletorCurrencyAccountUpdateIntentBuilder(fragment);
    }

    public static TorletorCurrencyAccountUpdateIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new TorletorCurrencyAccountUpdateIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so the registration in init_ lands on it,
        // then puts the previous notifier back so nothing outside this activity is affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate; the setContentView override below fires
        // onViewChanged and binds the views.
        setContentView(R.layout.activity_mine_update_torletor_currency_account);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK versions below 5, for keyCode 4 (the back key) on a first, non-repeated
        // press, is onBackPressed called here; in every case the event still goes on to the base
        // onKeyDown.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        username = ((TextView) hasViews.findViewById(R.id.username));
        userHeader = ((CircleImageView) hasViews.findViewById(R.id.user_header));
        headerView = ((CommonHeaderView) hasViews.findViewById(R.id.header_view));
        contentView = ((EditText) hasViews.findViewById(R.id.content_view));
        labelView = ((TextView) hasViews.findViewById(R.id.label_view));
        certainToUpdateBtn = ((Button) hasViews.findViewById(R.id.certain_to_update_btn));
        View view_back_up_btn = hasViews.findViewById(R.id.base_back_btn);
        // The null checks let a layout without a back button or a confirm button load without
        // crashing.
        if (view_back_up_btn != null) {
            view_back_up_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TorletorCurrencyAccountUpdateActivity_.this.goBack();
                }

            }
            );
        }
        if (certainToUpdateBtn != null) {
            certainToUpdateBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TorletorCurrencyAccountUpdateActivity_.this.certainToUpdate();
                }

            }
            );
        }
        // initViews runs last so that every view field above is already bound when it reads them.
        initViews();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // If the intent has no extras, or lacks a key, toWhom and type keep whatever values they
        // already had.
        if (extras_!= null) {
            if (extras_.containsKey(TO_WHOM_EXTRA)) {
                // The cast requires the extra under toWhom to be a serialized UserMinInfo; any
                // other type throws ClassCastException.
                toWhom = ((UserMinInfo) extras_.getSerializable(TO_WHOM_EXTRA));
            }
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getInt(TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so the views are bound whichever form is used.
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
        // Only the fields are refreshed; views that are already on screen are not re-initialised
        // by this call.
        injectExtras_();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
