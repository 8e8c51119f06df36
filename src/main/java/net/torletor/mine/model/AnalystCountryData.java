/*
 * One country entry inside a continent list. It holds an id and the continent and country names in
 * two forms, CN-prefixed and plain, all as strings exactly as the service sends them.
 * getPickerViewText returns CNCountryName, so any list that shows items through that method
 * displays that field.
 */
package net.torletor.mine.model;

import java.io.Serializable;

/**
 * 分析师身份认证中国家选择的Bean
 */

public class AnalystCountryData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id : 1
     * CNContinent : 非洲
     * CNCountryName : 突尼斯
     * Continent : Africa
     * Country : TUNISIA
     */

    private String id;
    /**
     * These capitalised names must match the JSON keys exactly; Gson leaves a field null if its
     * key is absent.
     */
    private String CNContinent;
    private String CNCountryName;
    private String Continent;
    private String Country;

    public String getId() {
        return id;
    }

    public String getCNContinent() {
        return CNContinent;
    }

    public String getCNCountryName() {
        return CNCountryName;
    }

    public String getContinent() {
        return Continent;
    }

    public String getCountry() {
        return Country;
    }

    /**
     * Returns CNCountryName unchanged, so it is null when the entry had no CNCountryName key.
     */
    public String getPickerViewText(){
        return CNCountryName;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setCNContinent(String CNContinent) {
        this.CNContinent = CNContinent;
    }

    public void setCNCountryName(String CNCountryName) {
        this.CNCountryName = CNCountryName;
    }

    public void setContinent(String Continent) {
        this.Continent = Continent;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }
}
