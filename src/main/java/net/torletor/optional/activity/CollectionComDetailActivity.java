/*
 * Shows one group's detail fragment and lets the user collect or uncollect the group through a
 * title bar button. When the views are ready, initView sets up the title bar, reads the signed-in
 * user's id, and asks the server whether the group is already collected. It then places the detail
 * fragment with the group id and the user id extra. Each server reply arrives in onRequestSuccess
 * or onRequestFailure, keyed by url. isAddCollection holds the current collected state;
 * setRightBtn redraws the button from it, and onClick picks the add or remove request from the
 * same flag.
 */
package net.torletor.optional.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import net.torletor.base.utils.DensityUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.UserInfo;
import net.torletor.base.utils.ToastHelper;
import net.torletor.news.widget.TopMenuBar;
import net.torletor.optional.fragment.CollectionCombDetailFragment;
import net.torletor.optional.model.AddOptionalGroupResult;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_collection_comb_detail)
public class CollectionComDetailActivity extends CommonBaseActivity implements View.OnClickListener {

    @ViewById(R.id.title_bar)
    TopMenuBar titleBar;
    /**
     * These fields are filled from intent extras with the same names; userId is read from the key
     * user_id.
     */
    @Extra
    int group_id;
    @Extra
    String group_name;
    @Extra
    boolean showBtn;

    private static final String FLAG_USER_ID = "user_id";
    private static final String FLAG_GROUP_NAME = "group_name";
    private static final String FLAG_GROUP_ID = "group_id";

    @Extra(FLAG_USER_ID)
    String userId;
    /**
     * Id of the signed-in user, sent with every group request; it stays null when no user info is
     * available.
     */
    private String myUserId;
    private Fragment fragment;
    /**
     * Whether the group is currently collected by this user; it stays false until the
     * get_group_userid reply sets it.
     */
    private boolean isAddCollection;

    /**
     * Posts the signed-in user id and the group id as form fields to the given url through the
     * inherited request helper.
     */
    private void requestGroup(String url) {
        RequestParams params = new RequestParams();
        params.addBodyParameter(FLAG_USER_ID, myUserId);
        params.addBodyParameter(FLAG_GROUP_ID, String.valueOf(group_id));
        request(params, url);
    }

