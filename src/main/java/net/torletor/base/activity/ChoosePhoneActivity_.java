/*
 * Carries out the view binding, click wiring and extra loading that ChoosePhoneActivity declares
 * with annotations. onCreate installs its own notifier while the superclass runs, reads title,
 * requestCode and type from the intent, and then sets the layout. Each setContentView override
 * fires onViewChanged, which finds the header, attaches listeners that call the annotated handlers
 * and finally runs initViews. Static builder factories serve Context and support Fragment callers.
 */
package net.torletor.base.activity;

import net.torletor.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import net.torletor.base.widget.CommonHeaderView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChoosePhoneActivity_
    extends ChoosePhoneActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier holding this activity's listener; it is made current only around init_, so the
     * registration in init_ targets it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static ChoosePhoneActivityBuilder builder(Context context) {
        return new ChoosePhoneActivityBuilder(context);
    }

    public static ChoosePhoneActivityBuilder builder(Fragment fragment) {
        return new ChoosePhoneActivityBuilder(fragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so title, requestCode and type are already set
        // when the layout triggers initViews.
        loadExtras(getIntent().getExtras());
    }

    private void loadExtras(Bundle extras) {
        // A missing key leaves its field at the Java default: a null title and 0 for requestCode
        // and type.
        if (extras!= null) {
            if (extras.containsKey("title")) {
                title = extras.getString("title");
            }
            if (extras.containsKey("requestCode")) {
                requestCode = extras.getInt("requestCode");
            }
            if (extras.containsKey("type")) {
                type = extras.getInt("type");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after init_ and super.onCreate, so the swap lasts only
        // for this setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what triggers onViewChanged and, through it, initViews.
        setContentView(R.layout.activity_choose_phone_layout);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The header_view id is bound to the headView field, which initViews reads to set the
        // title.
        headView = ((CommonHeaderView) hasViews.findViewById(R.id.header_view));
        View view_btn_take_photo = hasViews.findViewById(R.id.take_photo);
        // Each listener is attached only if its view exists in the layout, so an absent button is
        // skipped instead of causing a null dereference.
        if (view_btn_take_photo!= null) {
            view_btn_take_photo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChoosePhoneActivity_.this.onTakePhotoClick();
                }

            }
            );
        }
        View view_btn_pick_photo = hasViews.findViewById(R.id.choose_Pic);
        if (view_btn_pick_photo!= null) {
            view_btn_pick_photo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChoosePhoneActivity_.this.onPickPhotoClick();
                }

            }
            );
        }
        View view_header_left_btn = hasViews.findViewById(R.id.header_left_btn);
        if (view_header_left_btn!= null) {
            view_header_left_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChoosePhoneActivity_.this.onBackClick();
                }

            }
            );
        }
        // initViews runs last, after every binding, because it reads headView.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent reloads the extras, but views already set up with the old title are
        // not refreshed here.
        loadExtras(newIntent.getExtras());
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
