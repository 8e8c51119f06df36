/*
 * Holds three counters, f_count, fans_count and follow_count, all as strings. A caller doing
 * arithmetic must parse them and handle null when a key was absent. The fields are protected, so
 * subclasses can read them directly as well as through the getters and setters.
 */
package net.torletor.mine.model;

import net.torletor.base.model.BaseBean;

public class CaresFansCirclesNum extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     f_count : 0
     fans_count : 0
     follow_count : 3
     */

    protected String f_count;

    protected String fans_count;

    protected String follow_count;

    public String getF_count() {
        return f_count;
    }

    public void setF_count(String f_count) {
        this.f_count = f_count;
    }

    public String getFans_count() {
        return fans_count;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }
}
