/*
 * Shows the user's friends as a searchable, letter-indexed list and passes the chosen friend to
 * TorletorCurrencyAccountUpdateActivity_. After the views are bound, initViews sets up the header,
 * the side bar and the adapter. Then loadFriends turns the contact ids from DemoHelper into a JSON
 * body and posts it, getTypeRefByUrl supplies the type for parsing the reply, and onRequestSuccess
 * stores the result in userList and the adapter. Searching copies matches into the separate list
 * field and leaves userList intact, so clearing the query restores the full list. The type value
 * picks the header title, is passed on with the chosen friend, and is kept across recreation by
 * onSaveInstanceState and onCreate.
 */
package net.torletor.mine.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.util.JsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.utils.CommonUtils;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.widget.CommonHeaderView;
import net.torletor.friendcircle.adapater.ContactAdapter;
import net.torletor.friendcircle.domain.UserId;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.friendcircle.utils.DemoHelper;
import net.torletor.friendcircle.widget.SideBar;
import net.torletor.friendcircle.widget.TouchLetterListener;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mine_fcoin_select_contact)
public class SelectFriendContact extends CommonBaseActivity {

    /**
     * Bundle key under which type is written in onSaveInstanceState and read back in onCreate.
     */
    public static final String TYPE = "type";
    @ViewById(R.id.header_view)
    public CommonHeaderView headerView;
    @ViewById(R.id.contact_listview)
    public ListView contactListView;
    @ViewById(R.id.contact_side_dialog)
    public TextView contactDialogTip;
    @ViewById(R.id.contact_side_bar)
    public SideBar contactSideBar;

    /**
     * Mode of the screen: 0 and 1 each set a header title and let a tap open the update screen;
     * any other value keeps the layout's title and ignores taps.
     */
    @Extra
    protected int type;
    /**
     * Full friend list from the server; it is null until onRequestSuccess runs and is never
     * replaced by search results.
     */
    protected List<UserMinInfo> userList;
    protected ContactAdapter contactAdapter;
    /**
     * Reused holder for search matches; it is cleared on every non-empty query so old matches
     * never carry over.
     */
    List<UserMinInfo> list = new ArrayList<>();

    /**
     * Most recently created instance; onDestroy clears it only while it still points at this
     * activity, so an older instance being destroyed cannot clear a newer one.
     */
    public static SelectFriendContact instance = null;

    @AfterViews
    public void initAllViewAndLoadData() {
        initViews();
        loadFriends();
    }

    @Override
    @Click(R.id.base_back_btn)
    public void goBack() {
        super.goBack();
    }

    private void loadFriends() {
        RequestParams params = new RequestParams();
        List<UserId> userIdList = getUserIdList();
        String userIdArrayStr = JsonUtils.toJson(userIdList);
        params.addBodyParameter("user_list", userIdArrayStr);
        LogUtils.error("userIdList to json array:" + userIdArrayStr);
        // getTypeRefByUrl matches replies on this same address, so the two strings must change
        // together.
        request(params, "http://203.0.113.10/service/index.php/huanxin/message/get_user_list");
    }

    /**
     * Wraps each contact id string in a UserId; if the contact list is null, the result is an
     * empty list and the request still goes out. A non-numeric id makes Integer.valueOf throw
     * NumberFormatException.
     */
    private List<UserId> getUserIdList() {
        List<String> friendIds = DemoHelper.getInstance().getModel().getContactIdList();
        List<UserId> userIdList = new ArrayList<UserId>();
        if (friendIds != null) {
            for (String friendId : friendIds) {
                UserId userId = new UserId();
                userId.setUser_id(Integer.valueOf(friendId));
                userIdList.add(userId);
            }
        }
        return userIdList;
    }

