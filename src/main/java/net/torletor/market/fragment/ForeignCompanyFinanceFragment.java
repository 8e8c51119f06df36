/*
 * Three menu rows, each opening one statement activity for the same company. The stockInfo
 * argument is passed unchanged as the "stockInfo" extra, so each statement screen receives
 * whatever this fragment was given, null included.
 */
package net.torletor.market.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import net.torletor.R;
import net.torletor.base.fragment.AbstractBaseFragment;
import net.torletor.base.model.StockInfo;
import net.torletor.market.activity.company.ForeignCompanyBalanceSheetActivity_;
import net.torletor.market.activity.company.ForeignCompanyCashFlowActivity_;
import net.torletor.market.activity.company.ForeignCompanyIncomeStatementActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * <p>外股财务Fragment</p>: a menu that opens a foreign company's balance sheet, income statement
 * and cash flow statement, each with the stockInfo extra.
 */
@EFragment(R.layout.fragment_market_company_finance_foreign)
public class ForeignCompanyFinanceFragment extends AbstractBaseFragment {

	/**
	 * Filled from the "stockInfo" argument before the view exists; stays null when the argument is
	 * missing.
	 */
	@FragmentArg("stockInfo")
	StockInfo stockInfo;
	/**
	 * Bound by id before the click handlers are attached; the handlers below only start activities
	 * and do not use these fields.
	 */
	@ViewById(R.id.foreign_company_info_balance_sheet)
	RelativeLayout mBalanceSheet;

	@ViewById(R.id.foreign_company_profit_and_loss)
	RelativeLayout mIncomeStatement;

	@ViewById(R.id.foreign_company_info_crash_flow_statement)
	RelativeLayout mCashFlow;

	@Click(R.id.foreign_company_info_balance_sheet)
	public void goBalanceSheetActivity(View v) {
		ForeignCompanyBalanceSheetActivity_.intent(getActivity()).extra("stockInfo", stockInfo).start();
	}

	@Click(R.id.foreign_company_profit_and_loss)
	public void goIncomeStatementActivity(View v) {
		ForeignCompanyIncomeStatementActivity_.intent(getActivity()).extra("stockInfo", stockInfo).start();
	}

	@Click(R.id.foreign_company_info_crash_flow_statement)
	public void goCashFlowActivity(View v) {
		ForeignCompanyCashFlowActivity_.intent(getActivity()).extra("stockInfo", stockInfo).start();
	}

}
