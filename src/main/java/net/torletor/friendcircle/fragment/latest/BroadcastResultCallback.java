/*
 * Receives the outcome of the friend-circle list request sent by FCircleFragment.loadBroadcast and
 * reports it back to that fragment. Empty and failed responses show fixed tip messages, and a
 * parsed result goes to judgeLoadBroadcastResult. On finish, both the pull-to-refresh and
 * load-more indicators of the fragment's list are stopped, so it does not matter which of the two
 * started the request.
 */
package net.torletor.friendcircle.fragment.latest;

import java.util.List;

import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.friendcircle.domain.FriendCircleContentInfoData;

class BroadcastResultCallback extends BeanResultCallback<HttpBaseResult<List<FriendCircleContentInfoData>>>
{

	final FCircleFragment fragment;

	BroadcastResultCallback(FCircleFragment fcirclefragment)
	{
		fragment = fcirclefragment;
	}

	@Override
	public void onEmpty()
	{
		fragment.showTipMsg("\u6682\u65E0\u66F4\u591A");
	}

	@Override
	public void onFailure(int code, String s)
	{
		fragment.showTipMsg("\u6570\u636E\u5F02\u5E38");
	}

	@Override
	public void onFinish()
	{
		fragment.noteListView.stopRefresh();
		fragment.noteListView.stopLoadMore();
	}

	@Override
	public void handleResult(HttpBaseResult<List<FriendCircleContentInfoData>> httpbaseresult)
	{
		fragment.judgeLoadBroadcastResult(httpbaseresult);
	}
}
