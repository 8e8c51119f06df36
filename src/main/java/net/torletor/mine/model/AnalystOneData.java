/*
 * The data part of the step-one and step-two responses, carrying a single analyst_id string that
 * stays null if the service omits it.
 */
package net.torletor.mine.model;

import java.io.Serializable;

/**
 * 分析师身份认证第一步的Data的Bean
 */

public class AnalystOneData implements Serializable {

    private static final long serialVersionUID = 1L;
    private String analyst_id;

    public String getAnalyst_id() {
        return analyst_id;
    }

    public void setAnalyst_id(String analyst_id) {
        this.analyst_id = analyst_id;
    }
}
