package net.torletor.optional.model;

import java.io.Serializable;

/**
 * 组合变化、买入、卖出 成功后，返回结果
 * 
 * 
 */
public class CombChangeWarehouseResult implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable.
	 */
	private static final long serialVersionUID = -8354507390301627181L;

	public int id; //自增id
	public int user_id; //用户id
	public String  stock_id;//股票代码
	public String  stock_name;//股票名字
	public int   group_id;//组合id
	public String   deal_type;//成交类型 1:成功	
	public String   create_time; //下单时间
	/**
	 * is_deal is an int flag, while deal_type arrives as a string.
	 */
	public int is_deal; // 是否成交1:成交	0:未成交
	public int    num;//买入、卖出数量
	public String  cncountry_name;//地域板块
	public String  industry_code;//行业板块
	public int  last_num; //剩余可卖数量
	public float  last_price; //参考成本价
	public int  day_marks; //持有天数
	public float  now_average_cost; //现加权平价
	public String  type;//股票市场
	public float price ;  //买入成本价
}
