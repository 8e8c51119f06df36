/*
 * Checked-change listener that passes the toggled button and its new checked state unchanged to
 * the held activity's remember method.
 */
package net.torletor.login.activity;

import android.widget.CompoundButton;

class LoginActivity_$4
    implements CompoundButton.OnCheckedChangeListener
{

    final LoginActivity_ activity;

    LoginActivity_$4(LoginActivity_ loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    activity.remember(compoundButton, b);
    }

}