    /**
     * Shows the action the button would now perform: remove with the delete icon when collected,
     * or save with the save icon otherwise. The icon sits above the text. Nothing happens before
     * the title bar is bound.
     */
    private void setRightBtn() {
        if (titleBar != null) {
            Drawable drawable;
            if (isAddCollection) {
                titleBar.getRightButton().setText(getString(R.string.delete_deposit_text));
                drawable = getResources().getDrawable(R.drawable.nopic_small_delete_normal);
            } else {
                titleBar.getRightButton().setText(getString(R.string.save_deposit_text));
                drawable = getResources().getDrawable(R.drawable.nopic_save_normal);
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            titleBar.getRightButton().setCompoundDrawables(null, drawable, null, null);
        }
    }

    @Override
    protected boolean checkValues() {
        // Returns true only with a non-empty signed-in user id and a positive group id; group id
        // 0, the value when the extra is missing, fails.
        return !TextUtils.isEmpty(myUserId) && group_id > 0;
    }

    @Override
    protected TypeReference getTypeRefByUrl(String url) {
        // Maps each of the three group endpoints to the Jackson type of its reply. Add and remove
        // share AddOptionalGroupResult, and the status query uses Object. Any other url returns
        // null.
        if ("http://service.example/service/index.php/optional/optional_group/add".equals(url)) {
            return new TypeReference<HttpBaseResult<AddOptionalGroupResult>>() {
            };
        } else if ("http://service.example/service/index.php/optional/optional_group/get_group_userid".equals(url)) {
            return new TypeReference<HttpBaseResult<Object>>() {
            };
        } else if ("http://service.example/service/index.php/optional/optional_group/remove".equals(url)) {
            return new TypeReference<HttpBaseResult<AddOptionalGroupResult>>() {
            };
        }
        return null;
    }

    @Override
    protected void onRequestFailure(String url, String errorMessage) {
        // Failures of add and remove show the server message, or a local fallback text when that
        // message is empty; failures of the status query show nothing.
        if ("http://service.example/service/index.php/optional/optional_group/add".equals(url)) {
            if (TextUtils.isEmpty(errorMessage)) {
                ToastHelper.showToast(this, getString(R.string.add_collection_error_text));
            } else {
                ToastHelper.showToast(this, errorMessage);
            }
        } else if ("http://service.example/service/index.php/optional/optional_group/remove".equals(url)) {
            if (TextUtils.isEmpty(errorMessage)) {
                ToastHelper.showToast(this, getString(R.string.remove_collection_error_text));
            } else {
                ToastHelper.showToast(this, errorMessage);
            }
        }
    }

    @Override
    protected void onRequestSuccess(String url, Object result) {
        // Only add shows a success toast; remove silently clears the flag.
        if ("http://service.example/service/index.php/optional/optional_group/add".equals(url)) {
            ToastHelper.showToast(this, getString(R.string.add_collection_succes_text));
            isAddCollection = true;
        } else if ("http://service.example/service/index.php/optional/optional_group/remove".equals(url)) {
            isAddCollection = false;
        } else if ("http://service.example/service/index.php/optional/optional_group/get_group_userid".equals(url)) {
            // The status reply must carry a Boolean here; any other type throws
            // ClassCastException, and null throws on unboxing.
            isAddCollection = (Boolean) result;
        } 
        // Runs for every successful url, so the button reflects the latest flag.
        setRightBtn();
    }

    protected void initTitleBar() {
        titleBar = (TopMenuBar) findViewById(R.id.title_bar);
        titleBar.hideBottomLine();
        // Falls back to the default combo title when no group name came in; a non-empty name is
        // set as the title further down and replaces it.
        if (TextUtils.isEmpty(group_name)) {
            titleBar.setTitle(getString(R.string.my_combo_text));
        }

        // With showBtn false the right button is kept invisible, so the collect toggle cannot be
        // reached, although setRightBtn still updates its text and icon.
        if (showBtn) {
            titleBar.getRightButton().setVisibility(View.VISIBLE);
            titleBar.getRightButton().setText(getString(R.string.save_deposit_text));
            titleBar.getRightButton().setTextSize(10);
            int padding = DensityUtils.getInstance().dip2px(5.0F);
            titleBar.getRightButton().setPadding(padding, padding, padding, padding);
            // Width and height become WRAP_CONTENT and are set back on the button so the new size
            // is applied.
            titleBar.getRightButton().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleBar.getRightButton().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleBar.getRightButton().setLayoutParams(titleBar.getRightButton().getLayoutParams());
            int marginRight = DensityUtils.getInstance().dip2px(10.0F);
            // This cast requires the button's layout params to be MarginLayoutParams; otherwise it
            // throws ClassCastException.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleBar.getRightButton()
                    .getLayoutParams();
            marginLayoutParams.rightMargin = marginRight;
            Drawable drawable = getResources().getDrawable(R.drawable.nopic_save_normal);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            titleBar.getRightButton().setCompoundDrawables(null, drawable, null, null);
            titleBar.getRightButton().setOnClickListener(this);
        } else {
            titleBar.getRightButton().setVisibility(View.INVISIBLE);
        }
        
        Button leftButton = titleBar.getLeftButton();
        Drawable drawable = getResources().getDrawable(R.drawable.bar_back_normal);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        leftButton.setCompoundDrawables(drawable, null, null, null);
        leftButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(group_name)) {
            titleBar.setTitle(group_name);
        }

        // The user id must be read before the status query below, since requestGroup sends it.
        UserInfo userInfo = TorletorApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            myUserId = userInfo.getId();
        }
        // Without a positive group id no status is requested, and the button keeps showing save.
        if (group_id > 0) {
            requestGroup("http://service.example/service/index.php/optional/optional_group/get_group_userid");
        }
    }

    @AfterViews
    public void initView() {
        initTitleBar();
        // The detail fragment gets the group id and the user id extra, not the signed-in user's
        // id.
        fragment = new CollectionCombDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FLAG_GROUP_ID, group_id);
        bundle.putString(FLAG_USER_ID, userId);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_comb_detail_fragment, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                this.finish();
                break;
            case R.id.title_btn_right:
                // Ignores taps when there is no positive group id. Otherwise it sends remove if
                // the group is collected and add if not, and the reply flips the flag.
                if (group_id > 0) {
                    if (isAddCollection) {
                        requestGroup("http://service.example/service/index.php/optional/optional_group/remove");
                    } else {
                        requestGroup("http://service.example/service/index.php/optional/optional_group/add");
                    }
                }
                break;
        }
    }
}
