/*
 * Groups the four option sets from get_all_choose: countries by continent in an AnalystCountry,
 * plus flat lists of industries, country data items and special choices. Gson fills each field
 * from the key of the same name, so any one set can be null on its own when its key is missing.
 * The same four names appear as form fields in MyHttpTool.publishStepThree.
 */
package net.torletor.mine.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分析师身份认证中国家选择的ResultData的Bean
 */

public class AnalystFourResultData implements Serializable {

    /**
     * country : {"Africa":[{"id":"1","CNContinent":"非洲","CNCountryName":"突尼斯","Continent":"Africa","Country":"TUNISIA"}],"America":[{"id":"31","CNContinent":"美洲","CNCountryName":"巴哈马","Continent":"America","Country":"BAHAMAS"}],"Asia":[{"id":"49","CNContinent":"亚洲","CNCountryName":"泰国","Continent":"Asia","Country":"THAILAND"}],"Australia":[{"id":"75","CNContinent":"大洋洲","CNCountryName":"斐济群岛","Continent":"Australia","Country":"FIJI ISLANDS"}],"Europe":[{"id":"89","CNContinent":"欧洲","CNCountryName":"奥地利","Continent":"Europe","Country":"AUSTRIA"}]}
     * industry : [{"id":"1","name":"教育","en_name":"edu"}]
     * country_data : [{"id":"1","data_name":"GDP 国内生产总值","fid":"1","EN_data_name":"GDP"}]
     * special_choose : [{"id":"1","special_choose":"经济学"}]
     */

    private static final long serialVersionUID = 1L;
    /**
     * country is a JSON object keyed by continent, not an array, so it maps to a single
     * AnalystCountry rather than a List.
     */
    private AnalystCountry country;
    /**
     * Gson reads the declared generic type, so each element of these JSON arrays becomes an
     * instance of the class named in the List.
     */
    private List<AnalystIndustry> industry;
    private List<AnalystCountryDataDetail> country_data;
    private List<AnalystSpecialChoose> special_choose;

    public AnalystCountry getCountry() {
        return country;
    }

    public List<AnalystIndustry> getIndustry() {
        return industry;
    }

    public List<AnalystCountryDataDetail> getCountry_data() {
        return country_data;
    }

    public List<AnalystSpecialChoose> getSpecial_choose() {
        return special_choose;
    }

    public void setCountry(AnalystCountry country) {
        this.country = country;
    }

    public void setIndustry(List<AnalystIndustry> industry) {
        this.industry = industry;
    }

    public void setCountry_data(List<AnalystCountryDataDetail> country_data) {
        this.country_data = country_data;
    }

    public void setSpecial_choose(List<AnalystSpecialChoose> special_choose) {
        this.special_choose = special_choose;
    }
}
