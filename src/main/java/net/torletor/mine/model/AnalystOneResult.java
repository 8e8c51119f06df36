/*
 * Result bean parsed from both the step_one and step_two responses in MyHttpTool: an integer
 * status_code, a status_msg text and a data object with the analyst_id. Gson leaves absent keys at
 * their defaults, so a response without data yields a null getData(), and a missing status_code
 * reads as 0.
 */
package net.torletor.mine.model;

import java.io.Serializable;

/**
 * 分析师身份认证第一步的Result的Bean
 */

public class AnalystOneResult implements Serializable {

    /**
     * status_code : 1
     * status_msg : upload success!
     */

    private static final long serialVersionUID = 1L;
    private int status_code;
    private String status_msg;
    private AnalystOneData data;

    public int getStatus_code() {
        return status_code;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public AnalystOneData getData() {
        return data;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public void setData(AnalystOneData data) {
        this.data = data;
    }


}
