/*
 * Click listener that forwards every click on its view to the goBack method of the held
 * RegisterActivity_.
 */
package net.torletor.login.activity;

import android.view.View;

class RegisterActivity_$2
    implements View.OnClickListener
{

    final RegisterActivity_ activity;

    RegisterActivity_$2(RegisterActivity_ registerActivity) {
        super();
        activity = registerActivity;
    }

    @Override
    public void onClick(View view) {
                    activity.goBack();
    }

}
