/*
 * Holds one price bar for a stock, with prices and dates as strings and id and volume as longs.
 * All fields are public and filled directly.
 */
package net.torletor.market.model;

import java.io.Serializable;

public class StockKDataItemResult implements Serializable{
	private static final long serialVersionUID = 3156997248890972607L;
public String Exchangeid;
public String datatime;
public String priceClose;
public String priceHigh;
public String priceLow;
public String priceOpen;
public String insertDate;
public String stockId;
public String price;
public long id;
public long volume;
public String stockCode;  // 股票代码
}
