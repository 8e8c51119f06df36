/*
 * Top-level bean for the get_all_choose response: an integer status_code, a status_msg text and a
 * data object that holds all the option lists. Gson builds it in MyHttpTool.getAllChoose. If the
 * status_code key is absent it stays 0, and data is null whenever the service sends no data key,
 * so read the status before trusting data.
 */
package net.torletor.mine.model;

import java.io.Serializable;

/**
 * 分析师身份认证中国家选择的Result的Bean
 */

public class AnalystFourResult implements Serializable {

    /**
     * status_code : 1
     * status_msg : success
     * data : {"country":{"Africa":[{"id":"1","CNContinent":"非洲","CNCountryName":"突尼斯","Continent":"Africa","Country":"TUNISIA"}],"America":[{"id":"31","CNContinent":"美洲","CNCountryName":"巴哈马","Continent":"America","Country":"BAHAMAS"}],"Asia":[{"id":"49","CNContinent":"亚洲","CNCountryName":"泰国","Continent":"Asia","Country":"THAILAND"}],"Australia":[{"id":"75","CNContinent":"大洋洲","CNCountryName":"斐济群岛","Continent":"Australia","Country":"FIJI ISLANDS"}],"Europe":[{"id":"89","CNContinent":"欧洲","CNCountryName":"奥地利","Continent":"Europe","Country":"AUSTRIA"}]},"industry":[{"id":"1","name":"教育","en_name":"edu"}],"country_data":[{"id":"1","data_name":"GDP 国内生产总值","fid":"1","EN_data_name":"GDP"}],"special_choose":[{"id":"1","special_choose":"经济学"}]}
     */

    private static final long serialVersionUID = 1L;
    /**
     * Declared int, so a non-numeric status_code value makes Gson throw, and getAllChoose turns
     * that into a null result.
     */
    private int status_code;
    private String status_msg;
    private AnalystFourResultData data;

    public int getStatus_code() {
        return status_code;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public AnalystFourResultData getData() {
        return data;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public void setData(AnalystFourResultData data) {
        this.data = data;
    }

}
