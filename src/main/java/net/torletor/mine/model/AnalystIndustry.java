package net.torletor.mine.model;

import java.io.Serializable;

/**
 * 分析师身份认证中行业选择的Bean
 */
public class AnalystIndustry implements Serializable {
    /**
     * id : 1
     * name : 教育
     * en_name : edu
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String en_name;

    public String getId() {
        return id;
    }

    public String getIndustry() {
        return name;
    }

    /**
     * The picker shows the industry's name.
     */
    public String getPickerViewText() {
        return name;
    }
}
