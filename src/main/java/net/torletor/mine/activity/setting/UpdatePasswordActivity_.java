/*
 * Extends UpdatePasswordActivity so that onCreate loads the change-password layout. Each
 * setContentView overload notifies this activity. onViewChanged fills the three password fields,
 * then binds the goBack view to goBack and the udpate_pwd_ok view to updatePassword. intent()
 * returns a builder for starting the screen.
 */
package net.torletor.mine.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import net.torletor.R;
import net.torletor.base.widget.AutotipEditTextWithDelete;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UpdatePasswordActivity_
    extends UpdatePasswordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier is current only during onCreate's init_ and super.onCreate, and is fired after
     * each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static UpdatePasswordActivityBuilder intent(Context context) {
        return new UpdatePasswordActivityBuilder(context);
    }

    /**
     * Registration ties this activity to the notifier that onCreate made current.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in the own notifier, restores the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The fields stay null until this call loads the layout and triggers onViewChanged.
        setContentView(R.layout.activity_mine_update_pwd_layout);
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
        // The fields are assigned before any click binding, so a tap on OK already sees them; a
        // missing id leaves a field null.
        oldpwd = ((AutotipEditTextWithDelete) hasViews.findViewById(R.id.oldpwd));
        newpwd = ((AutotipEditTextWithDelete) hasViews.findViewById(R.id.newpwd));
        comfirm_pwd = ((AutotipEditTextWithDelete) hasViews.findViewById(R.id.comfirm_pwd));
        {
            // Binding is skipped when the layout lacks the view.
            View view = hasViews.findViewById(R.id.goBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        UpdatePasswordActivity_.this.goBack();
                    }

                }
                );
            }
        }
        {
            // The OK button leads to updatePassword, which sends the request.
            View view = hasViews.findViewById(R.id.udpate_pwd_ok);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        UpdatePasswordActivity_.this.updatePassword();
                    }

                }
                );
            }
        }
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
