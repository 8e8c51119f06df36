/*
 * Carries out CropPhoneActivity's annotations. It reads the takePhone and requestcode extras
 * before the superclass's onCreate, sets the crop layout, and on the resulting view change binds
 * imageView and the two header buttons. Binding ends by calling startCapture, so the camera or
 * gallery is launched as soon as the layout is in place. Each setContentView overload sends the
 * view-changed notification that starts this binding.
 */
package net.torletor.base.activity;

import net.torletor.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CropPhoneActivity_
    extends CropPhoneActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this activity, made current only while init_ registers the listener.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static CropPhoneIntentBuilder builder(Context context) {
        return new CropPhoneIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras(getIntent().getExtras());
    }

    private void loadExtras(Bundle extras) {
        // Absent extras keep takePhone false, which selects the gallery path, and requestcode at
        // 0.
        if (extras!= null) {
            if (extras.containsKey("takePhone")) {
                takePhone = extras.getBoolean("takePhone");
            }
            if (extras.containsKey("requestcode")) {
                requestcode = extras.getInt("requestcode");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Extras are loaded before super.onCreate and the layout is set after it, so takePhone is
        // already in place when startCapture runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_crop_photo);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // imageView is null if the layout lacks that id; the base class checks for null before
        // showing a crop.
        imageView = ((ImageView) hasViews.findViewById(R.id.imageView));
        View view_header_right_btn = hasViews.findViewById(R.id.header_right_btn);
        if (view_header_right_btn!= null) {
            view_header_right_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CropPhoneActivity_.this.onConfirmClick();
                }

            }
            );
        }
        View view_header_left_btn = hasViews.findViewById(R.id.header_left_btn);
        if (view_header_left_btn!= null) {
            view_header_left_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CropPhoneActivity_.this.onCancelClick();
                }

            }
            );
        }
        // startCapture is called here, after the bindings, and this is what actually launches the
        // camera or gallery.
        startCapture();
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
        // A new intent updates takePhone and requestcode, but a capture that has already started
        // keeps the source it was launched with.
        loadExtras(newIntent.getExtras());
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
