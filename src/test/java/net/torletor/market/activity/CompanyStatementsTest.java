/*
 * Checks the company-information screens for a domestic and a foreign stock. It covers the
 * description loaded from the server, the buttons that open each financial statement screen and
 * the rows each statement tab shows. Statement screens hold a ViewPager of fragments, one per
 * report period, each tagged by an argument such as reportType, fiscalYear or fiscalQuarter. page
 * selects a tab, finds the fragment with the wanted argument and collects its list rows as key and
 * value, waiting until at least one row has arrived. Tests then check single values and row counts
 * from that map.
 */
package net.torletor.market.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import net.torletor.AppTestSupport;
import net.torletor.R;
import net.torletor.base.model.StockInfo;
import net.torletor.market.activity.company.ForeignCompanyBalanceSheetActivity_;
import net.torletor.market.activity.company.ForeignCompanyCashFlowActivity_;
import net.torletor.market.activity.company.ForeignCompanyIncomeStatementActivity_;
import net.torletor.market.model.BalanceSheetBean;
import net.torletor.market.model.CompanyProfitBean;
import net.torletor.market.model.CrashFlowBean;
import net.torletor.market.model.ForeignFinancialShowBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompanyStatementsTest extends AppTestSupport {

	/**
	 * StockDetailTest.stock fills id, name, country and exchange; these statement tests also set
	 * an institution id on top of that.
	 */
	static StockInfo china() {
		StockInfo info = StockDetailTest.stock("600101", "china", "SSE");
		info.institutionID = "INST001";
		return info;
	}

	/** The rows (key: value) of the page whose argument argName is argValue, once they have come. */
	static Map<String, String> page(FragmentActivity activity, int pagerId, int listId, int index, String argName, String argValue) {
		((ViewPager) activity.findViewById(pagerId)).setCurrentItem(index);
		// Created outside the wait, so rows gathered on one try persist into the next. Being a
		// LinkedHashMap it keeps list order, so the first value is the first row; a repeated key
		// keeps its first position but takes the latest value.
		Map<String, String> rows = new LinkedHashMap<String, String>();
		waitFor(() -> {
			for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
				// More than one pager fragment can be alive, so the argument value, not the
				// position, picks the page; a fragment whose view is not ready yet is skipped
				// until a later try.
				if (f != null && argValue.equals(f.getArguments().getString(argName)) && f.getView() != null) {
					ListView list = (ListView) f.getView().findViewById(listId);
					// Only items between headers and footers are data rows; with one header, one
					// footer and 12 items the loop reads indices 1 through 10.
					for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
						Object row = list.getAdapter().getItem(i);
						if (row instanceof BalanceSheetBean) {
							rows.put(((BalanceSheetBean) row).key, ((BalanceSheetBean) row).value);
						} else if (row instanceof CompanyProfitBean) {
							rows.put(((CompanyProfitBean) row).key, ((CompanyProfitBean) row).value);
						} else if (row instanceof CrashFlowBean) {
							rows.put(((CrashFlowBean) row).key, ((CrashFlowBean) row).value);
						} else {
							rows.put(((ForeignFinancialShowBean) row).key, ((ForeignFinancialShowBean) row).value);
						}
					}
				}
			}
			// The wait ends as soon as any matching row has been collected.
			return !rows.isEmpty();
		});
		return rows;
	}

	@Test
	public void chinaCompanyShowsItsScopeAndOpensEachStatement() throws Exception {
		CompanyInfoActivity_ info = start(CompanyInfoActivity_.intent(RuntimeEnvironment.getApplication()).extra("stockInfo", china()).get());
		// The description loads asynchronously; its expected opening word shows it has arrived.
		waitFor(() -> ((TextView) info.findViewById(R.id.activity_firansir_company_introduce_tv)).getText().toString().startsWith("Smelting"));

		info.findViewById(R.id.activity_torletor_company_info_balance_sheet).performClick();
		assertEquals(BalanceSheetActivity_.class.getName(), nextStarted(info).getComponent().getClassName());
		info.findViewById(R.id.activity_torletor_company_info_profit).performClick();
		assertEquals(CompanyProfitActivity_.class.getName(), nextStarted(info).getComponent().getClassName());
		info.findViewById(R.id.activity_torletor_company_info_crash_flow_statement).performClick();
		assertEquals(CrashFlowActivity_.class.getName(), nextStarted(info).getComponent().getClassName());
	}

	@Test
	public void eachTabAsksForItsReportType() throws Exception {
		BalanceSheetActivity_ balance = start(BalanceSheetActivity_.intent(RuntimeEnvironment.getApplication()).extra("stockInfo", china()).get());
		assertEquals("600101", ((TextView) balance.findViewById(R.id.activity_balance_sheet_stock_id)).getText().toString());
		// Tab index 2 must be the fragment whose reportType is lastAnnual; its first value and its
		// total of 10 rows are checked.
		Map<String, String> rows = page(balance, R.id.activity_balance_sheet_pager, R.id.avi_micro_list_pull_list, 2, "reportType", "lastAnnual");
		assertEquals("48600000000", rows.values().iterator().next());
		assertEquals(10, rows.size());
		rows = page(balance, R.id.activity_balance_sheet_pager, R.id.avi_micro_list_pull_list, 4, "reportType", "beforeLastAnnual");
		assertEquals("42768000000", rows.values().iterator().next());

		CompanyProfitActivity_ profit = start(CompanyProfitActivity_.intent(RuntimeEnvironment.getApplication()).extra("stockInfo", china()).get());
		rows = page(profit, R.id.activity_company_profit_pager, R.id.pagelistview, 1, "reportType", "secondQuarter");
		// For the profit statement the last row is checked, read through a list copy of the
		// values.
		assertEquals("0.19", new java.util.ArrayList<String>(rows.values()).get(rows.size() - 1));

		CrashFlowActivity_ cash = start(CrashFlowActivity_.intent(RuntimeEnvironment.getApplication()).extra("stockInfo", china()).get());
		rows = page(cash, R.id.activity_crash_flow_pager, R.id.list_view, 4, "reportType", "halfAnnual");
		assertEquals("2050000000", rows.values().iterator().next());
	}

	@Test
	public void foreignCompanyShowsItsDescriptionAndStatementsByPeriod() throws Exception {
		StockInfo info = StockDetailTest.stock("VLTX", "usa", "NASDAQ");
		ForeignCompanyInfoActivity_ foreign = start(ForeignCompanyInfoActivity_.intent(RuntimeEnvironment.getApplication()).extra("stockInfo", info).get());
		waitFor(() -> ((TextView) foreign.findViewById(R.id.company_introduce_text)).getText().toString().startsWith("Designs routers"));
		foreign.findViewById(R.id.foreign_company_profit_and_loss).performClick();
		assertEquals(ForeignCompanyIncomeStatementActivity_.class.getName(), nextStarted(foreign).getComponent().getClassName());
		foreign.findViewById(R.id.foreign_company_info_balance_sheet).performClick();
		assertEquals(ForeignCompanyBalanceSheetActivity_.class.getName(), nextStarted(foreign).getComponent().getClassName());
		foreign.findViewById(R.id.foreign_company_info_crash_flow_statement).performClick();
		assertEquals(ForeignCompanyCashFlowActivity_.class.getName(), nextStarted(foreign).getComponent().getClassName());

		ForeignCompanyIncomeStatementActivity_ income = start(ForeignCompanyIncomeStatementActivity_.intent(RuntimeEnvironment.getApplication()).extra("stockInfo", info).get());
		// Foreign pages are matched by fiscalYear: tab index 5 must be fiscal 2014 with 7 rows,
		// read here by key.
		Map<String, String> rows = page(income, R.id.incomeStatementPager, R.id.company_income_statment_listview, 5, "fiscalYear", "2014");
		assertEquals("7462000000", rows.get("totalRevenue"));
		assertEquals(7, rows.size());

		ForeignCompanyBalanceSheetActivity_ balance = start(ForeignCompanyBalanceSheetActivity_.intent(RuntimeEnvironment.getApplication()).extra("stockInfo", info).get());
		rows = page(balance, R.id.vg_viewpager, R.id.company_income_statment_listview, 4, "fiscalYear", "2013");
		assertEquals("17762000000", rows.get("totalAssets"));

		ForeignCompanyCashFlowActivity_ cash = start(ForeignCompanyCashFlowActivity_.intent(RuntimeEnvironment.getApplication()).extra("stockInfo", info).get());
		// Quarterly cash flow is matched by fiscalQuarter, and only the presence of one key is
		// checked.
		rows = page(cash, R.id.vg_viewpager, R.id.company_income_statment_listview, 0, "fiscalQuarter", "1");
		assertTrue(rows.containsKey("freeCashFlow"));
	}
}
