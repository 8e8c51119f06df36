/*
 * Lets the user give coins to, or request coins from, the friend passed in toWhom: type 0 gives
 * and type 1 requests. initViews reads the current user id, sets the title, label, hint, button
 * text and input type for the type, and shows the friend's avatar and nickname. On confirm, a give
 * posts user_id, to_user_id and num through the base class request, and its success handler stores
 * the new balance in the cached user info. A request instead sends the typed text as a chat
 * message. Either success closes both this screen and SelectFriendContact, and type and toWhom
 * survive recreation through the saved state bundle.
 */
package net.torletor.mine.activity.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.fasterxml.jackson.core.type.TypeReference;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.activity.common.CommonBaseActivity;
import net.torletor.base.model.HttpBaseResult;
import net.torletor.base.model.UserInfo;
import net.torletor.base.utils.CommonUtils;
import net.torletor.base.widget.CircleImageView;
import net.torletor.friendcircle.domain.UserMinInfo;
import net.torletor.news.widget.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 发起赏币或索币的界面;
 * 
 * @see SelectFriendContact
 * 
 */
@EActivity(R.layout.activity_mine_update_torletor_currency_account)
public class TorletorCurrencyAccountUpdateActivity extends CommonBaseActivity {
    @ViewById(R.id.header_view)
    public net.torletor.base.widget.CommonHeaderView headerView;
    /**
     * 用户头像显示View;
     */
    @ViewById(R.id.user_header)
    public CircleImageView userHeader;
    /**
     * 用户名显示;
     */
    @ViewById(R.id.user_name)
    public TextView username;
    /**
     * 需要填写的内容;
     */
    @ViewById(R.id.content_view)
    public EditText contentView;
    /**
     * Bundle key for toWhom, used in both onCreate and onSaveInstanceState.
     */
    public static final String CONTACT = "toWhom";
    /**
     * 赏币索币显示;
     */
    @ViewById(R.id.label_view)
    public TextView labelView;
    /**
     * 一个类型;
     */
    @Extra
    protected int type;
    /**
     * 需要赠送到哪个好友那里;
     */
    @Extra
    protected UserMinInfo toWhom;
    /**
     * Filled in initViews with the current user id and sent as user_id.
     */
    private String userId;
    /**
     * 确定一下按钮;
     */
    @ViewById(R.id.certain_to_update_btn)
    public Button certainToUpdateBtn;

    /**
     * 确定要赠送;
     */
    @Click({R.id.certain_to_update_btn})
    public void certainToUpdate() {
        // The text is trimmed first, so spaces alone count as empty and the tip is shown instead.
        String money = contentView.getText().toString().trim();
        // Only 0 gives, and every other type value, such as 1, takes the request branch.
        if (type == 0) {
            if (TextUtils.isEmpty(money)) {
                CommonUtils.showTipMsg(this, getResources().getString(R.string.torletor_transactions_donate_not_to_be_empty));
            } else {
                // 发送请求;
                RequestParams params = new RequestParams();
                params.addBodyParameter("user_id", userId);
                // toWhom must be set, otherwise getUser_id throws NullPointerException.
                params.addBodyParameter("to_user_id", toWhom.getUser_id());
                // The amount is sent as typed. For giving, judgeTypeAndInitRelateView gives the
                // field a number keyboard.
                params.addBodyParameter("num", money);
                // getTypeRefByUrl maps this same address to HttpBaseResult<UserInfo>, so the two
                // strings must keep matching.
                request(params, "http://api.example/service/index.php/my/f_coin/give");
            }
        } else {
            if (TextUtils.isEmpty(money)) {
                CommonUtils.showTipMsg(this, getResources().getString(R.string.torletor_transactions_demand_not_to_be_empty));
            } else {
                // 发索币信息;
                leaveAMessage(money);
            }
        }
    }

    /**
     * 发送索币信息;
     */
    private void leaveAMessage(String money) {
        final LoadingDialog loadingDialog = LoadingDialog.show(this, getResources().getString(R.string.torletor_message_sending), true, null);

        // The conversation is keyed by the friend's user id. The message is added to it before
        // sending, so it shows in that conversation before delivery is confirmed.
        EMConversation conversation = EMChatManager.getInstance().getConversation(toWhom.getUser_id());
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        // The body is the typed text itself. Type 1 uses a text input, so it may hold words as
        // well as an amount.
        TextMessageBody textMessageBody = new TextMessageBody(money);
        message.addBody(textMessageBody);
        // setReceipt sets the recipient to the same friend id used for the conversation.
        message.setReceipt(toWhom.getUser_id());
        conversation.addMessage(message);
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

            @Override
            public void onSuccess() {
                // Dismissing is skipped when isValidContext rejects this activity or the dialog is
                // already hidden.
                if (isValidContext(TorletorCurrencyAccountUpdateActivity.this)
                        && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // 在发送成功之后两个界面都>退出去;
                if (SelectFriendContact.instance != null) {
                    SelectFriendContact.instance.finish();
                }
                TorletorCurrencyAccountUpdateActivity.this.finish();
            }

            @Override
            public void onError(int code, final String error) {
                if (isValidContext(TorletorCurrencyAccountUpdateActivity.this)
                        && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // On failure the screen stays open with the text kept, so the user can send again.
                CommonUtils.showTipMsg(TorletorCurrencyAccountUpdateActivity.this, getResources().getString(R.string.torletor_message_send_failed));
            }

            @Override
            public void onProgress(int progress, String status) {
            }

        });
    }

