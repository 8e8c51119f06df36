/*
 * One ring chart slice: a colour and the fraction of the full circle it covers.
 */
package net.torletor.optional.view;

public class ChartSlice {

	/**
	 * 颜色
	 */
	public int color;
	
	/**
	 * 百分比
	 */
	public double ratio;
	
}
