/*
 * Extends the currency account screen to find its views, wire its click handlers and offer intent
 * builders for starting it. onCreate swaps in this instance's notifier and registers the activity
 * as its listener. It then runs the parent onCreate, restores the previous notifier and sets the
 * layout. Each setContentView override notifies that listener, so onViewChanged fills the view
 * fields, attaches click listeners that call the parent's handler methods, and ends with
 * initAllView. All of this finishes inside onCreate, before onResume reads remainCurrency and the
 * formatter.
 */
package net.torletor.mine.activity.account;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.torletor.R;
import net.torletor.base.widget.CommonHeaderView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TorletorCurrencyAccountActivity_
    extends TorletorCurrencyAccountActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Each intent overload wraps its host in a TorletorCurrencyAccountIntentBuilder, so a caller
     * can chain extras and then start.
     */
    public static TorletorCurrencyAccountIntentBuilder intent(Context context) {
        return new TorletorCurrencyAccountIntentBuilder(context);
    }

    public static TorletorCurrencyAccountIntentBuilder intent(Fragment fragment) {
        return new TorletorCurrencyAccountIntentBuilder(fragment);
    }

    public static TorletorCurrencyAccountIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new TorletorCurrencyAccountIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on this activity's own notifier. The
        // earlier notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The setContentView override notifies onViewChangedNotifier_, which already lists this
        // activity, so the views are bound right here.
        setContentView(R.layout.activity_mine_account);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform versions below 5, the first back key press (repeat count 0) calls
        // onBackPressed directly. The event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the layout lacks, and that field is then left null.
        remainCurrency = (TextView) hasViews.findViewById(R.id.remain_currency);
        serviceTreatyView = (TextView) hasViews.findViewById(R.id.service_treaty);
        headerView = (CommonHeaderView) hasViews.findViewById(R.id.header_view);
        View view_donate = hasViews.findViewById(R.id.donate_currency);
        // When the layout has no view with this id, the click handler is simply not attached.
        if (view_donate!= null) {
            view_donate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    donate();
                }

            }
            );
        }
        View view_go_back = hasViews.findViewById(R.id.go_back);
        if (view_go_back!= null) {
            view_go_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goBack();
                }

            }
            );
        }
        View view_demand = hasViews.findViewById(R.id.demand_currency);
        if (view_demand!= null) {
            view_demand.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    demand();
                }

            }
            );
        }
        View view_charge_coin = hasViews.findViewById(R.id.charge_coin);
        if (view_charge_coin!= null) {
            view_charge_coin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    charge();
                }

            }
            );
        }
        View view_bill_list = hasViews.findViewById(R.id.bill_list);
        if (view_bill_list!= null) {
            view_bill_list.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    getAccountBill();
                }

            }
            );
        }
        // Runs last because initAllView uses serviceTreatyView, which must already be set.
        initAllView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so the views bind whichever variant is used.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

}
