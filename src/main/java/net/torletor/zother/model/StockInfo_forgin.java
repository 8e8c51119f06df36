package net.torletor.zother.model;

import java.io.Serializable;

public class StockInfo_forgin implements Serializable
{
	private static final long serialVersionUID = -2194102496380787754L;
	// 指数
	public static final int STOCK_TYPE_INDEX = 0;
	// 股票
	public static final int STOCK_TYPE_STOCK = 1;
	// 外汇
	public static final int STOCK_TYPE_FOREX = 2;
	// 商品
	public static final int STOCK_TYPE_COMMODITIES = 3;
	// 债券
	public static final int STOCK_TYPE_BOND = 4;
	
	public String stockName;       	//股票名称
	public String stockId;         	//股票ID
	public double curValue;       	//报价
	public double openPrice;       	//开盘价
	public double preClosePrice;   	//收盘价
	public double lowPrice;        	//最低价格
	public double highPrice; 	   	//最高价格
	public String updateTime;     	//更新时间
	public long tradingVolume;       //成交量
	public double growth;         	//涨跌估计
	public double dyield;         	//股息率
	public double growthRange;    	//涨跌幅
	public double pe;              	//市盈率
	public double pbr;             	//市净率
	public double marketValue;     	//总市值
	public double priceToSales;    	//市收率
	public double yearHighest;     	//年内最高价
	public double yearLowest;      	//年内最低价
	public long dayTradingVolume;    //年内成交量
	public String exchangeCode; 	//股票交易所简称如AMEX、BME
	public String country; 	  		//所属国家
	public String IndustryCode; 	//行业简称
	/**
	 * SecurityID is a second id besides stockId, and nothing here keeps them equal.
	 */
	public String SecurityID; 	    //股票ID
	public String CNCountryName; 	//中文国家
	public int    code; 			//错误吗
	public String msg; 				//错误信息
	public String institutionID;	//机构ID
	/**
	 * Nothing checks the value against the constants; the default zero reads as STOCK_TYPE_INDEX.
	 */
	public int stockType;         // 类型，取值见 STOCK_TYPE_* 常量
	/**
	 * Separate from marketValue, since Java names are case-sensitive; set or read the one you
	 * mean.
	 */
	public double MARKETVALUE;   //市值
	public String continentName; //所属大洲
}
