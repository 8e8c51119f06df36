/*
 * Extends MineSettingActivity so that onCreate loads the settings layout. Every setContentView
 * overload then notifies this activity. onViewChanged binds the goBack, setting_update_pwd,
 * about_us and exit views to goBack, updatePassword, aboutUs and logout, and then calls initAll.
 * intent() returns a builder for starting this screen.
 */
package net.torletor.mine.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import net.torletor.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineSettingActivity_
    extends MineSettingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Entry point for callers that start the settings screen, as the exit flow's counterparts do
     * with other screens.
     */
    public static MineSettingActivityBuilder intent(Context context) {
        return new MineSettingActivityBuilder(context);
    }

    /**
     * Attaches this activity to whichever notifier is current, which onCreate arranges to be
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is swapped in only while init_ and super.onCreate run, and the previous
        // one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // All click bindings and the initAll call happen through this call, not earlier in
        // onCreate.
        setContentView(R.layout.activity_mine_setting_layout);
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
    public void onViewChanged(HasViews hasViews) {
        {
            // A view missing from the layout is skipped, and its action then cannot be reached by
            // tapping.
            View view = hasViews.findViewById(R.id.goBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MineSettingActivity_.this.goBack();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.setting_update_pwd);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MineSettingActivity_.this.updatePassword();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.about_us);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MineSettingActivity_.this.aboutUs();
                    }

                }
                );
            }
        }
        {
            // The exit view leads to logout, which closes every screen and finishes this one.
            View view = hasViews.findViewById(R.id.exit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        MineSettingActivity_.this.logout();
                    }

                }
                );
            }
        }
        // initAll runs after the click bindings, once for each setContentView call.
        initAll();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
