/*
 * Holds one cash flow statement as public String fields, one per line item code, plus a separate
 * key/value pair. Amounts are written and read straight through the fields. The getC... methods do
 * not return those amounts: each returns a fixed Chinese caption for the same code, so a caller
 * pairs getC001() for the caption with the field C001 for the amount. Nothing here parses, totals
 * or checks the strings.
 */
package net.torletor.market.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or renaming a field changes it, and streams written before such a change then fail to
 * read.
 */
public class CrashFlowBean implements Serializable{
	
	/**
	 * No method here touches key or value; callers set and read them directly.
	 */
	public String key;
	public String value;
	
	/**
	 * Each activity group has a net field and an inflow and outflow subtotal, and in the statement
	 * the net is the inflow subtotal minus the outflow subtotal: C0011 "120.5" and C0012 "80.0"
	 * give C001 "40.5". This class stores all three independently and never checks that they
	 * agree.
	 */
	public String C001;//经营活动产生的现金流量净额

	public String C001001;//销售商品、提供劳务收到的现金

	public String C001012;//收到的税费返还

	public String C001013;//收到的其他与经营活动有关的现金

	public String C001014;//购买商品、接受劳务支付的现金
	public String C001020;//支付给职工以及为职工支付的现金
	
	public String C001021;//支付的各项税费
	public String C001022;//支付其他与经营活动有关的现金

	public String C0011;//经营活动现金流入小计

	public String C0012;//经营活动现金流出小计
	
	public String C002;//投资活动产生的现金流量净额

	public String C002001;//收回投资收到的现金
	public String C002002;//取得投资收益收到的现金

	public String C002003;//处置固定资产、无形资产和其他长期资产收回的现金净额
	public String C002004;//处置子公司及其他营业单位收到的现金净额

	public String C002005;//收到的其他与投资活动有关的现金

	public String C002006;//购建固定资产、无形资产和其他长期资产支付的现金

	public String C002007;//投资支付的现金

	public String C002009;//取得子公司及其他营业单位支付的现金净额
	public String C002010;//支付其他与投资活动有关的现金

	public String C0021;//投资活动产生的现金流入小计

	public String C0022;//投资活动产生的现金流出小计


	public String C003;//筹资活动产生的现金流量净额
	public String C003002;//取得借款收到的现金
	
	public String C003004;//收到其他与筹资活动有关的现金
	
	public String C003005;//偿还债务支付的现金
	
	public String C003006;//分配股利、利润或偿付利息支付的现金
	/**
	 * This of-which item is contained in C003006, not added to it, so summing both fields counts
	 * it twice.
	 */
	public String C00300610;//其中：子公司支付给少数股东的股利、利润
	public String C003007;//支付其他与筹资活动有关的现金
	public String C003008;//吸收投资收到的现金
	public String C00300810;//吸收权益性投资收到的现金
	/**
	 * Likewise, this item is contained in C00300810, which is itself part of C003008.
	 */
	public String C0030081010;//其中：子公司吸收少数股东投资收到的现金
	public String C00300820;//发行债券收到的现金
	public String C0031;//筹资活动现金流入小计
	
	public String C0032;//筹资活动现金流出小计

	public String C004;//汇率变动对现金及现金等价物的影响
	
	/**
	 * In the statement, C006 is C008 plus C005: an opening "500" and a net increase "40.5" give a
	 * closing "540.5". No code here computes or checks that.
	 */
	public String C005;//现金及现金等价物净增加额
	
	public String C006;//期末现金及现金等价物余额
	
	public String C007;//其他对现金的影响
	
	public String C008;//期初现金及现金等价物余额
	
	/**
	 * Any field that is never assigned stays null, because String fields default to null. The
	 * getters still return their captions, so every code has a caption whether or not an amount
	 * was stored.
	 */
	public String C0B1002;//客户存款和同业存放款项净增加额
	
	public String C0B1003;//向中央银行借款净增加额
	
	public String C0B1004;//向其他金融机构拆入资金净增加额
	
	public String C0B1015;//客户贷款及垫款净增加额
	
	public String C0B1016;//存放中央银行和同业款项净增加额
	
	public String C0D1008;//处置交易性金融资产净增加额
	
	public String C0D1010;//拆入资金净增加额
	
	public String C0D1011;//回购业务资金净增加额
	
	public String C0F1009;//收取利息、手续费及佣金的现金
	
	public String C0F1018;//支付利息、手续费及佣金的现金
	
	public String C0F1023;//存放央行和同业款项净减少额
	
	public String C0F1024;//拆出资金净减少额
	
	public String C0F1025;//买入返售款项净减少额
	
	public String C0F1026;//向中央银行借款净减少额
	
	public String C0F1027;//支付再保业务现金净额
	
	public String C0F1028;//保户储金及投资款净减少额
	
	public String C0F1029;//拆出资金净增加额
	
	public String C0F1030;//买入返售款项净增加额
	
	public String C0F1031;//拆入资金净减少额
	
	public String C0F1032;//卖出回购款项净减少额
	
	public String C0I1005;//收到原保险合同保费取得的现金
	
	public String C0I1006;//收到再保险业务现金净额
	
	public String C0I1007;//保户储金及投资款净增加额
	
	public String C0I1017;//支付原保险合同赔付款项的现金
	
	public String C0I1019;//支付保单红利的现金
	
