/*
 * Scan entry of the search popup: it closes the popup first, then opens ScanActivity through the
 * host fragment.
 */
package net.torletor.friendcircle.fragment.latest;

import android.view.View;

class ScanEntryClickListener
    implements android.view.View.OnClickListener
{
    final FCircleMainFragment fragment;

    ScanEntryClickListener(FCircleMainFragment fcirclemainfragment)
    {
        fragment = fcirclemainfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.dismissPop();
        fragment.goScanActivity();
    }
}
