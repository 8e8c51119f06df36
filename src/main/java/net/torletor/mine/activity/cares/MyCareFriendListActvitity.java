/*
 * Lists the users the current user follows, taken from a MyCares extra, and lets the user open a
 * friend's circle or act on a friend from a pop-up menu. Tapping a row requests page one of that
 * friend's circle. When the response has posts, onRequestSuccess starts FriendCircleActivity_ with
 * the friend and that first page, so the next screen needs no first request of its own. The
 * more-menu button records the row in currentPost and shows a pop-up whose two actions go to
 * MyCareFriendListClickListener. A successful remove_relation response then deletes that row.
 */
package net.torletor.mine.activity.cares;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.fasterxml.jackson.core.type.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.CommonUtils;
import net.torletor.mine.adapter.MyCareFriendListAdapter;
import net.torletor.mine.adapter.OnMoreMenuClickListener;
import net.torletor.mine.model.CareFollowBaseBean;
import net.torletor.mine.model.FriendCircleContentData;
import net.torletor.mine.model.ListOfFriendCircleListDataBean;
import net.torletor.mine.model.MyCareInfoBean;
import net.torletor.mine.model.MyCares;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我关注过的好友列表界面
 */
@EActivity(R.layout.activity_mine_my_cares_layout)
public class MyCareFriendListActvitity extends CommonBaseActivity implements
		AdapterView.OnItemClickListener, OnMoreMenuClickListener {

	/**
	 * 关注的好友列表资源包的key
	 */
	public static final String EXTRA_CARE_INFO_LIST = "careInfoList";

	public static final String PREF_CURRENT_CARED_USER_BEAN = "userBean";

	@ViewById
	PullToRefreshListView pageList;
	@Extra
	MyCares careInfoList;

	/**
	 * Backing list shared with careListAdapter; each add or remove here is followed by
	 * notifyDataSetChanged.
	 */
	private List<MyCareInfoBean> careInfos = new ArrayList<MyCareInfoBean>();

	MyCareFriendListAdapter careListAdapter;

	/**
	 * 当前登录的用户的user_id
	 */
	String userId;

	/**
	 * 当前listview点击项的位置
	 */
	private int currentPost = 0;
	PopupWindow menuWindow;
	/**
	 * Friend whose circle was last requested from onItemClick; read when that request succeeds and
	 * passed on to FriendCircleActivity_.
	 */
	private CareFollowBaseBean userBean;

	/**
	 * 点击好友菜单弹出pop
	 * 
	 * @param button
	 * @param bean
	 */
	@SuppressLint("InflateParams")
	private void showMenuPopWindow(View button, MyCareInfoBean bean) {
		// Only one menu is shown at a time: a menu that is still open is dismissed before a new
		// one is built.
		if (menuWindow != null && menuWindow.isShowing()) {
			menuWindow.dismiss();
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		// 引入窗口配置文件
		View view = inflater.inflate(R.layout.pop_window_mine_care_list_item_menu_layout, null);
		// Measuring with zero (unspecified) specs gives the content's natural size, which is used
		// below as the popup's width and height.
		view.measure(0, 0);

		view.findViewById(R.id.unCareAction).setOnClickListener(new MyCareFriendListClickListener(this, bean));
		view.findViewById(R.id.financeTalkAction).setOnClickListener(new MyCareFriendListClickListener(this, bean));
		// 创建PopupWindow对象
		menuWindow = new PopupWindow(view);
		// 设置宽度
		menuWindow.setWidth(view.getMeasuredWidth());
		// 设置高度
		menuWindow.setHeight(view.getMeasuredHeight());
		// 设置背景
		ColorDrawable dw = new ColorDrawable();
		menuWindow.setBackgroundDrawable(dw);
		// 获取焦点
		menuWindow.setFocusable(true);
		// 设置可触摸弹出框以外区域
		menuWindow.setOutsideTouchable(true);
		// An x offset of button width minus popup width lines up the popup's right edge with the
		// button's: a 300-pixel popup and a 60-pixel button give -240. The y offset lifts the
		// popup by half the button's height.
		menuWindow.showAsDropDown(button, -view.getMeasuredWidth()
				+ button.getWidth(), -button.getHeight() / 2);

	}

	@Override
	@Click(R.id.backBtn)
	public void goBack() {
		super.goBack();
	}

	/**
	 * 初始化视图
	 */
    @AfterViews
	public void initAll() {
		userId = TorletorApplication.getInstance().getCurrentUserId();
		careListAdapter = new MyCareFriendListAdapter(careInfos, this, this);
		pageList.getRefreshableView().setAdapter(careListAdapter);
		pageList.getRefreshableView().setOnItemClickListener(this);
		// Rows come only from the extra; without it, or with a null follow_json, the list stays
		// empty.
		if (careInfoList != null && careInfoList.follow_json != null) {
			careInfos.addAll(careInfoList.follow_json);
			careListAdapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRequestSuccess(String url, Object result) {
		if (url
				.contains("http://service.example/service/index.php/huanxin/huanxin_user_relation/remove_relation")) {
			// currentPost is used directly as an index into careInfos, with no shift.
			careInfos.remove(currentPost);
			careListAdapter.notifyDataSetChanged();
		}
		if (url
				.contains("http://service.example/service/index.php/article/f_circle/get_list")) {
			List<FriendCircleContentData> list = (List<FriendCircleContentData>) result;
			ListOfFriendCircleListDataBean listBean = new ListOfFriendCircleListDataBean();
			listBean.setList(list);
			// The list bean is built before the check, but the next screen opens only when there
			// is at least one post; otherwise a tip is shown.
			if ((list != null) && (list.size() > 0)) {
				FriendCircleActivity_.intent(this).extra(FriendCircleActivity.EXTRA_USER_BEAN, userBean).extra(FriendCircleActivity.EXTRA_NOTE_LIST_BEAN, listBean)
						.start();
			} else {
				// 不存在列表
				CommonUtils.showTipMsg(this,
						getResources().getString(R.string.no_friends_circle_content));
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RequestParams params = new RequestParams();
		// List positions run one ahead of careInfos, so position 1 is careInfos[0].
		params.addBodyParameter(new BasicNameValuePair("user_id", careInfos.get(position-1).user_id));
		params.addBodyParameter(new BasicNameValuePair("pageno", "1"));
		request(params, "http://service.example/service/index.php/article/f_circle/get_list");
		// Stored for onRequestSuccess, which forwards it as the user bean extra.
		userBean = careInfos.get(position-1);
	}
	/**
	 * 点击好友的更多菜单按钮，弹出菜单
	 */
	@Override
	public void onMoreMenuClicked(int position, MyCareInfoBean bean, View view) {
		showMenuPopWindow(view, bean);
		// Recorded for the remove_relation success handler, which removes this row.
		currentPost = position;
	}

	@Override
	protected TypeReference getTypeRefByUrl(String url) {
		if (url.contains("http://service.example/service/index.php/huanxin/huanxin_user_relation/remove_relation")) {
            return new TypeReference<HttpBaseResult<Object>>() {
            };		
        }
		if (url.contains("http://service.example/service/index.php/article/f_circle/get_list")) {
			return new TypeReference<HttpBaseResult<List<FriendCircleContentData>>>() {
			};
		}
			
		// Any other URL gets no response type.
		return null;
	}

	@Override
	protected boolean checkValues() {
		return true;
	}

	@Override
	protected void onRequestFailure(String url, String msg) {

	}

	/**
	 * 界面销毁
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
