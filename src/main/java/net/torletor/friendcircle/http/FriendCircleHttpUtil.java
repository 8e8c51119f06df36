/*
 * Wraps the friend-circle backend calls: each method builds form or path parameters, sends them
 * through the inherited HttpTool helpers or the shared HttpUtils client, and parses the JSON reply
 * into a result object. Gson parses most replies; the feed call uses JsonUtils with a Jackson
 * TypeReference instead. A null reply or a parse error makes most methods return null. The feed
 * call instead returns an empty result, and the group upload rethrows I/O errors unchecked.
 * Instances come from a lazily created singleton, while the feed call is static and needs none.
 */
package net.torletor.friendcircle.http;

import com.common.util.JsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.torletor.base.http.HttpUtils;
import net.torletor.base.http.common.HttpTool;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.LogUtils;
import net.torletor.friendcircle.domain.FriendCircleContentInfoData;
import net.torletor.friendcircle.domain.FriendCircleSearchUserInfo;
import net.torletor.friendcircle.domain.FriendContactCommon;
import net.torletor.friendcircle.domain.GroupFaceInfoResult;
import net.torletor.friendcircle.domain.UserBean;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.news.model.result.CommonResult;
import net.torletor.friendcircle.model.result.GroupFacesInfoResult;
import net.torletor.news.model.result.CommentsInfoResult;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FriendCircleHttpUtil extends HttpTool
{
	/**首页朋友圈*/
	private final String CONTENT_FRIEND_URL = "http://api.circle-app.example/service/index.php/huanxin/f_circle/get_user_article";

	/**我的朋友圈*/
	private final String GETFOLLOWUSERARTICLE = "http://api.circle-app.example/service/index.php/huanxin/f_circle/get_follow_user_article";

	/**发表朋友圈*/
	private final String PUBLISH_FRIEND_URL = "http://api.circle-app.example/service/index.php/article/f_circle/add";

	/**关注 取消关注*/
	private final String ADD_RELATION = "http://api.circle-app.example/service/index.php/huanxin/huanxin_user_relation/add_relation/";
	/**
	 * Both relation endpoints end in a slash; addRelation and removeRelation append the two ids as
	 * path segments, so from 12 and to 34 give a path ending in 12/34.
	 */
	private final String REMOVE_RELATION = "http://api.circle-app.example/service/index.php/huanxin/huanxin_user_relation/remove_relation/";

	/**通过手机号码查找好友*/
	private final String SEARCH_USER_URL = "http://api.circle-app.example/service/index.php/huanxin/huanxin_user_relation/search_user";

	/**根据multi-user-id获取昵称*/
	private final String GETUSERLISTURL = "http://api.circle-app.example/service/index.php/huanxin/message/get_user_list";

	/**获取我关注的人*/
	private final String GETCARELISTURL = "http://api.circle-app.example/service/index.php/huanxin/huanxin_user_relation/get_follow/";

	/**
	 * The first endpoint reads avatars for a list of groups; the second creates a group, with an
	 * optional image.
	 */
	private final String GET_GROUPS_FACE = "http://api.circle-app.example/service/index.php/huanxin/group_chat/get_chat_list";
	private final String UPLOAD_GROUP_FACE_URL = "http://api.circle-app.example/service/index.php/huanxin/group_chat/add";

	/**
	 * Stays null until the first getSingleton call creates the shared instance.
	 */
	private static FriendCircleHttpUtil service = null;
	private final String TAG = FriendCircleHttpUtil.class.getSimpleName();

	/**
	 * Static and given its endpoint by the caller, so it works without the singleton; pageno
	 * travels as a string body parameter next to user_id.
	 */
	public static final HttpBaseResult<List<FriendCircleContentInfoData>> getFriendCicleList(String url, String user_id, String pageno)
	{
		RequestParams params = new RequestParams();
		HttpBaseResult<List<FriendCircleContentInfoData>> value = new HttpBaseResult<List<FriendCircleContentInfoData>>();
		params.addBodyParameter("user_id", user_id);
		params.addBodyParameter("pageno", pageno);

		String data = HttpUtils.instance().executePost(url, params);

		// A null reply skips parsing and returns the freshly built result with no data.
		if (data != null)
		{
			try
			{
				// The anonymous TypeReference subclass carries the full generic type, so the
				// parser can build a list of FriendCircleContentInfoData rather than untyped maps.
				value = JsonUtils.fromJson(data,
				new TypeReference<HttpBaseResult<List<FriendCircleContentInfoData>>>()
				{
				});
			} catch (Exception e)
			{
				// A failed parse leaves value as the empty result and marks it with status code 1.
				value.setStatus_code(1);
			}
		}
		return value;
	}

	/**
	 * Synchronized so two threads calling at once cannot both see null and create two instances.
	 */
	public static synchronized FriendCircleHttpUtil getSingleton()
	{
		if (service == null)
		{
			service = new FriendCircleHttpUtil();
		}
		return service;
	}


	/**
	 * 发表朋友圈
	 */
	public CommonResult publishFriendCircle(String user_id, String full_text)
	{
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("full_text", full_text));
		String url = PUBLISH_FRIEND_URL;

		String result = doPost(url, params);

		LogUtils.error(TAG, "url: " + url);
		LogUtils.error(TAG, "PUBLISH_FRIEND_URL return : " + result);

		// Returns null when the reply is null or cannot be parsed into CommonResult.
		if (result != null)
		{
			try
			{
				Gson gson = new Gson();
				return gson.fromJson(result, CommonResult.class);
			} catch (Exception e)
			{
				e.printStackTrace();
				LogUtils.error("can not transfer to PUBLISH_FRIEND_URL " + e.toString());
			}
		}

		return null;
	}

	/**
	 * 创建群
	 */

	public GroupFaceInfoResult postGroupFace(String user_id, String chat_name, String group_id, String chat_avatar)
	{

		String result = null;
		String url = UPLOAD_GROUP_FACE_URL;

		Map<String, String> params = new HashMap<String, String>();
		Map<String, File> files = new HashMap<String, File>();

		params.put("user_id", user_id);
		params.put("chat_name", chat_name);
		params.put("group_id", group_id);
		// With a null avatar path the request carries no file; otherwise the file at that path is
		// attached under chat_img.
		if (chat_avatar != null)
		{
			files.put("chat_img", new File(chat_avatar));
		}

		try {
			// Unlike doPost, this HttpTool call sends a parameter map and a file map, and can
			// throw IOException.
			result = post(url, params, files);
			LogUtils.error("upload group face response", result);

			if (result != null)
			{
				try
				{
					Gson gson = new Gson();
					return gson.fromJson(result, GroupFaceInfoResult.class);
				} catch (Exception e)
				{
					LogUtils.error(TAG, "Upload group face exception happens : " + e.toString());
					e.printStackTrace();
				}
			}
		}
		catch (IOException e) {
			LogUtils.error("upload exception :" + e.toString());
			// I/O failures are rethrown unchecked rather than returned as null, so callers see
			// network errors as a RuntimeException.
			throw new RuntimeException(e);
		}

		return null;
	}

	/**
	 * 获取我的群头像
	 */

	public GroupFacesInfoResult getGroupsFace(String user_id, List<String> group_list)
	{

		Gson gson = new Gson();
		// The group ids go to the server as one JSON array string, so ids g1 and g2 are sent as
		// ["g1","g2"] in group_list.
		String closed_list = gson.toJson(group_list);
		LogUtils.error(TAG, closed_list);

		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("user_id", user_id));
		params.add(new BasicNameValuePair("group_list", closed_list));
		String url = GET_GROUPS_FACE;

		String result = doPost(url, params);

		if (result != null)
		{
			try
			{
				LogUtils.error(TAG, result);
				gson = new Gson();
				return gson.fromJson(result, GroupFacesInfoResult.class);
			} catch (Exception e)
			{
				LogUtils.error(TAG, e.toString());
				e.printStackTrace();
			}
		}

		return null;
	}

	public FriendContactCommon getCareList(String user_id)
	{
		// user_id is appended straight onto the path, which already ends in a slash.
		String url = GETCARELISTURL + user_id;
		String result = doGet(url);
		LogUtils.error(TAG, "GETCARELISTURL: " + result);

		if (result != null)
		{
			try
			{
				Gson gson = new Gson();
				return gson.fromJson(result, FriendContactCommon.class);
			} catch (Exception e)
			{
				e.printStackTrace();
				LogUtils.error("can not transfer to GETCARELISTURL " + e.toString());
			}
		}
		return null;
	}

	public CommentsInfoResult addRelation(String from, String to)
	{
		// 通过后台url
		String url = ADD_RELATION + from + "/" + to;
		// The follow request is a GET with both ids in the path; the reply parses into
		// CommentsInfoResult.
		String data = doGet(url);
		LogUtils.error(TAG, "addRelationURL response: " + data);
		if (data != null)
		{
			try
			{
				Gson gson = new Gson();
				return gson.fromJson(data, CommentsInfoResult.class);
			} catch (Exception e)
			{
				LogUtils.error(TAG, "Can not transfer to addRelationURL" + e.toString());
                e.printStackTrace();
			}
		}
		else
		{
			// A null reply is logged apart from parse failures, but both end in a null return.
			LogUtils.error(TAG, "Response is null");
		}
		return null;
	}

	public CommentsInfoResult removeRelation(String from, String to)
	{
		// 通过后台url
		String url = REMOVE_RELATION + from + "/" + to;
		// Mirrors addRelation on the removal endpoint, with the same null handling.
		String data = doGet(url);
		LogUtils.error(TAG, "REMOVE_RELATION response: " + data);
		if (data != null)
		{
			try
			{
				Gson gson = new Gson();
				return gson.fromJson(data, CommentsInfoResult.class);
			} catch (Exception e)
			{
				LogUtils.error(TAG, "Can not transfer to REMOVE_RELATION" + e.toString());
                e.printStackTrace();
			}
		}
		else
		{
			LogUtils.error(TAG, "Response is null");
		}
		return null;
	}

	// 通过手机搜索
	public FriendCircleSearchUserInfo searchUser(String mobile)
	{
		LogUtils.error(TAG, "url: " + "mobile" + mobile);

		List<NameValuePair> params = new LinkedList<NameValuePair>();
		// Only the mobile number is sent; the reply parses to FriendCircleSearchUserInfo, or null
		// on a null or unparsable reply.
		params.add(new BasicNameValuePair("mobile", mobile));

		String url = SEARCH_USER_URL;
		String result = doPost(url, params);

		LogUtils.error(TAG, "url: " + url);
		LogUtils.error(TAG, "SEARCH_USER_URL return : " + result);

		if (result != null)
		{
			try
			{
				Gson gson = new Gson();
				return gson.fromJson(result, FriendCircleSearchUserInfo.class);
			} catch (Exception e)
			{
				e.printStackTrace();
				LogUtils.error("can not transfer to SEARCH_USER_URL " + e.toString());
			}
		}

		return null;
	}

	// 通过user_id获取用户信息，解析为FriendCircleSearchUserInfo，只返回第一个元素
	public UserMinInfo getUserList(String user_id)
	{
		// Wraps the one id in a single-item UserBean list, so the request body has the same JSON
		// array shape as the multi-user overload.
		List<UserBean> userlist = new ArrayList<UserBean>();
		UserBean ub = new UserBean();
		ub.user_id = user_id;
		userlist.add(ub);

		Gson gson = new Gson();
		String mobile = gson.toJson(userlist);
		LogUtils.error(TAG, "mobile: " + mobile);

		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("user_list", mobile));

		String url = GETUSERLISTURL;
		String result = doPost(url, params);
		LogUtils.error(TAG, "url: " + url);
		LogUtils.error(TAG, "GETUSERLISTURLOWN return : " + result);

		if (result != null)
		{
			try
			{
				gson = new Gson();
				// Takes the first entry of data; a missing or empty list throws inside the try, so
				// the method then returns null.
				return gson.fromJson(result, FriendCircleSearchUserInfo.class).getData().get(0);
			} catch (Exception e)
			{
				e.printStackTrace();
				LogUtils.error("can not transfer to GETUSERLISTURL " + e.toString());
			}
		}
		return null;
	}

	// 通过user_id获得多人信息
	public FriendCircleSearchUserInfo getUserList(List<String> user_ids)
	{
		// Each id becomes its own UserBean in input order; an empty id list sends the empty JSON
		// array [].
		List<UserBean> userlist = new ArrayList<UserBean>();
		for (String user_id : user_ids)
		{
			UserBean ub = new UserBean();
			ub.user_id = user_id;
			userlist.add(ub);
		}

		Gson gson = new Gson();
		String mobile = gson.toJson(userlist);
		LogUtils.error(TAG, "mobile: " + mobile);

		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("user_list", mobile));

		String url = GETUSERLISTURL;
		String result = doPost(url, params);
		LogUtils.error(TAG, "url: " + url);
		LogUtils.error(TAG, "GETUSERLISTURL return : " + result);

		if (result != null)
		{
			try
			{
				gson = new Gson();
				// Returns the whole parsed result, so the caller matches entries in data to the
				// requested ids.
				return gson.fromJson(result, FriendCircleSearchUserInfo.class);
			} catch (Exception e)
			{
				e.printStackTrace();
				LogUtils.error("can not transfer to GETUSERLISTURL " + e.toString());
			}
		}
		return null;
	}
}
