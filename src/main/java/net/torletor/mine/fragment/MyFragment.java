/*
 * Drives the "mine" tab: it turns bus events into server requests and turns the parsed replies
 * into new screens or further bus events. Each button event posts a form request, getTypeRefByUrl
 * picks the JSON result type by matching the URL, and onRequestSuccess dispatches on the same URL
 * substrings. The user id is read when the views are bound and must be non-empty before any
 * request is sent. Bus handlers are live only between onResume and onPause, and each resume or
 * un-hide refreshes the follow, fan and circle counts.
 */
package net.torletor.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;
import com.squareup.otto.Subscribe;

import java.util.List;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.ChoosePhoneActivity_;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.UserInfo;
import net.torletor.base.utils.CommonUtils;
import net.torletor.mine.activity.cares.FriendCircleActivity_;
import net.torletor.mine.activity.cares.MyCareFriendListActvitity_;
import net.torletor.mine.activity.cares.MyFollowsActvitity_;
import net.torletor.mine.event.CaresFansCirclesNumUpdateEvent;
import net.torletor.mine.event.ChoosePhoneRequestEvent;
import net.torletor.mine.event.GoToCareListEvent;
import net.torletor.mine.event.GoToFollowListEvent;
import net.torletor.mine.event.GoToMyFCircleEvent;
import net.torletor.mine.event.PhotoPathEvent;
import net.torletor.mine.model.CaresFansCirclesNum;
import net.torletor.mine.model.FriendCircleContentData;
import net.torletor.mine.model.ListOfFriendCircleListDataBean;
import net.torletor.mine.model.MyCareInfoBean;
import net.torletor.mine.model.MyCares;
import net.torletor.mine.model.MyFollows;
import net.torletor.mine.view.MineMainView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的Tab页
 */
@EFragment(R.layout.fragment_mine_layout)
public class MyFragment extends AbstractBaseFragment {


    /**
     * Used both as the chooser's start-for-result code and as an extra passed to it;
     * onActivityResult only accepts results with this code.
     */
    public static final int Request_choose_phone_code = 10001;


    @ViewById
    public MineMainView listWrap;

    /**
     * Holds the last followed-users result so it can be passed as an extra to the list screen.
     */
    MyCares myCareList;//关注的列表
    /**
     * Set once in initData; an empty or null value suppresses every request in this class.
     */
    private String userId;


    /**
     * 关注、粉丝、圈子的统计请求
     **/
    private void postGetCaresFansCirclesNumRequest(String url, String userId) {
        // Sends the user id as the "user_id" body field of a form post; the reply is handled in
        // onRequestSuccess under the same URL.
        RequestParams params = new RequestParams();
        params.addBodyParameter(new BasicNameValuePair("user_id",
                userId));
        request(params, url, false);

    }


    @Override
    protected boolean checkValues() {
        return super.checkValues();
    }

    @Override
    protected TypeReference getTypeRefByUrl(String url) {
        // Matching uses contains rather than equals, so URLs with a suffix such as the user id
        // appended to get_follow still map to the right type.
        if (url.contains("http://service.example/service/index.php/user/user/get_user_attention")) {
            return new TypeReference<HttpBaseResult<CaresFansCirclesNum>>() {
            };
        }
        //我的朋友圈
        if (url.contains("http://service.example/service/index.php/article/f_circle/get_list")) {
            return new TypeReference<HttpBaseResult<List<FriendCircleContentData>>>() {
            };
        }
        //关注
        if (url.contains("http://service.example/service/index.php/huanxin/huanxin_user_relation/get_follow")) {
            return new TypeReference<HttpBaseResult<MyCares>>() {
            };
        }
        //粉丝
        if (url.contains("http://service.example/service/index.php/huanxin/huanxin_user_relation/get_fans_json")) {
            return new TypeReference<HttpBaseResult<MyFollows>>() {
            };
        }
        // Any URL not listed yields null, so its result type is not known here.
        return null;
    }


    @AfterViews
    public void initData() {
        // Runs from onViewChanged, which fires before onResume, so the first count refresh already
        // sees the id.
        userId = TorletorApplication.getInstance().getCurrentUserId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or any other request code is ignored; data is only read when the
        // result is OK.
        if (requestCode == Request_choose_phone_code && resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("path");
            // The path is forwarded on the bus instead of being handled here, so whichever
            // subscriber shows the photo receives it.
            MainThreadBus.getInstance().post(new PhotoPathEvent(path));
        }
    }

    @Subscribe
    public void onChoosePhoneRequetEvent(ChoosePhoneRequestEvent event) {
        ChoosePhoneActivity_.builder(this).extra("requestCode", Request_choose_phone_code)
                .extra("title", getString(R.string.choose_header_phot_title)).startForResult(Request_choose_phone_code);
    }

