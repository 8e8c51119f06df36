/*
 * Holds a foreign company's profile as public strings with no logic: ids that tie it to an
 * exchange and a stock, plus descriptive and contact details.
 */
package net.torletor.market.model;

import net.torletor.base.model.BaseBean;

public class ForeignCompanyInfo extends BaseBean{
	
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 695057630343205160L;
	
	public String exchangeId;
	public String stockId;
	public String companyId;

	public String companyName;
	public String yearIncorporation;
	public String countryIncorporation;
	public String industry; //行业
	public String exchangeCode;

	public String companyStatus; //公司Status状态 
	public String businessDescription;
	public String url; //址
	public String companyType;
	public String phone;

	public String fax;
	public String companyAddress;
	public String companyEnName;

}
