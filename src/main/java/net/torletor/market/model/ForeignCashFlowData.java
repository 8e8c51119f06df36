package net.torletor.market.model;

/**
 * One cash flow statement of a foreign company; each field is one line of it, as the server sends
 * it, and the statement page shows the non-null ones under their field names.
 */
public class ForeignCashFlowData {
	public String operatingCashFlow;
	public String investingCashFlow;
	public String financingCashFlow;
	public String capitalExpenditure;
	public String freeCashFlow;
	public String netChangeInCash;
}