    private void initViews() {
        if (type == 0){
            headerView.setTitle(getResources().getString(R.string.currency_send_title));
        }
        if (type == 1){
            headerView.setTitle(getResources().getString(R.string.currency_receiver_title));
        }
        //设置contactlist
        contactSideBar.setTextView(contactDialogTip);
        // 设置右侧触摸监听
        contactSideBar.setOnTouchingLetterChangedListener(new TouchLetterListener() {

            @Override
            public void onTouchingLetterChanged(String chooseKey) {
                // Only the first character of the touched key is looked up; -1 means no entry
                // falls under it, so the list is not moved.
                int position = contactAdapter.getPositionForSection(chooseKey.charAt(0));
                if (position != -1) {
                    contactListView.setSelection(position);
                }
            }
        });

        // userList is still null here because loadFriends runs after initViews; the adapter
        // receives the real list through setList once the request succeeds.
        contactAdapter = new ContactAdapter(this, userList, false, null);
        contactListView.setAdapter(contactAdapter);
        contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                // The item is read from the adapter, so after a search it comes from the filtered
                // list rather than from userList.
                UserMinInfo user = (UserMinInfo) arg0.getAdapter().getItem(position);
                if (type == 0 || type == 1) {
                    TorletorCurrencyAccountUpdateActivity_.intent(SelectFriendContact.this).extra(TorletorCurrencyAccountUpdateActivity_.TYPE_EXTRA, type).extra(TorletorCurrencyAccountUpdateActivity_.TO_WHOM_EXTRA, user).start();
                }
            }
        });
    }

    @AfterTextChange(R.id.mine_fcoin_contact_search_edit)
    public void searchTextChanged(TextView tv) {
        notifyDataSetChanged(tv);
    }

    /**
     * Example: the query " Al " is trimmed to "Al" and lowercased to "al", so it matches the
     * nicknames "Alice" and "Sal" but not "Bob"; entries that are null or have an empty nickname
     * never match.
     */
    private void notifyDataSetChanged(TextView tv) {
        if (tv != null) {
            String s = tv.getText().toString().trim();
            // An empty or blank query puts the full userList back, undoing any earlier filter.
            if (TextUtils.isEmpty(s)) {
                if (contactAdapter != null && userList != null) {
                    contactAdapter.setList(userList);
                    contactAdapter.notifyDataSetChanged();
                }
            } else {
                if (list != null) {
                    list.clear();
                } else {
                    list = new ArrayList<>();
                }
                // If the full list has not loaded yet or is empty, the method returns and the
                // adapter keeps whatever it showed before.
                if (userList != null && userList.size() > 0) {
                    for (UserMinInfo userMinInfo : userList) {
                        if (userMinInfo != null && !TextUtils.isEmpty(userMinInfo.getNickname())) {
                            String userName = userMinInfo.getNickname().toLowerCase(Locale.getDefault());
                            if (userName.contains(s.toLowerCase(Locale.getDefault()))) {
                                list.add(userMinInfo);
                            }
                        }
                    }

                    if (contactAdapter != null && list != null) {
                        contactAdapter.setList(list);
                        contactAdapter.notifyDataSetChanged();
                    }
                } else {
                    return;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, the saved type overwrites the current value so the screen keeps its mode.
        instance = this;
        if (savedInstanceState != null && savedInstanceState.containsKey(TYPE)) {
            type = savedInstanceState.getInt(TYPE);
        }
    }

    @Override
    protected boolean checkValues() {
        return true;
    }

    @Override
    protected void onRequestFailure(String resultBack, String message) {
        // On failure the message is only shown; the list and adapter stay as they were.
        CommonUtils.showTipMsg(getApplicationContext(), message);
    }

    @Override
    protected void onRequestSuccess(String url, Object result) {
        // The unchecked cast depends on the parsed result being the user list. The full list
        // replaces whatever the adapter showed, even if a search query is still in the box.
        userList = (List<UserMinInfo>) result;
        contactAdapter.setList(userList);
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    protected TypeReference getTypeRefByUrl(String url) {
        // Any URL other than the friend-list address yields null.
        TypeReference typeReference = null;
        if (url.contains("http://203.0.113.10/service/index.php/huanxin/message/get_user_list")) {
            typeReference = new TypeReference<HttpBaseResult<List<UserMinInfo>>>() {

            };
        }
        return typeReference;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // type is written before the base class saves its own state, under the TYPE key that
        // onCreate reads.
        outState.putInt(TYPE, type);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
