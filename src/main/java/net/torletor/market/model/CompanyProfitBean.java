/*
 * Holds one company's income statement items as public String fields named by item code, followed
 * by a key and value pair. Common lines such as total profit, operating revenue and costs, net
 * profit and earnings per share come first, then groups for securities fees and commissions,
 * insurance, and interest. Every getter returns a fixed Chinese label for its code and never reads
 * the field. Labels therefore come from getters, while figures are read straight from the public
 * fields. Fields default to null and nothing checks which groups apply to a company, so items that
 * do not apply simply stay unset.
 */
package net.torletor.market.model;

import java.io.Serializable;

public class CompanyProfitBean implements Serializable {

    // 利润总额
    public String B001;

    // 营业总收入
    public String B0011;
    // 营业收入
    public String B001101;
    
    // 营业总成本
    public String B0012;
    // 营业成本
    public String B001201;
    // 营业税金及附加
    public String B001207;
    // 销售费用
    public String B001209;
    // 管理费用
    public String B001210;
    // 财务费用
    public String B001211;
    // 资产减值损失
    public String B001212;
    
    // 营业利润
    public String B0013;
    // 公允价值变动收益
    public String B001301;
    // 投资收益
    public String B001302;
    // 其中：对联营企业和合营企业的投资收益
    public String B00130210;
    // 汇兑收益
    public String B001303;
    // 其他业务利润
    public String B001304;
    
    // 营业外收入
    public String B0014;
    // 营业外支出
    public String B0015;
    // 其中：非流动资产处置净损益
    public String B00150010;

    // 净利润
    public String B002;
    // 所得税费用
    public String B0021;
    // 未确认的投资损失
    public String B0022;
    // 影响净利润的其他项目
    public String B0023;

    // 归属于母公司所有者的净利润
    public String B0024;
    // 少数股东损益
    public String B0025;
    // 基本每股收益
    public String B003;
    // 稀释每股收益
    public String B004;

    // 其他综合收益(损失)
    public String B005;
    // 综合收益总额
    public String B006;
    // 归属于母公司所有者的综合收益总额
    public String B0061;
    // 归属于少数股东的综合收益总额
    public String B0062;

    // 手续费及佣金净收入
    public String B0D1104;
    // 其中：代理买卖证券业务净收入
    public String B0D110410;
    // 其中:证券承销业务净收入
    public String B0D110420;
    // 其中：受托客户资产管理业务净收入
    public String B0D110430;
    // 手续费及佣金收入
    public String B0D110440;
    // 手续费及佣金支出
    public String B0D110450;
    // 其他业务收入
    public String B0F1105;
    // 业务及管理费
    public String B0F1208;
    // 其他业务成本
    public String B0F1213;

    // 已赚保费
    public String B0I1103;
    // 保险业务收入
    public String B0I110310;
    // 其中：分保费收入
    public String B0I11031010;
    // 减：分出保费
    public String B0I110320;
    // 减：提取未到期责任准备金
    public String B0I110330;
    // 退保金
    public String B0I1202;
    // 赔付支出净额
    public String B0I1203;
    // 赔付支出
    public String B0I120310;
    // 减：摊回赔付支出
    public String B0I120320;

    // 提取保险责任准备金净额
    public String B0I1204;
    // 提取保险责任准备金
    public String B0I120410;
    // 减：摊回保险责任准备金
    public String B0I120420;
    // 保单红利支出
    public String B0I1205;
    // 分保费用
    public String B0I1206;
    // 保险业务手续费及佣金支出
    public String B0I1214;
    // 减：摊回分保费用
    public String B0I1215;

    // 利息净收入
    public String BBD1102;
    // 利息收入
    public String BBD110210;
    // 利息支出
    public String BBD110220;

    /**
     * Returns the label for total profit regardless of what B001 holds; each getter below follows
     * the same pattern of one code, one label.
     */
    public String getB001() {
        return "利润总额";
    }

    public String getB0011() {
        return "营业总收入";
    }

    public String getB001101() {
        return "营业收入";
    }

    public String getB0012() {
        return "营业总成本";
    }

    public String getB001201() {
        return "营业成本";
    }

    public String getB001207() {
        return "营业税金及附加";
    }

    public String getB001209() {
        return "销售费用";
    }

    public String getB001210() {
        return "管理费用";
    }

