/*
 * Serializable record of one K-line data point for a foreign stock; prices arrive as strings,
 * volume and id as longs.
 */
package net.torletor.zother.model;

import java.io.Serializable;

public class ForginStockKDataItemResult implements Serializable
{
	private static final long serialVersionUID = 3156997248890972607L;
	public String stockId;    	// 股票ID
	public String STOCKCODE;
	public String DATATIME; 	// 更新日期
	public String openPrice;	// 开盘价
	public String PRICECLOSE; 	// 收盘价
	public String highPrice;    // 最高价
	public String lowPrice;     // 最低价
	public long tradingVolume;  // 成交量
	public long id;
	public String exchangeCode;
	public String INSERTDATE;
	/**
	 * The 5, 10 and 30 day averages are strings and need parsing before arithmetic.
	 */
	public String MA5_DAY_PRICE;		// 5天行情均值
	public String MA10_DAY_PRICE;		// 10天行情均值
	public String MA30_DAY_PRICE;		// 30天行情均值
	public String curValue;
}
