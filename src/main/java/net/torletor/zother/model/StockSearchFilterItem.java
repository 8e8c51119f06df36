/*
 * Serializable stock filter of double min/max bounds for PE, PBR, market value, price-to-sales,
 * dividend yield and yearly amplitude; every unset bound defaults to zero.
 */
package net.torletor.zother.model;

import java.io.Serializable;

public class StockSearchFilterItem implements Serializable 
{
	private static final long serialVersionUID = -5218948807199292179L;
	public double pe_min;
	public double pe_max;
	public double pbr_min;
	public double pbr_max;
	public double marketvalue_min;
	public double marketvalue_max;
	public double priceToSales_min;
	public double priceToSales_max;
	public double dyield_min;
	public double dyield_max;
	public double YEAR_Amplitude_min;
	public double YEAR_Amplitude_max;
}
