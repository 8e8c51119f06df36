/*
 * Connects the paged list's refresh and load-more gestures to the fragment: each one sets the
 * fragment's page field and then calls loadBroadcast.
 */
package net.torletor.friendcircle.fragment.latest;

import net.torletor.base.widget.PageListViewListener;

class BroadcastPageListener
	implements PageListViewListener
{

	final FCircleFragment fragment;

	BroadcastPageListener(FCircleFragment fcirclefragment)
	{
		fragment = fcirclefragment;
	}

	@Override
	public void onRefresh()
	{
		// Refresh restarts at page 1. Load-more advances page before requesting it.
		fragment.page = 1;
		fragment.loadBroadcast();
	}

	@Override
	public void onLoadMore()
	{
		fragment.page = fragment.page + 1;
		fragment.loadBroadcast();
	}
}
