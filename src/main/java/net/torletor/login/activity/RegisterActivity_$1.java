/*
 * Click listener that forwards every click on its view to the regist request method of the held
 * RegisterActivity_.
 */
package net.torletor.login.activity;

import android.view.View;

class RegisterActivity_$1
    implements View.OnClickListener
{

    final RegisterActivity_ activity;

    RegisterActivity_$1(RegisterActivity_ registerActivity) {
        super();
        activity = registerActivity;
    }

    @Override
    public void onClick(View view) {
                    activity.regist();
    }

}
