/*
 * Starts a request for one page of friend-circle posts for a user.
 */
package net.torletor.friendcircle.controller;

import java.util.List;

import net.torletor.base.controller.common.AbstractCommonController;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.friendcircle.domain.FriendCircleContentInfoData;
import net.torletor.friendcircle.http.FriendCircleHttpUtil;

public class FriendCircleController extends AbstractCommonController {
	
	/* 获取朋友圈主干信息*/
		public static final void requestFriendCircleList(final String url,final String userId,final String pageNo,
				BeanResultCallback<HttpBaseResult<List<FriendCircleContentInfoData>>> callback) {
			 // The callback goes to the task's constructor; getHttpRequest supplies the request,
			 // and toExecute starts the task.
			 new HttpAsyncTask<Void, Void, HttpBaseResult<List<FriendCircleContentInfoData>>>(callback) {

				@Override
				public HttpBaseResult<List<FriendCircleContentInfoData>> getHttpRequest() {
					return FriendCircleHttpUtil.getFriendCicleList(url,userId,pageNo);
				}
				
			}.toExecute();
		}
		
		
		
}
