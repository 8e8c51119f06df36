/*
 * Subclass of ContactUsActivity that hooks the back button to goBack. onCreate makes this
 * instance's notifier current and registers the activity as its listener. It then runs the base
 * onCreate, which registers with AppManager, restores the previous notifier and sets the contact
 * layout. setContentView notifies the listener, and onViewChanged finds btn_back and sets its
 * click listener. A static intent method returns a builder for a Context.
 */
package net.torletor.mine.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import net.torletor.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactUsActivity_
    extends ContactUsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static ContactUsActivityBuilder intent(Context context) {
        return new ContactUsActivityBuilder(context);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // After the restore, later registrations go to the earlier notifier rather than to this
        // activity's.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_mine_contact_us_layout);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_goBack = hasViews.findViewById(R.id.btn_back);
        // If the layout has no btn_back, no click is bound and no error is raised.
        if (view_goBack!= null) {
            view_goBack.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    goBack();
                }

            }
            );
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Serves the findViewById calls made through HasViews in onViewChanged by delegating to
     * Activity.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
