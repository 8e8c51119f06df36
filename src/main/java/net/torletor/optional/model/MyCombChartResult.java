/*
 * Serializable holder for three lists of name and ratio pairs, each giving a breakdown by industry
 * sector, region or stock market type.
 */
package net.torletor.optional.model;

import java.io.Serializable;
import java.util.List;

public class MyCombChartResult implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<CombChartKeyValue> industry_code; //行业板块统计
	
	public List<CombChartKeyValue> cncountry_name; //地域板块统计
	
	public List<CombChartKeyValue> type; //股票市场统计
	

}