    /**
     * 初始化界面相关的文字;
     */
    @AfterViews
    public void initViews() {
        // Must be set here, before any confirm tap, because certainToUpdate sends it as user_id.
        this.userId = TorletorApplication.getInstance().getCurrentUserId();
        judgeTypeAndInitRelateView();
        // A null or empty face uses the bundled default image, decoded directly. Otherwise
        // ImageLoader fetches the face, with the same image as placeholder and fallback.
        if (toWhom.getFace() == null
                || toWhom.getFace().equals("")) {
            Bitmap bit = BitmapFactory.decodeResource(getResources(), R.drawable.default_user_img);
            userHeader.setImageBitmap(bit);
        } else {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_user_img) // 设置图片在下载期间显示的图片
                    .showImageOnFail(R.drawable.default_user_img) // 设置图片加载/解码过程中错误时候显示的图片
                    .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            ImageLoader.getInstance().displayImage(toWhom.getFace(), userHeader, options);
        }
        username.setText(toWhom.getNickname());
    }

    /**
     * 根据不同的类型显示不同的提示语;
     */
    private void judgeTypeAndInitRelateView() {
        // The donate texts are the default, and only type 1 swaps in the demand texts.
        String title = getResources().getString(R.string.torletor_transactions_donate);
        String label = getResources().getString(R.string.torletor_transactions_donate_label);
        String hint = getResources().getString(R.string.torletor_transactions_donate_hint);
        String btnText = getResources().getString(R.string.torletor_transactions_donate_btn);
        if (type == 1) {
            title = getResources().getString(R.string.torletor_transactions_demand);
            label = getResources().getString(R.string.torletor_transactions_demand_label);
            hint = getResources().getString(R.string.torletor_transactions_demand_hint);
            btnText = getResources().getString(R.string.torletor_transactions_demand_btn);
        }
        headerView.setTitle(title);
        labelView.setText(label);
        contentView.setHint(hint);
        certainToUpdateBtn.setText(btnText);
        // Number input is used for giving and text input for requesting. Other type values keep
        // the layout's input type.
        if (type == 0) {
            contentView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (type == 1) {
            contentView.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /* (non-Javadoc)
     * @see net.torletor.base.activity.common.CommonBaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 如果会话中有其他信息;
        if (savedInstanceState != null && savedInstanceState.containsKey(TorletorCurrencyAccountUpdateActivity.CONTACT)) {
            this.toWhom = (UserMinInfo) savedInstanceState.getSerializable(TorletorCurrencyAccountUpdateActivity.CONTACT);
        }
        if (savedInstanceState != null
                && savedInstanceState.containsKey("type")) {
            this.type = savedInstanceState.getInt("type");
        }
    }

    /* (non-Javadoc)
     * @see net.torletor.base.activity.common.CommonBaseActivity#checkValues()
     */
    @Override
    protected boolean checkValues() {
        // Accepts everything, because empty amounts are caught in certainToUpdate instead.
        return true;
    }

    /* (non-Javadoc)
     * @see net.torletor.base.activity.common.CommonBaseActivity#getTypeRefByUrl(java.lang.String)
     */
    @Override
    protected TypeReference<?> getTypeRefByUrl(String url) {
        // The contains check lets an address with extra query text still match. Every other
        // address gets null.
        if (url.contains("http://api.example/service/index.php/my/f_coin/give")) {
            return new TypeReference<HttpBaseResult<UserInfo>>() {
            };
        }
        return null;
    }

    /* (non-Javadoc)
     * @see net.torletor.base.activity.common.CommonBaseActivity#onRequestFailure(java.lang.String, java.lang.String)
     */
    @Override
    protected void onRequestFailure(String httpSchemeConfig, String errorResult) {
        CommonUtils.showTipMsg(this, errorResult);
    }

    /* (non-Javadoc)
     * @see net.torletor.base.activity.common.CommonBaseActivity#onRequestSuccess(java.lang.String, java.lang.Object)
     */
    @Override
    protected void onRequestSuccess(String httpSchemeConfig, Object action) {
        // Only a non-null f_coin is copied into the cached user info.
        // TorletorCurrencyAccountActivity reads that in onResume, so the account screen shows the
        // new balance when it returns.
        UserInfo result = (UserInfo) action;
        if (result != null
                && result.getF_coin() != null) {
            UserInfo userInfo = TorletorApplication.getInstance().getUserInfo();
            if (userInfo != null) {
                userInfo.setF_coin(result.getF_coin());
            }
        }
        // 在发送成功之后两个界面都>退出去;
        if (SelectFriendContact.instance != null) {
            SelectFriendContact.instance.finish();
        }
        TorletorCurrencyAccountUpdateActivity.this.finish();
    }

    /* (non-Javadoc)
     * @see net.torletor.base.activity.common.CommonBaseActivity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These are the keys onCreate looks for when the activity is recreated.
        outState.putInt("type", type);
        outState.putSerializable(TorletorCurrencyAccountUpdateActivity.CONTACT, toWhom);
        super.onSaveInstanceState(outState);
    }

    /* (non-Javadoc)
     * @see net.torletor.base.activity.common.CommonBaseActivity#goBack()
     */
    @Override
    @Click
    public void goBack() {
        super.goBack();
    }
}
