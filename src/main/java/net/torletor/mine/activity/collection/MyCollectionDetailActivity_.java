/*
 * Concrete MyCollectionDetailActivity that its intent builder launches; it reads the content extra
 * into the field and binds views. init_ registers for view changes and injects extras before the
 * superclass onCreate, so content is set before the layout fires onViewChanged and initViews loads
 * the page. setIntent re-reads extras so content follows a newer intent.
 */
package net.torletor.mine.activity.collection;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import net.torletor.R;
import net.torletor.mine.model.MyCollectionInfo;
import net.torletor.news.widget.ProgressWebView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCollectionDetailActivity_
    extends MyCollectionDetailActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Same text as CONTENT, the key under which the item travels.
     */
    public final static String CONTENT_EXTRA = "content";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static MyCollectionDetailIntentBuilder intent(Context context) {
        return new MyCollectionDetailIntentBuilder(context);
    }

    public static MyCollectionDetailIntentBuilder intent(Fragment fragment) {
        return new MyCollectionDetailIntentBuilder(fragment);
    }

    public static MyCollectionDetailIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new MyCollectionDetailIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap routes init_'s registration to this activity's notifier; the previous
        // one returns after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_my_collection_detail);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // Leaves content unchanged when there are no extras or no content key; the item is read as
        // a Serializable and cast.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(CONTENT_EXTRA)) {
                content = ((MyCollectionInfo) extras_.getSerializable(CONTENT_EXTRA));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // contentView is bound before initViews, which reads its settings.
        contentView = ((ProgressWebView) hasViews.findViewById(R.id.content_view));
        View view_goBack = hasViews.findViewById(R.id.ll_goBack);
        // A back view is optional; when present its click finishes the activity through goBack.
        if (view_goBack!= null) {
            view_goBack.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyCollectionDetailActivity_.this.goBack();
                }

            });
        }
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 a first, unrepeated back press calls onBackPressed; the key still goes to
        // the superclass.
        if (SdkVersionHelper.getSdkInt()<5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only the content field changes here; the page already loaded stays until initViews runs
        // again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
