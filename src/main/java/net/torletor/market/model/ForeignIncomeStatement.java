package net.torletor.market.model;

/**
 * One income statement of a foreign company; each field is one line of it, as the server sends
 * it, and the statement page shows the non-null ones under their field names.
 */
public class ForeignIncomeStatement {
	public String totalRevenue;
	public String costOfRevenue;
	public String grossProfit;
	public String operatingExpenses;
	public String operatingIncome;
	public String netIncome;
	public String dilutedEPS;
}
