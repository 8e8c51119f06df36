/*
 * Header and menu of the user's profile page. It shows a background image (a saved custom picture
 * or a default), avatar, nickname, id and care, fan and circle counts, above a zoomable list whose
 * rows open screens. Bus events update the avatar, nickname, counts and background. Taps on the
 * counts only post navigation events for a subscriber to act on. The WeChat API and bus
 * registration are set up on attach and released on detach, so onDetachedFromWindow depends on
 * wxApi having been created in onAttachedToWindow.
 */
package net.torletor.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.utils.OneKeyShareUtil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.bus.MainThreadBus;
import net.torletor.base.model.UserInfo;
import net.torletor.base.utils.CommonAlertDialogHelper;
import net.torletor.base.widget.CircleImageView;
import net.torletor.mine.activity.AddAdvice2UsActivity_;
import net.torletor.mine.activity.TorletorMessageActivity;
import net.torletor.mine.activity.MyCombActivity_;
import net.torletor.mine.activity.account.TorletorCurrencyAccountActivity_;
import net.torletor.mine.activity.analyst.AnalystOneActivity;
import net.torletor.mine.activity.collection.MyCollectionActivity_;
import net.torletor.mine.activity.setting.MineSettingActivity_;
import net.torletor.mine.activity.setting.UpdatePersonInfoActivity_;
import net.torletor.mine.event.CaresFansCirclesNumUpdateEvent;
import net.torletor.mine.event.GoToCareListEvent;
import net.torletor.mine.event.GoToFollowListEvent;
import net.torletor.mine.event.GoToMyFCircleEvent;
import net.torletor.mine.event.PhotoPathEvent;
import net.torletor.mine.event.TextEvent;
import net.torletor.mine.widget.PullToZoomListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_mine_main)
public class MineMainView extends LinearLayout implements AdapterView.OnItemClickListener {

    @ViewById
    public ImageView blurred_view;
    @ViewById
    public CircleImageView userHeadIcon;
    @ViewById
    public TextView userNickname;
    @ViewById
    public TextView userIdAndAlisa;
    @ViewById
    public ImageView userLabel;
    @ViewById
    public PullToZoomListView mine_item_list;
    @ViewById
    LinearLayout showCareList;
    @ViewById
    public TextView care;
    @ViewById
    public TextView fensi;
    @ViewById
    public TextView fquan;
    @ViewById
    public TextView lingyu;
    @ViewById
    public TextView shenfen;

    /**
     * Created on each attach and handed to the share dialog.
     */
    private IWXAPI wxApi;

    public MineMainView(final Context context) {
        super(context);
    }

    public MineMainView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MineMainView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    public void addmyHeadLayout() {
        // All data loading is skipped in the layout editor preview.
        if (!isInEditMode()) {
            //初始化数据
            String bitmapPath = getContext().getSharedPreferences("login", Context.MODE_PRIVATE).getString("mine_bg_path", null);
            Bitmap bitmap = null;
            // The default background is used when no path is saved or the saved file no longer
            // exists.
            if (TextUtils.isEmpty(bitmapPath) || !new File(bitmapPath).exists()) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_mine_head_bg);
            } else {
                bitmap = BitmapFactory.decodeFile(bitmapPath);
            }

