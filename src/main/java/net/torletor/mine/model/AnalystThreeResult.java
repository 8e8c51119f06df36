/*
 * Result bean parsed from the step_three response in MyHttpTool.publishStepThree, with
 * status_code, status_msg and a data object of type AnalystThreeData. It matches AnalystOneResult
 * except for the data type, which is what carries user_id along with the id.
 */
package net.torletor.mine.model;

import java.io.Serializable;

/**
 * 分析师身份认证第三步的Result的Bean
 */

public class AnalystThreeResult implements Serializable {

    /**
     * status_code : 1
     * status_msg : 设置成功
     */

    private static final long serialVersionUID = 1L;
    private int status_code;
    private String status_msg;
    private AnalystThreeData data;

    public int getStatus_code() {
        return status_code;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public AnalystThreeData getData() {
        return data;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public void setData(AnalystThreeData data) {
        this.data = data;
    }

}