    public String getB001211() {
        return "财务费用";
    }

    public String getB001212() {
        return "资产减值损失";
    }

    public String getB0013() {
        return "营业利润";
    }

    public String getB001301() {
        return "公允价值变动收益";
    }

    public String getB001302() {
        return "投资收益";
    }

    /**
     * Labels starting with 其中 mark an "of which" breakdown of the item just before, here part of
     * investment income. Its figure is a subset of the parent rather than an extra line.
     */
    public String getB00130210() {
        return "其中：对联营企业和合营企业的投资收益";
    }

    public String getB001303() {
        return "汇兑收益";
    }

    public String getB001304() {
        return "其他业务利润";
    }

    public String getB0014() {
        return "营业外收入";
    }

    public String getB0015() {
        return "营业外支出";
    }

    public String getB00150010() {
        return "其中：非流动资产处置净损益";
    }

    public String getB002() {
        return "净利润";
    }

    public String getB0021() {
        return "所得税费用";
    }

    public String getB0022() {
        return "未确认的投资损失";
    }

    public String getB0023() {
        return "影响净利润的其他项目";
    }

    public String getB0024() {
        return "归属于母公司所有者的净利润";
    }

    public String getB0025() {
        return "少数股东损益";
    }

    /**
     * Per-share earnings have the same String type as the totals, so any numeric handling,
     * including decimals, is left to the code that fills or reads the field.
     */
    public String getB003() {
        return "基本每股收益";
    }

    public String getB004() {
        return "稀释每股收益";
    }

    public String getB005() {
        return "其他综合收益(损失)";
    }

    public String getB006() {
        return "综合收益总额";
    }

    public String getB0061() {
        return "归属于母公司所有者的综合收益总额";
    }

    public String getB0062() {
        return "归属于少数股东的综合收益总额";
    }

    /**
     * From here the labels cover fee and commission items; the three 其中 entries are parts of this
     * net figure, followed by the gross income and expense lines.
     */
    public String getB0D1104() {
        return "手续费及佣金净收入";
    }

    public String getB0D110410() {
        return "其中：代理买卖证券业务净收入";
    }

    public String getB0D110420() {
        return "其中:证券承销业务净收入";
    }

    public String getB0D110430() {
        return "其中：受托客户资产管理业务净收入";
    }

    public String getB0D110440() {
        return "手续费及佣金收入";
    }

    public String getB0D110450() {
        return "手续费及佣金支出";
    }

    public String getB0F1105() {
        return "其他业务收入";
    }

    public String getB0F1208() {
        return "业务及管理费";
    }

    public String getB0F1213() {
        return "其他业务成本";
    }

    public String getB0I1103() {
        return "已赚保费";
    }

    public String getB0I110310() {
        return "保险业务收入";
    }

    public String getB0I11031010() {
        return "其中：分保费收入";
    }

    /**
     * Labels prefixed 减 name amounts deducted in arriving at earned premiums; only the label says
     * so, and the field stores whatever text is set, with no sign applied here.
     */
    public String getB0I110320() {
        return "减：分出保费";
    }

    public String getB0I110330() {
        return "减：提取未到期责任准备金";
    }

    public String getB0I1202() {
        return "退保金";
    }

    public String getB0I1203() {
        return "赔付支出净额";
    }

    public String getB0I120310() {
        return "赔付支出";
    }

    public String getB0I120320() {
        return "减：摊回赔付支出";
    }

    public String getB0I1204() {
        return "提取保险责任准备金净额";
    }

    public String getB0I120410() {
        return "提取保险责任准备金";
    }

    public String getB0I120420() {
        return "减：摊回保险责任准备金";
    }

    public String getB0I1205() {
        return "保单红利支出";
    }

    public String getB0I1206() {
        return "分保费用";
    }

    public String getB0I1214() {
        return "保险业务手续费及佣金支出";
    }

    public String getB0I1215() {
        return "减：摊回分保费用";
    }

    /**
     * Net interest income, followed by its gross income and expense parts.
     */
    public String getBBD1102() {
        return "利息净收入";
    }

    public String getBBD110210() {
        return "利息收入";
    }

    public String getBBD110220() {
        return "利息支出";
    }

    /**
     * Plain public fields with no getters; unlike the coded fields they carry no label, and their
     * content is decided by whoever fills the bean.
     */
    public String key;
    public String value;
}
