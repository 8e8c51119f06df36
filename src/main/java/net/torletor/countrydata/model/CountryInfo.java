/*
 * Bean for one country row in the ranking list, plus a cached sort letter taken from the first
 * character of CNCountryName.
 */
package net.torletor.countrydata.model;

import android.annotation.SuppressLint;

import com.easemob.util.HanziToPinyin;

import net.torletor.base.model.BaseBean;

@SuppressLint("DefaultLocale")
public class CountryInfo extends BaseBean {
	private static final long serialVersionUID = -6090856750268632772L;

	public String Country;
	public String CNCountryName;
	public String Continent;
	public String CNContinent;
	public float Population;
	public float Area;
	public int GDP;
	public float GDP_Growth;
	public float Debt_to_GDP;
	public int Debt_to_GDPRandk;
	public int PopulationRank;
	public int AreaRank;
	public int GDPRank;
	
	public String sortLetters;
	// 获取汉语拼音的首字母
	public String getSortLetters() {
		// Computed once and then cached. The pinyin of the first character is looked up and its
		// first letter uppercased, so a pinyin starting with "m" gives "M"; anything that is still
		// not A-Z becomes "#".
		if(sortLetters == null){
			sortLetters = ((HanziToPinyin.Token) HanziToPinyin.getInstance().get(CNCountryName.substring(0, 1)).get(0)).target.substring(0, 1);
			if (sortLetters.toUpperCase().matches("[A-Z]")) {
				sortLetters = sortLetters.toUpperCase();
			} else {
				sortLetters = "#";
			}
		}
		return sortLetters;
	}
}
