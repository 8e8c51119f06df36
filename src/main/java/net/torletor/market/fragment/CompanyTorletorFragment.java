/*
 * Shows three entries for a stock's financial statements. Tapping one opens the balance sheet,
 * profit or cash flow screen, passing the stockInfo argument on under the extra name stockInfo.
 * ReportType pairs each report period with its text value.
 */
package net.torletor.market.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;

import net.torletor.R;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.StockInfo;
import net.torletor.market.activity.BalanceSheetActivity_;
import net.torletor.market.activity.CompanyProfitActivity_;
import net.torletor.market.activity.CrashFlowActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * <p>财务分析Fragment</p>
 */
@EFragment(R.layout.activity_torletor_company_detail_info_layout)
public class CompanyTorletorFragment extends AbstractBaseFragment {
	
	/**
	 * Read from the fragment arguments under the key stockInfo and forwarded as it is. A null
	 * value is passed on without a check.
	 */
	@FragmentArg("stockInfo")
	StockInfo stockInfo;
	@ViewById(R.id.activity_torletor_company_info_balance_sheet)
	RelativeLayout mBalanceSheet;

	@ViewById(R.id.activity_torletor_company_info_profit)
	RelativeLayout mCompanyProfit;

	@ViewById(R.id.activity_torletor_company_info_crash_flow_statement)
	RelativeLayout mCrashFlow_StateMent;
	
	Gson gson;
	
	/**
	 * Each constant's string equals its own name, so getType() returns the same text as name().
	 * For example, halfAnnual gives "halfAnnual".
	 */
	public static enum ReportType {
		firstQuarter ("firstQuarter"),
		secondQuarter ("secondQuarter"),
		thirdQuarter ("thirdQuarter"),
		forthQuarter ("forthQuarter"),
		halfAnnual ("halfAnnual"),
		lastAnnual ("lastAnnual"),
		beforeLastAnnual("beforeLastAnnual");
		
		private String reportType;
		
		private ReportType(String type){
			reportType = type;
		}
		
		public String getType(){
			return reportType;
		}
	}
	
	/**
	 * The three click handlers differ only in the target screen. Each one starts a new activity
	 * from the host activity.
	 */
	@Click(R.id.activity_torletor_company_info_balance_sheet)
	public void goBalanceSheetActivity(View v) {
		BalanceSheetActivity_.intent(getActivity()).extra("stockInfo", stockInfo).start();
	}

	@Click(R.id.activity_torletor_company_info_profit)
	public void goCompanyProfitActivity(View v) {
		CompanyProfitActivity_.intent(getActivity()).extra("stockInfo", stockInfo).start();

	}

	@Click(R.id.activity_torletor_company_info_crash_flow_statement)
	public void goCrashFlowStatementActivity(View v) {
		CrashFlowActivity_.intent(getActivity()).extra("stockInfo", stockInfo).start();

	}

}
