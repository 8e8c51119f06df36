/*
 * Address bean holding a province name, its integer area code and a list of city names, exposed
 * through plain getters and setters with no checks.
 */
package net.torletor.zother.model;

import java.util.List;

import net.torletor.base.model.BaseBean;

public class AddrMetaInfo extends BaseBean {

	private static final long serialVersionUID = 2938121132178632004L;

	private int areaCode;
	
	private List<String> citys;
	
	private String province;

	public int getAreaCode() {
		return areaCode;
	}

	/**
	 * Returns the stored list itself, so changes made by callers show in this bean.
	 */
	public List<String> getCitys() {
		return citys;
	}

	public String getProvince() {
		return province;
	}

	public void setAreaCode(int areaCode) {
		this.areaCode = areaCode;
	}

	public void setCitys(List<String> citys) {
		this.citys = citys;
	}

	public void setProvince(String province) {
		this.province = province;
	}
	
	
}
