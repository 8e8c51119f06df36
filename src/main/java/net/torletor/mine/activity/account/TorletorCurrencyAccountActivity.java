/*
 * Shows the signed-in user's coin balance and sends the donate and demand buttons to the friend
 * picker with type 0 or 1. initAllView runs once the views are bound. It underlines the service
 * terms text and creates the two-decimal formatter. onResume then reads the balance from the
 * application's cached user info on every return, so a balance changed on another screen appears
 * when this one comes back.
 */
package net.torletor.mine.activity.account;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.TextView;

import java.text.DecimalFormat;

import net.torletor.TorletorApplication;
import net.torletor.R;
import net.torletor.base.model.UserInfo;
import net.torletor.base.utils.AppManager;
import net.torletor.base.widget.CommonHeaderView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的资金账户界面;
 * 
 */
@EActivity(R.layout.activity_mine_account)
public class TorletorCurrencyAccountActivity extends FragmentActivity {
    @ViewById(R.id.header_view)
    CommonHeaderView headerView;
    /**
     * 剩余币数;
     */
    @ViewById(R.id.remain_currency)
    TextView remainCurrency;
    private String remainedMoney;
    /**
     * 服务条款;
     */
    @ViewById(R.id.service_treaty)
    TextView serviceTreatyView;

    /**
     * 构造函数;
     */
    public TorletorCurrencyAccountActivity() {
    }

    /**
     * 初始化所有控件;
     */
    @AfterViews
    public void initAllView() {
        // setFlags replaces every paint flag, so anti-aliasing is switched back on in the next
        // line.
        serviceTreatyView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        serviceTreatyView.getPaint().setAntiAlias(true);
        // Must exist before onResume formats the balance. The pattern "0.00" renders 12 as
        // "12.00".
        decimalFormat = new DecimalFormat("0.00");
    }

    /**
     * 点击赏币;
     */
    @Click({R.id.donate_currency})
    public void donate() {
        // Type 0 means donate and type 1 means demand; TorletorCurrencyAccountUpdateActivity
        // branches on these same values.
        SelectFriendContact_.intent(this)
                .extra("type", 0)
                .start();
    }

    /**
     * 返回上一个界面;
     */
    @Click({R.id.go_back})
    public void goBack() {
        this.finish();
    }

    /**
     * 点击索币;
     */
    @Click({R.id.demand_currency})
    public void demand() {
        SelectFriendContact_.intent(this)
                .extra("type", 1)
                .start();
    }

    /**
     * 点击充值;
     */
    @Click({R.id.charge_coin})
    public void charge() {
        // TODO 跳转充值界面;
    }

    @Click({R.id.bill_list})
    public void getAccountBill() {
        // TODO 进入账单界面;
    }

    private DecimalFormat decimalFormat;

    /* (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 获取主币币数;
        UserInfo userInfo = TorletorApplication.getInstance().getUserInfo();
        // A missing user or an empty f_coin falls back to "0", which is shown as "0.00".
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getF_coin())) {
            remainedMoney = userInfo.getF_coin();
        } else {
            remainedMoney = "0";
        }
        // f_coin must be a whole number, since a value such as "12.5" makes Integer.valueOf throw
        // NumberFormatException.
        remainCurrency.setText(decimalFormat.format(Integer.valueOf(remainedMoney)));
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }
}
