/*
 * Click listener that forwards every click on its view to the register method of the held
 * LoginActivity_.
 */
package net.torletor.login.activity;

import android.view.View;

class LoginActivity_$2
    implements View.OnClickListener
{

    final LoginActivity_ activity;

    LoginActivity_$2(LoginActivity_ loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
                    activity.register();
    }

}
