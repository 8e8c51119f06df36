/*
 * Click handler that ForeignCompanyInfoActivity_ sets on its back view; each click calls goBack,
 * which finishes the activity.
 */
package net.torletor.market.activity;

import android.view.View;

class ForeignCompanyInfoActivity_$1
    implements View.OnClickListener
{

    final ForeignCompanyInfoActivity_ activity;

    @Override
    public void onClick(View view)
    {
        activity.goBack();
    }

    ForeignCompanyInfoActivity_$1(ForeignCompanyInfoActivity_ foreigncompanyinfoactivity)
    {
        activity = foreigncompanyinfoactivity;
    }
}