    @Subscribe
    public void onGoToCareListActivityEvent(GoToCareListEvent event) {//跳转至关注的列表
        if (!TextUtils.isEmpty(userId)) {
            // Unlike the other requests, this one sends no body and puts the user id in the URL
            // path.
            request(null, "http://service.example/service/index.php/huanxin/huanxin_user_relation/get_follow/" + userId);
        }
    }

    /**
     * Builds the current user's own profile entry for the friend-circle screen; if no UserInfo is
     * stored, the bean is returned with its fields left at their defaults.
     */
    private MyCareInfoBean populateMyself() {
        MyCareInfoBean user = new MyCareInfoBean();
        UserInfo userInfo = TorletorApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            user.user_id = userInfo.getId();
            user.face = userInfo.getFace();
            user.nickname = userInfo.getNickname();
        }
        return user;
    }

    @Subscribe
    public void onGoToFollowListActivity(GoToFollowListEvent event) {//跳转至粉丝的列表
        if (!TextUtils.isEmpty(userId)) {
            RequestParams params = new RequestParams();
            params.addBodyParameter(new BasicNameValuePair("user_id", userId));
            request(params, "http://service.example/service/index.php/huanxin/huanxin_user_relation/get_fans_json");
        }
    }

    @Subscribe
    public void onGoToMyFCircleActivity(GoToMyFCircleEvent event) {//跳转至朋友圈

        if (!TextUtils.isEmpty(userId)) {
            RequestParams params = new RequestParams();
            params.addBodyParameter(new BasicNameValuePair("user_id", userId));
            // Always asks for page 1, the first page of posts.
            params.addBodyParameter(new BasicNameValuePair("pageno", String.valueOf(1)));
            request(params, "http://service.example/service/index.php/article/f_circle/get_list");
        }


    }


    @Override
    protected void onRequestFailure(String url, String msg) {
        super.onRequestFailure(url, msg);
    }

    @Override
    protected void onRequestSuccess(String url,
                                    Object result) {
        super.onRequestSuccess(url, result);

        //关注、粉丝、圈子的统计数量
        if (url.contains("http://service.example/service/index.php/user/user/get_user_attention")) {
            // The instanceof check means a result of another type, or null, is ignored without
            // error.
            if (result instanceof CaresFansCirclesNum) {
                CaresFansCirclesNum bean = (CaresFansCirclesNum) result;
                MainThreadBus.getInstance().post(new CaresFansCirclesNumUpdateEvent(
                        bean.getFollow_count(), bean.getFans_count(), bean.getF_count()));
            }
        }

        //关注的列表
        if (url.contains("http://service.example/service/index.php/huanxin/huanxin_user_relation/get_follow")) {
            if (result instanceof MyCares) {
                myCareList = (MyCares) result;
                if (myCareList == null) {
                    return;
                }

                // The whole MyCares object travels to the list activity as an intent extra, so no
                // second request is needed there.
                MyCareFriendListActvitity_.intent(getActivity()).extra("careInfoList", myCareList).start();
            }
        }
        //个人主页获取的朋友圈信息
        if (url.contains("http://service.example/service/index.php/article/f_circle/get_list")) {
            // This branch has no instanceof guard, so it relies on getTypeRefByUrl having mapped
            // this URL to a List of FriendCircleContentData.
            List<FriendCircleContentData> datas = (List<FriendCircleContentData>) result;
            ListOfFriendCircleListDataBean beans = new ListOfFriendCircleListDataBean();
            beans.setList(datas);
            MyCareInfoBean user = populateMyself();
            // An empty or null list shows a "no notes" tip instead of opening the screen; for
            // example, zero posts gives the tip and three posts opens FriendCircleActivity with
            // the user bean and the wrapped list.
            if (datas != null && datas.size() > 0) {
                FriendCircleActivity_.intent(this).extra("userBean", user).extra("noteListBean", beans).start();
            } else {
                CommonUtils.showTipMsg(getActivity().getApplicationContext(), getResources().getString(R.string.str_no_note));
            }
        }
        //粉丝的列表
        if (url.contains("http://service.example/service/index.php/huanxin/huanxin_user_relation/get_fans_json")) {
            if (result instanceof MyFollows) {
                // The fan list is passed whole as the "follows" extra to the followers screen.
                MyFollowsActvitity_.intent(getActivity()).extra("follows", (MyFollows) result)
                        .start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here means bus events posted while the fragment is paused are not handled
        // by it.
        MainThreadBus.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration comes before the count request, so the update event posted on success has a
        // registered handler here again.
        MainThreadBus.getInstance().register(this);
        if (!TextUtils.isEmpty(userId)) {
            postGetCaresFansCirclesNumRequest("http://service.example/service/index.php/user/user/get_user_attention", userId);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden tab again refreshes the counts, since a hide and show does not go
        // through onResume.
        if (!hidden) {
            if (!TextUtils.isEmpty(userId)) {
                postGetCaresFansCirclesNumRequest("http://service.example/service/index.php/user/user/get_user_attention", userId);
            }
        }
    }

}
