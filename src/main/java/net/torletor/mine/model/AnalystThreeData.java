/*
 * The data part of the step-three response: an analyst_info_id and a user_id. Both are kept as
 * strings and are null when their key is absent.
 */
package net.torletor.mine.model;

import java.io.Serializable;

/**
 * 分析师身份认证第三步的Data的Bean
 */

public class AnalystThreeData implements Serializable {

    private static final long serialVersionUID = 1L;
    private String analyst_info_id;
    private String user_id;

    public String getAnalyst_info_id() {
        return analyst_info_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAnalyst_info_id(String analyst_info_id) {
        this.analyst_info_id = analyst_info_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
