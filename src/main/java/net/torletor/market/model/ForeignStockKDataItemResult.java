/*
 * Holds one price record of a foreign stock, with date, prices and moving averages as strings and
 * tradingVolume as a long. Both PRICECLOSE and curValue are commented as the close, and nothing
 * keeps them in step.
 */
package net.torletor.market.model;

import java.io.Serializable;

public class ForeignStockKDataItemResult implements Serializable{
	private static final long serialVersionUID = 3156997248890972607L;
	
	public String DATATIME; // 日期时间
	public String PRICECLOSE; // 收盘价
	public String STOCKCODE; // 股票代码
	public String INSERTDATE; // 何时插入数据
	public String openPrice; // 开盘价
	public String highPrice; // 最高价
	public String lowPrice; // 最低价
	public long tradingVolume;  //交易量
	public String MA5_DAY_PRICE; // 5天收盘
	public String MA10_DAY_PRICE; // 10天收盘
	public String MA30_DAY_PRICE; // 30天收盘
	public String stockId;
	public String exchangeCode;
	public String curValue; //收盘价
}
