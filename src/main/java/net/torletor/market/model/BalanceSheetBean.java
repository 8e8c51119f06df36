/*
 * Holds one company's balance sheet items as public String fields named by item code, running from
 * total assets to the general risk reserve, followed by a key and value pair. Each getter returns
 * a fixed Chinese label for its code and never reads the matching field. A caller therefore gets
 * the display name from the getter and the figure only by reading the public field directly. Code
 * that reads properties through getters gets labels, not figures.
 */
package net.torletor.market.model;

import java.io.Serializable;

public class BalanceSheetBean implements Serializable {

    // 资产总计
    public String A001;
    
    // 流动资产合计
    public String A0011;

    // 货币资金
    public String A001101;
    
    // 交易性金融资产
    public String A001107;

    // 短期投资净额
    public String A001109;

    // 应收账款净额
    public String A001111;

    // 预付款项净额
    public String A001112;

    // 存货净额
    public String A001123;

    // 一年内到期的非流动资产
    public String A001124;

    // 其他流动资产
    public String A001125;

    
    // 非流动资产合计
    public String A0012;

    // 固定资产净额
    public String A001212;

    // 无形资产净额
    public String A001218;


    // 负债合计
    public String A002;

    // 流动负债合计
    public String A0021;

    // 其他流动负债
    public String A002126;


    // 非流动负债合计
    public String A0022;

    // 其他非流动负债
    public String A002209;

    // 少数股东权益
    public String A0032;
    
    // 一般风险准备
    public String A0F3104;

    /**
     * Returns the label for total assets and leaves the value held in A001 untouched; every getter
     * below follows the same pattern, pairing one field name with its label.
     */
    public String getA001() {
        return "资产总计";
    }

    public String getA0011() {
        return "流动资产合计";
    }

    public String getA001101() {
        return "货币资金";
    }

    public String getA001107() {
        return "交易性金融资产";
    }

    public String getA001109() {
        return "短期投资净额";
    }

    public String getA001111() {
        return "应收账款净额";
    }

    public String getA001112() {
        return "预付款项净额";
    }

    public String getA001123() {
        return "存货净额";
    }

    public String getA001124() {
        return "一年内到期的非流动资产";
    }

    public String getA001125() {
        return "其他流动资产";
    }

    public String getA0012() {
        return "非流动资产合计";
    }

    public String getA001212() {
        return "固定资产净额";
    }

    public String getA001218() {
        return "无形资产净额";
    }

    public String getA002() {
        return "负债合计";
    }

    public String getA0021() {
        return "流动负债合计";
    }

    public String getA002126() {
        return "其他流动负债";
    }

    public String getA0022() {
        return "非流动负债合计";
    }

    public String getA002209() {
        return "其他非流动负债";
    }

    public String getA0032() {
        return "少数股东权益";
    }

    public String getA0F3104() {
        return "一般风险准备";
    }

    /**
     * Plain public fields with no accessors, set and read directly; nothing here ties them to the
     * coded items above.
     */
    public String key;
    public String value;
}
