package net.torletor.optional.model;

import java.io.Serializable;

/**
 * 组合详情
 */
public class CombDetailInfo implements Serializable {

	private static final long serialVersionUID = -4917324346495632857L;
	
	public String group_name; // 组合名称
	/**
	 * state keeps the codes 0, 1 and 2 as strings, not ints.
	 */
	public String state; //组合状态 0:未开仓 1:正常 2:已平仓
	/**
	 * group_id is a string here but an int in CombInfo.
	 */
	public String group_id; // 组合id
	public String user_id; //用户id
	public double cash; // 当前市值
	public String yield; // 收益率
	public String retracement; // 最大回撤
	public String total; // 总资产
	public String day_income; // 日收益
	public String quarter_income; // 季度收益
	public String month_income; // 月收益
	public String year_income; // 年收益
	public String fans_num; // 粉丝数
	public String create_time; // 推荐时间

}
