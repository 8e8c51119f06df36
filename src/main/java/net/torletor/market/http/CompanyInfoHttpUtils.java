/*
 * Holds the company profile, balance sheet, cash flow and profit endpoint URLs, each built by
 * appending a path to SERVER_URL.
 */
package net.torletor.market.http;

public class CompanyInfoHttpUtils {
	
	/**
	 * The other URLs copy this value once at class initialization, so reassigning it later leaves
	 * them unchanged.
	 */
	public static String SERVER_URL = "http://203.0.113.10:8080/market";

	// 公司简介url
	public static String COMPANY_INTRO_URL = SERVER_URL + "/stkInstitutionInfo/getStkInstitutionInfo";

	// 资产负债表url
	public static String BALANCE_SHEET_URL = SERVER_URL + "/stkFinBalance/getStkFinBalance";

	// 现金流量表url
	public static String CRASH_FLOW_STATEMENT_URL = SERVER_URL + "/stkFinCashFlow/getStkFinCashFlow";

	// 公司盈利统计url
	public static String COMPANY_PROFIT_INDEX_URL = SERVER_URL + "/stkFinIncome/getStkFinIncome";
}
