/*
 * Holds a quote snapshot for one stock: its ids, name, exchange code and country, the current,
 * open, high, low and previous-close prices, volume and growthRange. State is private, behind
 * plain getters and setters that copy values in and out. Nothing validates a value or derives one
 * field from another, so growthRange is stored as given rather than computed from curValue and
 * preClosePrice.
 */
package net.torletor.market.model;

import net.torletor.base.model.BaseBean;

public class StockIndexInfo extends BaseBean{

	private static final long serialVersionUID = -4471272554484196695L;
	private String stockId;
	private String institutionID;
	private String stockName;
	private String exchangeCode; //交易所编码
	private double growthRange;// 增长范围
	/**
	 * The numeric fields are primitives, so an unset price or volume reads as 0.0, not null, and a
	 * 0.0 from a getter cannot show whether the value was ever set.
	 */
	private double tradingVolume;

	private double curValue;
	private double highPrice; // 最高价
	private double openPrice; //开盘价

	private double lowPrice;
	private double preClosePrice; //前一交易日的收盘价
	private String CNCountryName; //国家

	private String country;

	public String getCNCountryName() {
		return CNCountryName;
	}
	public String getCountry() {
		return country;
	}
	public double getCurValue() {
		return curValue;
	}
	public String getExchangeCode() {
		return exchangeCode;
	}
	public double getGrowthRange() {
		return growthRange;
	}
	public double getHighPrice() {
		return highPrice;
	}
	public String getInstitutionID() {
		return institutionID;
	}
	public double getLowPrice() {
		return lowPrice;
	}
	public double getOpenPrice() {
		return openPrice;
	}

	public double getPreClosePrice() {
		return preClosePrice;
	}
	public String getStockId() {
		return stockId;
	}
	public String getStockName() {
		return stockName;
	}
	public double getTradingVolume() {
		return tradingVolume;
	}
	/**
	 * The parameter cNCountryName differs in case from the field, so the unqualified assignment
	 * targets the field CNCountryName.
	 */
	public void setCNCountryName(String cNCountryName) {
		CNCountryName = cNCountryName;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setCurValue(double curValue) {
		this.curValue = curValue;
	}
	public void setExchangeCode(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}
	public void setGrowthRange(double growthRange) {
		this.growthRange = growthRange;
	}

	public void setHighPrice(double highPrice) {
		this.highPrice = highPrice;
	}

	public void setInstitutionID(String institutionID) {
		this.institutionID = institutionID;
	}

	public void setLowPrice(double lowPrice) {
		this.lowPrice = lowPrice;
	}

	public void setOpenPrice(double openPrice) {
		this.openPrice = openPrice;
	}

	public void setPreClosePrice(double preClosePrice) {
		this.preClosePrice = preClosePrice;
	}

	public void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public void setTradingVolume(double tradingVolume) {
		this.tradingVolume = tradingVolume;
	}

}
