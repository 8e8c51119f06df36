package net.torletor.optional.model;

/*
 * 我的组合
 */
public class CombInfo {

	/**
	 * Unlike most models in this package, this class is not Serializable.
	 */
	public String group_name; // 组合名称
	public int type; // 组合类型
	public int group_id; // 组合id
	public int user_id; //用户id
	public float total;   //总收益
	public float current_value; //当前市值
	public String retracement;   //最大回撤
	public float growth;   //当日涨幅
	public String yield;  //总收益率	
	
}