	public String C0I2008;//质押贷款净增加额

	
	/**
	 * Returns the caption constant, not the C001 field. With C001 set to "40.5" this still returns
	 * the caption, and it does so when C001 is null too. Every getter below follows the same
	 * pattern.
	 */
	public String getC001() {
		return "经营活动产生的现金流量净额";
	}

	
	public String getC001001() {
		return "销售商品、提供劳务收到的现金";
	}

	
	public String getC001012() {
		return "收到的税费返还";
	}

	
	public String getC001013() {
		return "收到的其他与经营活动有关的现金";
	}

	
	public String getC001014() {
		return " 购买商品、接受劳务支付的现金";
	}

	
	public String getC001020() {
		return "支付给职工以及为职工支付的现金";
	}

	
	public String getC001021() {
		return "支付的各项税费";
	}

	
	public String getC001022() {
		return "支付其他与经营活动有关的现金";
	}

	
	public String getC0011() {
		return "经营活动现金流入小计";
	}

	
	public String getC0012() {
		return "经营活动现金流出小计";
	}

	
	public String getC002() {
		return "投资活动产生的现金流量净额";
	}

	
	public String getC002001() {
		return "收回投资收到的现金";
	}

	
	public String getC002002() {
		return "取得投资收益收到的现金";
	}

	
	public String getC002003() {
		return "处置固定资产、无形资产和其他长期资产收回的现金净额";
	}

	
	public String getC002004() {
		return "处置子公司及其他营业单位收到的现金净额";
	}

	
	public String getC002005() {
		return "收到的其他与投资活动有关的现金";
	}

	
	public String getC002006() {
		return "购建固定资产、无形资产和其他长期资产支付的现金";
	}

	
	public String getC002007() {
		return "投资支付的现金";
	}

	
	public String getC002009() {
		return "取得子公司及其他营业单位支付的现金净额";
	}

	
	public String getC002010() {
		return "支付其他与投资活动有关的现金";
	}

	
	public String getC0021() {
		return "投资活动产生的现金流入小计";
	}

	
	public String getC0022() {
		return "投资活动产生的现金流出小计";
	}

	
	public String getC003() {
		return "筹资活动产生的现金流量净额";
	}

	
	public String getC003002() {
		return "取得借款收到的现金";
	}

	
	public String getC003004() {
		return "收到其他与筹资活动有关的现金";
	}

	
	public String getC003005() {
		return "偿还债务支付的现金";
	}

	
	public String getC003006() {
		return "分配股利、利润或偿付利息支付的现金";
	}

	
	public String getC00300610() {
		return "其中：子公司支付给少数股东的股利、利润";
	}

	
	public String getC003007() {
		return "支付其他与筹资活动有关的现金";
	}

	
	public String getC003008() {
		return "吸收投资收到的现金";
	}

	
	public String getC00300810() {
		return "吸收权益性投资收到的现金";
	}

	
	public String getC0030081010() {
		return "其中：子公司吸收少数股东投资收到的现金";
	}

	
	public String getC00300820() {
		return "发行债券收到的现金";
	}

	
	public String getC0031() {
		return "筹资活动现金流入小计";
	}

	
	public String getC0032() {
		return "筹资活动现金流出小计";
	}

	
	public String getC004() {
		return "汇率变动对现金及现金等价物的影响";
	}

	
	public String getC005() {
		return "现金及现金等价物净增加额";
	}

	
	public String getC006() {
		return "期末现金及现金等价物余额";
	}

	
	public String getC007() {
		return "其他对现金的影响";
	}

	
	public String getC008() {
		return "期初现金及现金等价物余额";
	}

	
	public String getC0B1002() {
		return "客户存款和同业存放款项净增加额";
	}

	
	public String getC0B1003() {
		return "向中央银行借款净增加额";
	}

	
	public String getC0B1004() {
		return "向其他金融机构拆入资金净增加额";
	}

	
	public String getC0B1015() {
		return "客户贷款及垫款净增加额";
	}

	
	public String getC0B1016() {
		return "存放中央银行和同业款项净增加额";
	}

	
	public String getC0D1008() {
		return "处置交易性金融资产净增加额";
	}

	
	public String getC0D1010() {
		return "拆入资金净增加额";
	}

	
	public String getC0D1011() {
		return "回购业务资金净增加额";
	}

	
	public String getC0F1009() {
		return "收取利息、手续费及佣金的现金";
	}

	
	public String getC0F1018() {
		return "支付利息、手续费及佣金的现金";
	}

	
	public String getC0F1023() {
		return "存放央行和同业款项净减少额";
	}

	
	public String getC0F1024() {
		return "拆出资金净减少额";
	}

	
	public String getC0F1025() {
		return "买入返售款项净减少额";
	}

	
	public String getC0F1026() {
		return "向中央银行借款净减少额";
	}

	
	public String getC0F1027() {
		return "支付再保业务现金净额";
	}

	
	public String getC0F1028() {
		return "保户储金及投资款净减少额";
	}

	
	public String getC0F1029() {
		return "拆出资金净增加额";
	}

	
	public String getC0F1030() {
		return "买入返售款项净增加额";
	}

	
	public String getC0F1031() {
		return "拆入资金净减少额";
	}

	
	public String getC0F1032() {
		return "卖出回购款项净减少额";
	}

	
	public String getC0I1005() {
		return "收到原保险合同保费取得的现金";
	}

	
	public String getC0I1006() {
		return "收到再保险业务现金净额";
	}

	
	public String getC0I1007() {
		return "保户储金及投资款净增加额";
	}

	
	public String getC0I1017() {
		return "支付原保险合同赔付款项的现金";
	}

	
	public String getC0I1019() {
		return "支付保单红利的现金";
	}

	
	/**
	 * This is the last caption getter. The class has no setters, so the amount fields can only be
	 * written by direct assignment.
	 */
	public String getC0I2008() {
		return "质押贷款净增加额";
	}
	
	
	
	
	
}
