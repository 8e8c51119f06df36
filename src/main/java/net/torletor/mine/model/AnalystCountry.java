/*
 * Holds the country list grouped by continent, as it arrives in the data.country object of the
 * get_all_choose response. Each of the five fields is a list of AnalystCountryData. Gson fills a
 * field only when the JSON object has a key spelled exactly like it, including the capital first
 * letter, so a missing continent leaves its list null. The getters and setters only read and
 * replace the list reference.
 */
package net.torletor.mine.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分析师身份认证中国家选择的Bean
 */

public class AnalystCountry implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Africa : [{"id":"1","CNContinent":"非洲","CNCountryName":"突尼斯","Continent":"Africa","Country":"TUNISIA"}]
     * America : [{"id":"31","CNContinent":"美洲","CNCountryName":"巴哈马","Continent":"America","Country":"BAHAMAS"}]
     * Asia : [{"id":"49","CNContinent":"亚洲","CNCountryName":"泰国","Continent":"Asia","Country":"THAILAND"}]
     * Australia : [{"id":"75","CNContinent":"大洋洲","CNCountryName":"斐济群岛","Continent":"Australia","Country":"FIJIISLANDS"}]
     * Europe : [{"id":"89","CNContinent":"欧洲","CNCountryName":"奥地利","Continent":"Europe","Country":"AUSTRIA"}]
     */

    private List<AnalystCountryData> Africa;
    /**
     * The field names start with a capital letter because they must equal the JSON keys; renaming
     * one to lower case would leave it null after parsing.
     */
    private List<AnalystCountryData> America;
    private List<AnalystCountryData> Asia;
    private List<AnalystCountryData> Australia;
    private List<AnalystCountryData> Europe;



    /**
     * Each getter returns the stored list itself, so a caller that edits it also changes the
     * bean's list.
     */
    public List<AnalystCountryData> getAfrica() {
        return Africa;
    }

    public List<AnalystCountryData> getAmerica() {
        return America;
    }

    public List<AnalystCountryData> getAsia() {
        return Asia;
    }

    public List<AnalystCountryData> getAustralia() {
        return Australia;
    }

    public List<AnalystCountryData> getEurope() {
        return Europe;
    }



    public void setAfrica(List<AnalystCountryData> Africa) {
        this.Africa = Africa;
    }

    public void setAmerica(List<AnalystCountryData> America) {
        this.America = America;
    }

    public void setAsia(List<AnalystCountryData> Asia) {
        this.Asia = Asia;
    }

    public void setAustralia(List<AnalystCountryData> Australia) {
        this.Australia = Australia;
    }

    public void setEurope(List<AnalystCountryData> Europe) {
        this.Europe = Europe;
    }




}
