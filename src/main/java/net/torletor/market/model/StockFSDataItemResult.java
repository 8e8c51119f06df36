/*
 * Holds one timestamped price and volume point for a stock; tradingVolume and TRADINGVOLUME are
 * separate doubles, because Java names are case-sensitive.
 */
package net.torletor.market.model;

import java.io.Serializable;

public class StockFSDataItemResult implements Serializable{
	private static final long serialVersionUID = -2761117530706824715L;

public String stockCode;//代码
public String stockId;
public String updateTime;
public double tradingVolume; //交易量
public double curValue;	//股票现价
public double TRADINGVOLUME;
}
