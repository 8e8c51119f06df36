package net.torletor.market.model;

/**
 * One balance sheet of a foreign company; each field is one line of it, as the server sends it,
 * and the statement page shows the non-null ones under their field names.
 */
public class ForeignBalanceSheetData {
	public String totalAssets;
	public String currentAssets;
	public String cashAndEquivalents;
	public String totalLiabilities;
	public String currentLiabilities;
	public String longTermDebt;
	public String shareholdersEquity;
}
