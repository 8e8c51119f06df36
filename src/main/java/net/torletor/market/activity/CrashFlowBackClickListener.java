/*
 * Back-button click handler that finishes the CrashFlowActivity it was created with, as set up in
 * that activity's initTitleBar.
 */
package net.torletor.market.activity;

import android.view.View;

class CrashFlowBackClickListener implements View.OnClickListener
{
    final CrashFlowActivity activity;

    CrashFlowBackClickListener(CrashFlowActivity crashflowactivity)
    {
        activity = crashflowactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
