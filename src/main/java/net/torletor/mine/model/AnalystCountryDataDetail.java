/*
 * One selectable item from the country_data list, holding its id, a display name data_name, an
 * English name and an fid. All values stay strings, so the numeric-looking id and fid compare as
 * text unless a caller converts them.
 */
package net.torletor.mine.model;

import java.io.Serializable;

/**
 * 分析师身份认证中国家详细选项的Bean
 */

public class AnalystCountryDataDetail implements Serializable {

    /**
     * id : 1
     * data_name : GDP 国内生产总值
     * fid : 1
     * EN_data_name : GDP
     */

    private static final long serialVersionUID = 1L;

    private String id;
    private String data_name;
    private String fid;
    private String EN_data_name;

    public String getId() {
        return id;
    }

    public String getData_name() {
        return data_name;
    }

    public String getFid() {
        return fid;
    }

    public String getEN_data_name() {
        return EN_data_name;
    }

    /**
     * Returns data_name, the same value as getData_name, for places that show items through this
     * method.
     */
    public String getPickerViewText(){
        return data_name;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setData_name(String data_name) {
        this.data_name = data_name;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setEN_data_name(String EN_data_name) {
        this.EN_data_name = EN_data_name;
    }
}
