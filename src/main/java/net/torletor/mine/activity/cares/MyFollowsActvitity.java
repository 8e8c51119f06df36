/*
 * Shows the follows passed in as an extra. Tapping one fetches page 1 of that user's friend-circle
 * posts and opens FriendCircleActivity_ with them. initAll fills the adapter once the views are
 * bound, and onItemClick sends the request through the base class. getTypeRefByUrl and
 * onRequestSuccess both recognise the reply by checking for GET_FRIEND_CRICLE_LIST_URL.
 */
package net.torletor.mine.activity.cares;

import android.view.View;
import android.widget.AdapterView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.CommonUtils;
import net.torletor.mine.adapter.MyFollowsAdapter;
import net.torletor.mine.model.CareFollowBaseBean;
import net.torletor.mine.model.FriendCircleContentData;
import net.torletor.mine.model.ListOfFriendCircleListDataBean;
import net.torletor.mine.model.MyFollowInfoBean;
import net.torletor.mine.model.MyFollows;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.message.BasicNameValuePair;

@EActivity(R.layout.activity_mine_my_follows_layout)
public class MyFollowsActvitity extends CommonBaseActivity implements AdapterView.OnItemClickListener {

	/** 关注*/
	@ViewById PullToRefreshListView pageList;
	/**
	 * Injected from the "follows" extra. It may be null, which initAll allows for.
	 */
	@Extra MyFollows follows;
	/**
	 * The tapped item, kept so onRequestSuccess can pass it to the next screen with the fetched
	 * posts.
	 */
	private CareFollowBaseBean userBean;

	private static final String GET_FRIEND_CRICLE_LIST_URL = "http://service.example/service/index.php/article/f_circle/get_list";

	MyFollowsAdapter followsAdapter;

	public final static String EXTRA_FOLLOWS = "follows";

	//初始化数据
	@AfterViews
	public void initAll() {
		followsAdapter = new MyFollowsAdapter(this);
		pageList.getRefreshableView().setAdapter(followsAdapter);
		pageList.getRefreshableView().setOnItemClickListener(this);

		// Only the fans_json list is shown. With no extra or no list, the adapter stays empty.
		if(follows != null && follows.getFans_json() != null) {
			followsAdapter.addData(follows.getFans_json());
		}
	}

	//弹出朋友圈
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

		RequestParams params = new RequestParams();
		// The item is cast to MyFollowInfoBean, so the adapter must hold only that type. Only the
		// first page is asked for.
		params.addBodyParameter(new BasicNameValuePair("user_id", ((MyFollowInfoBean)adapterView.getItemAtPosition(i)).user_id));
		params.addBodyParameter(new BasicNameValuePair("pageno", "1"));
		request(params, GET_FRIEND_CRICLE_LIST_URL);

		// Stored for onRequestSuccess, which sends it on under the "userBean" extra.
		userBean = (MyFollowInfoBean) adapterView.getItemAtPosition(i);

	}

	@Override
	protected void onRequestSuccess(String url, Object object) {
		// contains rather than equals, so any URL that includes the list URL is treated as this
		// reply.
		if (url.contains(GET_FRIEND_CRICLE_LIST_URL)) {
			List<FriendCircleContentData> friendList = (List<FriendCircleContentData>) object;
			ListOfFriendCircleListDataBean noteListBean = new ListOfFriendCircleListDataBean();
			noteListBean.setList(friendList);
			// A null or empty list shows the no_friend_circle_alert tip instead of opening the
			// screen. For example, a user with 0 posts gets the tip, while 3 posts open
			// FriendCircleActivity_ with all 3 under "noteListBean".
			if(friendList!=null&&friendList.size()>0){
				FriendCircleActivity_.intent(this).extra("userBean", userBean).extra("noteListBean", noteListBean).start();
			}else{
				CommonUtils.showTipMsg(this, getResources().getString(R.string.no_friend_circle_alert));
			}
		} 
	}

	@Override
	protected boolean checkValues() {

		return true;
	}


	@Override
	protected void onRequestFailure(String url, String responseString) {
		
	}
	
	@Override
	@Click(R.id.goBack)
	public void goBack() {
		super.goBack();
	}


	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		if (url.contains(GET_FRIEND_CRICLE_LIST_URL)) {
			return new TypeReference<HttpBaseResult<List<FriendCircleContentData>>>() {
			};
		}
		// Null for any other URL. The friend-circle list is the only request this class sends.
		return null;
	}
}
