/*
 * One entry of the special_choose option list, holding an id and a label. The label's field and
 * JSON key have the same name, special_choose, as the list that contains it. getPickerViewText
 * returns that label for display.
 */
package net.torletor.mine.model;

import java.io.Serializable;

/**
 * 分析师身份认证中国家选择的专长的Bean
 */

public class AnalystSpecialChoose implements Serializable {


    /**
     * id : 1
     * special_choose : 经济学
     */

    private static final long serialVersionUID = 1L;
    private String id;
    private String special_choose;

    public String getId() {
        return id;
    }

    public String getSpecial_choose() {
        return special_choose;
    }

    public String getPickerViewText(){
        return special_choose;
    }



    public void setId(String id) {
        this.id = id;
    }

    public void setSpecial_choose(String special_choose) {
        this.special_choose = special_choose;
    }
}
