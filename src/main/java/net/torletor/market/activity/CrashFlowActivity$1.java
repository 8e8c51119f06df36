package net.torletor.market.activity;

import android.view.View;

/**
 * Click listener for the title bar's left button. It finishes the activity it holds.
 */
class CrashFlowActivity$1 implements View.OnClickListener
{
    final CrashFlowActivity activity;

    CrashFlowActivity$1(CrashFlowActivity crashflowactivity)
    {
        activity = crashflowactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
