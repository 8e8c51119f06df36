/*
 * Subclass that carries out the annotations of AddNewPostReplaytActivity. onCreate makes its own
 * view-change notifier current, reads the post and replay extras, runs the parent onCreate (which
 * may replace both from saved state), restores the earlier notifier and sets the layout. Setting
 * any content view calls onViewChanged, which binds content and head, hooks the header's right
 * button to createHot and the goBack view to goBack, then runs initAll. The intent overloads hand
 * back a builder for starting the screen from a Context or from either Fragment type.
 */
package net.torletor.countrydata.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import net.torletor.R;
import net.torletor.base.model.HotPostInfo;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.countrydata.model.ReplyHotPostInfo;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddNewPostReplaytActivity_
    extends AddNewPostReplaytActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * These keys match the ones onSaveInstanceState uses, so extras and saved state share names.
     */
    public final static String REPLAY_EXTRA = "replay";
    public final static String POST_EXTRA = "post";

    public static AddNewPostReplaytActivityIntentBuilder intent(Context context) {
        return new AddNewPostReplaytActivityIntentBuilder(context);
    }

    public static AddNewPostReplaytActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AddNewPostReplaytActivityIntentBuilder(supportFragment);
    }

    public static AddNewPostReplaytActivityIntentBuilder intent(Fragment fragment) {
        return new AddNewPostReplaytActivityIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_create_new_post_replay_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked on its own, so an intent may carry just one of them; an absent
            // key keeps the field's current value.
            if (extras_.containsKey(POST_EXTRA)) {
                post = ((HotPostInfo) extras_.getSerializable(POST_EXTRA));
            }
            if (extras_.containsKey(REPLAY_EXTRA)) {
                replay = ((ReplyHotPostInfo) extras_.getSerializable(REPLAY_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Picks up the extras of a replacement intent, but the title built by initAll is not
        // rebuilt.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds the views and reruns initAll, rebuilding the title from the current
        // post and replay.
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
    public void onViewChanged(HasViews hasViews) {
        content = ((EditText) hasViews.findViewById(R.id.content));
        head = ((CommonHeaderView) hasViews.findViewById(R.id.head));
        View view_right_btn = hasViews.findViewById(R.id.head_right_btn);
        // A layout without one of these buttons just gets no listener for it, rather than failing.
        if (view_right_btn!= null) {
            view_right_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    createHot();
                }

            }
            );
        }
        View view_head_left_btn = hasViews.findViewById(R.id.goBack);
        if (view_head_left_btn!= null) {
            view_head_left_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goBack();
                }

            }
            );
        }
        // Runs last because initAll uses head, which has just been assigned.
        initAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pre-Eclair devices have no onBackPressed dispatch of their own
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The key still goes on to the default handling after the older-device back dispatch.
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
