/*
 * Serializable record of one market instrument with public fields. It holds prices, volumes, the
 * yearly range, valuation ratios, identifiers and region names, plus a code and message. Many
 * values appear twice, once in snake_case and once in camelCase, as separate fields that nothing
 * here keeps in step. Integer constants 0 to 4 name the instrument kinds.
 */
package net.torletor.base.model;

import java.io.Serializable;

public class StockInfo implements Serializable
{
	private static final long serialVersionUID = -2194102496380787754L;
	
	// 指数0 股票1 外汇2 商品3 债券4
	public static final int STOCK_TYPE_INDEX = 0;
	public static final int STOCK_TYPE_STOCK = 1;
	public static final int STOCK_TYPE_FOREX = 2;
	public static final int STOCK_TYPE_COMMODITIES = 3;
	public static final int STOCK_TYPE_BOND = 4;
	
	public String cncountry_name;
	public double market_value;
	public long trading_volume;
	public double pre_close_price;
	public double open_price;
	public double low_price;
	public double high_price;
	public double cur_value;
	public double year_lowest;
	public double year_highest;
	/**
	 * growth_range, growthRange and growth are three independent doubles; writing one leaves the
	 * others unchanged.
	 */
	public double growth_range;
	public double price_to_sales;
	public String stock_id;
	public String stock_name;
	public String country;
	public double dyield;
	public String id;
	public double pe;
	public double pbr;
	public long dayTradingVolume;
	public double highPrice;
	public double lowPrice;
	public double openPrice;
	public double preClosePrice;
	public double curValue;
	public double yearHighest;
	public double yearLowest;
	public String stockId;
	public String stockName;
	/**
	 * type and stockType are separate ints with no link in this class; the STOCK_TYPE_* constants
	 * apply to whichever one a caller fills.
	 */
	public int type;
	public String updateTime;
	public double marketValue;
	/**
	 * Java names are case-sensitive, so MARKETVALUE, marketValue and market_value are three
	 * distinct fields.
	 */
	public double MARKETVALUE;
	public String businessScope;
	public String exchangeCode;
	public String SecurityID;
	public String IndustryCode;
	public String CNCountryName;
	public String continentName;
	public String institutionID;
	public double growth;
	public double priceToSales;
	
	public int code;
	public boolean opening_state;  // 开盘状态
	public String msg;
	public int stockType;
	public double growthRange;
}