            blurred_view.setImageBitmap(bitmap);
            // The adapter gets the logged-in user's coin balance, or "0" when there is no user.
            if (TorletorApplication.getInstance().getUserInfo() != null){
                mine_item_list.setAdapter(new MineItemAdapter(this,TorletorApplication.getInstance().getUserInfo().getF_coin()));
            }else {
                mine_item_list.setAdapter(new MineItemAdapter(this,"0"));
            }
            udpateMainInfo();
            mine_item_list.setOnItemClickListener(this);
        }
    }

    private void applyBlur() {
        // Adds a one-shot pre-draw hook that blurs whatever the background view shows on its next
        // draw.
        blurred_view.getViewTreeObserver().addOnPreDrawListener(new MineMainViewBlurPreDrawListener(this));
    }

    @Click(R.id.blurred_view)
    public void changeBackGround() {
        // The prompt offers the default image, cancel and a custom image. Its two listeners are
        // the empty cancel handler and the handler that posts a photo request.
        CommonAlertDialogHelper.creatDialog(getContext(),
                getContext().getString(R.string.mine_change_background_image),
                getContext().getString(R.string.mine_default_background),
                getContext().getString(R.string.cancel),
                getContext().getString(R.string.mine_custom_image),
                new MineMainViewCancelListener(this),
                new MineMainViewChoosePhoneListener(this),
                null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach creates and registers a new API instance, and each detach unregisters it.
        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        MainThreadBus.getInstance().register(this);
    }

    @Subscribe
    public void onChangeBackGround(PhotoPathEvent ovent) {
        // A null path is ignored. Otherwise the blur hook is added before the new bitmap is set,
        // so the blur runs on the next draw with the new image. The path is then saved so the next
        // setup shows the same background.
        if (ovent.path != null) {
            //预先处理模糊，然后在显示
            blurred_view.getViewTreeObserver().addOnPreDrawListener(new MineMainViewBackgroundPreDrawListener(this));
            blurred_view.setImageBitmap(BitmapFactory.decodeFile(ovent.path));
            getContext().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("mine_bg_path", ovent.path).commit();
        }
    }

    @Subscribe
    public void onChangeHeadEvent(TextEvent onChangeHeadEvent) {
        // Non-empty text is loaded as the new avatar image. Empty text instead refreshes the
        // nickname from the current user info and makes it visible again.
        if (!TextUtils.isEmpty(onChangeHeadEvent.text)) {
            ImageLoader.getInstance().displayImage(onChangeHeadEvent.text, userHeadIcon);
        }else {
            UserInfo userInfo = TorletorApplication.getInstance().getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname()) && userNickname != null){
                userNickname.setText(userInfo.getNickname());
                userNickname.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        wxApi.unregisterApp();
        MainThreadBus.getInstance().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Rows are identified by their entry's index, compared against drawable resource ids; an
        // unmatched index does nothing.
        ViewEntry viewEntry = (ViewEntry) adapterView.getItemAtPosition(i);
        if (viewEntry != null) {
            switch (viewEntry.index) {
                case R.drawable.torletor_settings:
                    MineSettingActivity_.intent(getContext()).start();
                    break;
                case R.drawable.mine_torletor_comb:
                    MyCombActivity_.intent(getContext()).start();
                    break;
                case R.drawable.mine_torletor_account:
                    TorletorCurrencyAccountActivity_.intent(getContext()).start();
                    break;
                case R.drawable.mine_torletor_message:
                    Intent intent = new Intent(getContext(), TorletorMessageActivity.class);
                    getContext().startActivity(intent);
                    break;
                case R.drawable.mine_my_collection:
                    MyCollectionActivity_.intent(getContext()).start();
                    break;
                case R.drawable.mine_analyst_enter:
                    Intent intent1 = new Intent(getContext(), AnalystOneActivity.class);
                    getContext().startActivity(intent1);
                    break;
                case R.drawable.mine_advice_to_us:
                    AddAdvice2UsActivity_.intent(getContext()).start();
                    break;
                case R.drawable.mine_recommended_friend:
                    // Shares the app through the one-key share dialog, passing wxApi for the
                    // WeChat target.
                    OneKeyShareUtil.getInstance(getContext()).showShare(
                            getContext().getString(R.string.app_name),
                            "http://files.example/app/image/logo/logo.png",
                            getContext().getString(R.string.mime_share_app_describe),
                            "http://www.example",
                            null,
                            wxApi,
                            null,
                            null);
                    break;
            }
        }
    }

    @Subscribe
    public void onUpdateCareNubmerEvent(CaresFansCirclesNumUpdateEvent event) {
        // Each count is inserted as a string into its format resource.
        care.setText(String.format(getResources().getString(R.string.mine_my_care_default), String.valueOf(event.getFollow_count())));
        fensi.setText(String.format(getResources().getString(R.string.mine_my_fensi_default), String.valueOf(event.getFans_count())));
        fquan.setText(String.format(getResources().getString(R.string.mine_my_f_circle_default), String.valueOf(event.getF_count())));
    }

    /**
     * The three count taps only post events; a subscriber elsewhere does the navigation.
     */
    @Click(R.id.care)
    public void showCareList() {
        MainThreadBus.getInstance().post(new GoToCareListEvent());
    }

    @Click(R.id.fensi)
    public void showFeishiList() {
        MainThreadBus.getInstance().post(new GoToFollowListEvent());
    }

    @Click(R.id.fquan)
    public void showMyFCircle() {
        MainThreadBus.getInstance().post(new GoToMyFCircleEvent());
    }

    /**
     * Does nothing when no user is logged in. A missing face falls back to the default icon, the
     * id line is set only for a non-empty id, and an empty nickname hides the nickname view, which
     * onChangeHeadEvent can show again.
     */
    public void udpateMainInfo() {

        UserInfo userInfo = TorletorApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getFace())) {
                ImageLoader.getInstance().displayImage(userInfo.getFace(), userHeadIcon);
            } else {
                userHeadIcon.setImageResource(R.drawable.default_user_icon);
            }
            if (!TextUtils.isEmpty(userInfo.getId())) {
                userIdAndAlisa.setText(String.format(getContext().getString(R.string.mine_user_torletor_no), userInfo.getId()));
            }
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                userNickname.setText(userInfo.getNickname());
            } else {
                userNickname.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * With no id given, this click handler binds to the view whose id matches the method name.
     */
    @Click
    public void userHeadIcon() {
        UpdatePersonInfoActivity_.intent(getContext()).start();
    }
}
